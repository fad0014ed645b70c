// Stand-in for MMKV (com.tencent:mmkv), whose store is native code. Each id is kept as a
// properties file `<id>.properties` under the root directory given to initialize().
package com.tencent.mmkv

import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {
    private val values = Properties().apply {
        if (file.exists()) file.inputStream().use { load(it) }
    }

    fun encode(key: String, value: String?): Boolean = synchronized(this) {
        if (value == null) values.remove(key) else values.setProperty(key, value)
        save()
    }

    fun decodeString(key: String, defaultValue: String?): String? = synchronized(this) {
        values.getProperty(key) ?: defaultValue
    }

    fun clearAll() {
        synchronized(this) {
            values.clear()
            save()
        }
    }

    /**
     * Each write rewrites the whole properties file, where MMKV appends to a memory-mapped file.
     */
    private fun save(): Boolean = try {
        file.parentFile?.mkdirs()
        file.outputStream().use { values.store(it, null) }
        true
    } catch (e: java.io.IOException) {
        false
    }

    companion object {
        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        /** Answers the root directory. */
        @JvmStatic
        fun initialize(rootDir: String): String {
            File(rootDir).mkdirs()
            this.rootDir = rootDir
            return rootDir
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = synchronized(instances) {
            val root = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            val file = File(root, "$mmapID.properties")
            instances.getOrPut(file.path) { MMKV(file) }
        }
    }
}
