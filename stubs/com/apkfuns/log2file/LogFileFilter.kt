// Stand-in for log2file's LogFileFilter (com.apkfuns.log2file, not served): which entries are filed.
package com.apkfuns.log2file

fun interface LogFileFilter {
    fun accept(level: Int, tag: String, logContent: String): Boolean
}
