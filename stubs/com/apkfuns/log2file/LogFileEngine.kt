// Stand-in for log2file's LogFileEngine (com.apkfuns.log2file, not served): writes log lines to a file.
package com.apkfuns.log2file

import java.io.File

interface LogFileEngine {
    fun writeToFile(logFile: File, logContent: String)

    fun flushAsync()
}
