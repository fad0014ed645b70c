// Stand-in for the mail server the app sends its robot logs to (its host is in RobotMoreSetting; not reachable
// here): a small SMTP server on 127.0.0.1 that takes every mail (AUTH LOGIN with any name and password) and stores each as
// <n>.eml in its folder (system property mail.dir, else target/mail). start() points the mailsender
// replacement at it through the system property mail.server ("host:port").
package mailserver

import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

class MailServer private constructor(private val socket: ServerSocket, val dir: File) {
    /** The stored mails, oldest first. */
    private val mails: List<File> get() = dir.listFiles { f -> f.name.endsWith(".eml") }.orEmpty().sortedBy { it.nameWithoutExtension.toInt() }

    private fun serve() {
        while (!socket.isClosed) {
            val client = try { socket.accept() } catch (e: Exception) { return }
            Thread { client.use { session(it) } }.apply { isDaemon = true }.start()
        }
    }

    private fun session(client: Socket) {
        val input = client.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val out = client.getOutputStream()
        fun reply(text: String) { out.write("$text\r\n".toByteArray()); out.flush() }
        reply("220 127.0.0.1 ESMTP")
        while (true) {
            val line = input.readLine() ?: return
            val verb = line.substringBefore(' ').uppercase()
            when (verb) {
                "EHLO" -> { reply("250-127.0.0.1"); reply("250 AUTH LOGIN") }
                "HELO", "MAIL", "RCPT", "RSET", "NOOP" -> reply("250 OK")
                "AUTH" -> { reply("334 VXNlcm5hbWU6"); input.readLine(); reply("334 UGFzc3dvcmQ6"); input.readLine(); reply("235 OK") }
                "DATA" -> {
                    reply("354 End data with <CR><LF>.<CR><LF>")
                    val text = StringBuilder()
                    while (true) {
                        val l = input.readLine() ?: return
                        if (l == ".") break
                        text.append(l.removePrefix(".")).append("\r\n")
                    }
                    store(text.toString())
                    reply("250 OK stored")
                }
                "QUIT" -> { reply("221 Bye"); return }
                else -> reply("502 Command not implemented")
            }
        }
    }

    @Synchronized
    private fun store(text: String) {
        dir.mkdirs()
        File(dir, "${(mails.lastOrNull()?.nameWithoutExtension?.toInt() ?: 0) + 1}.eml").writeBytes(text.toByteArray(Charsets.ISO_8859_1))
    }

    fun stop() = socket.close()

    companion object {
        /** Starts the server on a free port of 127.0.0.1 and points the mailsender replacement at it (mail.server). */
        @JvmStatic
        fun start(): MailServer {
            val server = MailServer(ServerSocket(0, 50, InetAddress.getLoopbackAddress()), File(System.getProperty("mail.dir") ?: "target/mail"))
            Thread { server.serve() }.apply { isDaemon = true }.start()
            System.setProperty("mail.server", "127.0.0.1:${server.socket.localPort}")
            return server
        }
    }
}
