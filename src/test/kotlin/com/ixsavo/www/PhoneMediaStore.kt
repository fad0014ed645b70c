/*
 * Implements the media ContentProvider on an in-memory SQLite table of files, with a row's bytes
 * kept at the path in its _data column. add copies a file into DCIM/Camera, takes a video's length
 * from its MP4 header or a picture's size from its decoded bounds, and passes the row to insert.
 * insert fills the columns it can derive before writing. Query, update, delete, getType and
 * openFile all narrow their rows through where(), which combines the URI's id, its images or video
 * collection and the caller's selection. Before each query, every row's _size is refreshed from
 * its file.
 */
package com.ixsavo.www

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile

/**
 * The start command's phone's media store (the provider behind `MediaStore`, authority "media"): the pictures and
 * videos on the phone, a row each in a SQLite table, their bytes in files on the phone's storage. Apps query it,
 * add to it (a saved picture, a camera's shot) and read and write its files through their content resolver.
 */
class PhoneMediaStore : ContentProvider() {
    /**
     * Rows live only as long as this provider instance; the database is created in onCreate.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path makes SQLite open an in-memory database.
        db = SQLiteDatabase.create(null)
        // Numeric affinity: a selection's arguments come as text and compare with numbers as numbers.
        db.execSQL("CREATE TABLE files (${COLUMNS.joinToString { "$it NUMERIC" }})".replaceFirst("_id NUMERIC", "_id INTEGER PRIMARY KEY"))
        return true
    }

    /** Copies the user's [file] into the phone's camera folder and lists it, as a picture or video the phone took. */
    fun add(file: File): Uri {
        // The copy keeps the source's name, and copyTo overwrites. Adding the same name twice
        // replaces the file but inserts a second row.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/${file.name}")
        copy.parentFile!!.mkdirs()
        file.copyTo(copy, true)
        // The extension is lowercased first, so "clip.MP4" counts as a video.
        val video = file.extension.lowercase() in listOf("mp4", "3gp", "mkv", "webm", "mov")
        val values = ContentValues().apply {
            put("_data", copy.path)
            // For example, "clip.mov" gives video/quicktime, "clip.mp4" gives video/mp4,
            // "shot.jpg" gives image/jpeg and "shot.png" gives image/png.
            put("mime_type", if (video) "video/" + (if (file.extension == "mov") "quicktime" else file.extension.lowercase())
                else "image/" + file.extension.lowercase().replace("jpg", "jpeg"))
            // With inJustDecodeBounds set, only the header is read to fill outWidth and outHeight.
            // A file that can't be decoded leaves both at -1.
            if (video) put("duration", duration(copy)) else BitmapFactory.Options().also {
                it.inJustDecodeBounds = true
                BitmapFactory.decodeFile(copy.path, it)
                put("width", it.outWidth)
                put("height", it.outHeight)
            }
        }
        // The collection URI passed here is what makes insert set media_type to 3 or 1.
        return insert(if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /** A video's length in ms, from its MP4 movie header (`mvhd` in `moov`: time scale and duration); 0 without one. */
    private fun duration(file: File): Long = RandomAccessFile(file, "r").use { f ->
        var at = 0L
        // Each box starts with a 4-byte big-endian size followed by a 4-byte type. A size of 0
        // means the box runs to the end of the file.
        while (at + 8 <= f.length()) { // the file's top-level boxes: size and type
            f.seek(at)
            // readInt is signed, so the mask reads the size as unsigned.
            val size = (f.readInt().toLong() and 0xffffffffL).let { if (it == 0L) f.length() - at else it }
            val type = ByteArray(4).also { f.readFully(it) }
            // A size below 8 ends the scan with 0, which also keeps the loop from stalling on a
            // zero advance.
            if (size < 8) return 0
            if (String(type, Charsets.ISO_8859_1) == "moov") {
                // The moov payload is read into memory, capped at 16 MiB (1 shl 24).
                val moov = ByteArray(minOf(size - 8, 1L shl 24).toInt()).also { f.readFully(it) }
                // Finds the first "mvhd" text anywhere in moov instead of walking its child boxes.
                val header = String(moov, Charsets.ISO_8859_1).indexOf("mvhd").takeIf { it >= 0 } ?: return 0
                // Starts just after the type. The first byte is the version, then come 3 flag
                // bytes, then the creation and modification times: 8 bytes in version 0 and 16 in
                // version 1.
                val b = java.nio.ByteBuffer.wrap(moov, header + 4, moov.size - header - 4)
                val v1 = b.get().toInt() == 1
                b.position(b.position() + 3 + if (v1) 16 else 8)
                val scale = b.int.toLong()
                val length = if (v1) b.long else b.int.toLong() and 0xffffffffL
                // For example, scale 600 with length 3000 gives 3000 * 1000 / 600 = 5000 ms. A
                // zero scale gives 0.
                return if (scale > 0) length * 1000 / scale else 0
            }
            at += size
        }
        0
    }

    /**
     * For .../images/media/7 this yields "_id=7 AND media_type=1". The images collection URI
     * itself has "media" as its last segment, so it gets only "media_type=1". With no condition
     * the result is "1", which matches every row.
     */
    private fun where(uri: Uri, selection: String?): String = listOfNotNull(
        uri.lastPathSegment?.toLongOrNull()?.let { "_id=$it" },
        when (uri.pathSegments.getOrNull(1)) { "images" -> "media_type=1"; "video" -> "media_type=3"; else -> null },
        selection?.takeIf { it.isNotBlank() }?.let { "($it)" }
    ).joinToString(" AND ").ifEmpty { "1" }

    /**
     * Refreshing happens here so that an app which writes a row's file after inserting the row
     * sees the real size.
     */
    private fun select(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?, limit: String?): Cursor {
        // A file's size is what it holds now (an app writes a row's file after adding the row).
        db.rawQuery("SELECT _id, _data FROM files", null).use { c ->
            while (c.moveToNext()) db.execSQL("UPDATE files SET _size=? WHERE _id=?", arrayOf<Any>(File(c.getString(1)).length(), c.getLong(0)))
        }
        // A null projection selects all columns. Order and limit are pasted in as given.
        val sql = "SELECT ${projection?.joinToString() ?: "*"} FROM files WHERE ${where(uri, selection)}" +
            (order?.let { " ORDER BY $it" } ?: "") + (limit?.let { " LIMIT $it" } ?: "")
        return db.rawQuery(sql, args?.map { it }?.toTypedArray())
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        select(uri, projection, selection, args, order, null)

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        val a = queryArgs ?: Bundle.EMPTY
        // A raw SQL limit string wins. Otherwise, for example, limit 10 with offset 20 becomes "10
        // OFFSET 20". A missing or negative limit means no LIMIT clause.
        val limit = a.getString(ContentResolver.QUERY_ARG_SQL_LIMIT) ?: a.getInt(ContentResolver.QUERY_ARG_LIMIT, -1)
            .takeIf { it >= 0 }?.let { "$it OFFSET ${a.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)}" }
        return select(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
    }

    /**
     * Works on a copy and drops keys that are not table columns, so insert and update never name a
     * column the table lacks.
     */
    private fun known(values: ContentValues?) = ContentValues(values ?: ContentValues()).apply {
        keySet().filter { it !in COLUMNS }.forEach { remove(it) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val v = known(values)
        // A row counts as video when it is inserted under the video collection or its MIME type
        // starts with "video".
        val video = uri.pathSegments.getOrNull(1) == "video" || v.getAsString("mime_type")?.startsWith("video") == true
        if (v.getAsString("_data") == null) {
            // Without _data, the path is built from the public directory named by relative_path
            // (DCIM if none), with a file named by _display_name or else the current time in ms.
            val dir = Environment.getExternalStoragePublicDirectory(v.getAsString("relative_path") ?: Environment.DIRECTORY_DCIM)
            v.put("_data", File(dir, v.getAsString("_display_name") ?: "${System.currentTimeMillis()}").path)
        }
        val file = File(v.getAsString("_data"))
        val now = System.currentTimeMillis()
        v.put("media_type", if (video) 3 else 1)
        if (v.getAsString("_display_name") == null) v.put("_display_name", file.name)
        // Files in the same folder share a bucket_id, because it is the hash of the parent path.
        v.put("bucket_id", file.parent.hashCode())
        v.put("bucket_display_name", file.parentFile?.name)
        // date_added and date_modified are in seconds, while datetaken is in ms.
        v.put("date_added", now / 1000)
        v.put("date_modified", now / 1000)
        v.put("datetaken", now)
        val id = db.insert("files", null, v)
        // The returned URI always sits under the images or the video collection, whichever matches
        // the row.
        return ContentUris.withAppendedId(if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }

    /**
     * Only known columns are written. An id in the URI limits the update to that row.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
        db.update("files", known(values), where(uri, selection), args)

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = db.delete("files", where(uri, selection), args)

    /**
     * Returns null when no row matches.
     */
    override fun getType(uri: Uri): String? = db.rawQuery("SELECT mime_type FROM files WHERE ${where(uri, null)}", null)
        .use { if (it.moveToFirst()) it.getString(0) else null }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // A URI that matches no row throws FileNotFoundException.
        val path = db.rawQuery("SELECT _data FROM files WHERE ${where(uri, null)}", null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: throw FileNotFoundException(uri.toString())
        // Creating the folder lets a writer open a row whose file doesn't exist yet, as it is
        // after insert.
        File(path).parentFile?.mkdirs()
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    companion object {
        /**
         * Used both as the table schema and as the filter in known(), so a column added here
         * appears in both.
         */
        val COLUMNS = listOf("_id", "_data", "_display_name", "title", "mime_type", "media_type", "_size", "width", "height",
            "duration", "orientation", "bucket_id", "bucket_display_name", "relative_path", "date_added", "date_modified",
            "datetaken", "is_pending")
    }
}
