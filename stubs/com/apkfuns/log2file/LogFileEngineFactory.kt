// Stand-in for log2file's LogFileEngineFactory (com.apkfuns.log2file, not served): appends each
// line to the log file at once, so there is nothing left to flush.
package com.apkfuns.log2file

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.io.IOException

class LogFileEngineFactory(private val context: Context) : LogFileEngine {

    @Synchronized
    override fun writeToFile(logFile: File, logContent: String) {
        try {
            logFile.parentFile?.mkdirs()
            FileWriter(logFile, true).use { it.write(logContent) }
        } catch (e: IOException) {
            android.util.Log.e("LogFileEngine", "cannot write ${logFile.path}", e)
        }
    }

    override fun flushAsync() {
    }
}
