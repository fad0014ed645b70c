// Stand-in for apkfuns LogUtils (com.apkfuns.logutils, not served): logs through android.util.Log
// and, when log2file is enabled, appends the entries its filter accepts to the day's log file.
package com.apkfuns.logutils

import android.util.Log
import com.apkfuns.log2file.LogFileEngine
import com.apkfuns.log2file.LogFileFilter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtils {
    private val logConfig = LogConfig()
    private val log2FileConfig = Log2FileConfig()

    @JvmStatic
    fun getLogConfig(): LogConfig = logConfig

    @JvmStatic
    fun getLog2FileConfig(): Log2FileConfig = log2FileConfig

    @JvmStatic
    fun tag(tag: String): Printer = Printer(tag)

    @JvmStatic
    fun d(msg: Any?) = Printer(null).d(msg)

    /**
     * Offers only d, while the LogUtils Printer also logs at the verbose, info, warn, error and
     * assert levels and lays out JSON and XML text.
     */
    class Printer internal constructor(private val tag: String?) {
        fun d(msg: Any?) = log(Log.DEBUG, tag, msg)
    }

    private fun log(priority: Int, customTag: String?, msg: Any?) {
        if (!logConfig.allowLog) return
        // Turns every message but a Throwable into its toString(), whereas LogUtils lays out
        // arrays, collections, maps and other objects entry by entry.
        val content = when (msg) {
            is Throwable -> Log.getStackTraceString(msg)
            else -> msg.toString()
        }
        val tag = customTag ?: logConfig.tagPrefix ?: "LogUtils"
        val header = formatPattern(logConfig.formatTag ?: "")
        val body = if (header.isEmpty()) content else "$header\n$content"
        Log.println(priority, tag, if (logConfig.showBorders) bordered(body) else body)
        log2FileConfig.write(priority, customTag ?: tag, "$header ${"VDIWEA"[priority - 2]}/$tag: $content\n")
    }

    private fun bordered(text: String): String {
        val line = "═".repeat(60)
        return "╔$line\n" + text.lines().joinToString("\n") { "║ $it" } + "\n╚$line"
    }

    /** %d{pattern}: the date; %t: the thread name; %c{..}: the calling class, method and line. */
    internal fun formatPattern(pattern: String): String =
        Regex("%d\\{([^}]*)\\}|%t|%c(\\{[^}]*\\})?").replace(pattern) { m ->
            when {
                m.value.startsWith("%d") -> SimpleDateFormat(m.groupValues[1], Locale.US).format(Date())
                m.value == "%t" -> Thread.currentThread().name
                else -> caller()
            }
        }

    private fun caller(): String {
        val frame = Throwable().stackTrace.firstOrNull {
            !it.className.startsWith("com.apkfuns.") && !it.className.startsWith("java.") &&
                !it.className.startsWith("kotlin.")
        } ?: return ""
        return "${frame.className.substringAfterLast('.')}.${frame.methodName}(${frame.fileName}:${frame.lineNumber})"
    }

    class LogConfig internal constructor() {
        internal var allowLog = true
        internal var tagPrefix: String? = null
        internal var showBorders = false
        internal var formatTag: String? = null

        fun configAllowLog(allowLog: Boolean) = apply { this.allowLog = allowLog }
        fun configTagPrefix(prefix: String?) = apply { tagPrefix = prefix }
        fun configShowBorders(showBorders: Boolean) = apply { this.showBorders = showBorders }
        fun configFormatTag(formatTag: String?) = apply { this.formatTag = formatTag }
    }

    class Log2FileConfig internal constructor() {
        private var enable = false
        private var engine: LogFileEngine? = null
        private var path: String? = null
        private var nameFormat = "%d{yyyyMMdd}.txt"
        private var level = 1
        private var filter: LogFileFilter? = null

        fun configLog2FileEnable(enable: Boolean) = apply { this.enable = enable }
        fun configLogFileEngine(engine: LogFileEngine) = apply { this.engine = engine }
        fun configLog2FilePath(path: String?) = apply { this.path = path }
        fun configLog2FileNameFormat(format: String) = apply { nameFormat = format }

        /** Entries below this level (1 verbose … 6 assert) are not filed. */
        fun configLog2FileLevel(level: Int) = apply { this.level = level }
        fun configLogFileFilter(filter: LogFileFilter) = apply { this.filter = filter }

        /** Today's log file. */
        val logFile: File
            get() {
                val name = formatPattern(nameFormat)
                return path?.let { File(it, name) } ?: File(name)
            }

        fun flushAsync() {
            engine?.flushAsync()
        }

        internal fun write(priority: Int, tag: String, line: String) {
            val engine = engine ?: return
            val fileLevel = priority - 1
            if (!enable || path == null || fileLevel < level) return
            if (filter?.accept(fileLevel, tag, line) == false) return
            engine.writeToFile(logFile, line)
        }
    }
}
