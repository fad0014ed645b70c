// Stand-in for teprinciple MailSender (not served): sends a Mail over plain SMTP (AUTH LOGIN, no TLS)
// on a background thread, the attachments base64-encoded in a multipart body; failures are logged. The system
// property mail.server ("host:port", set by the mail server stand-in) takes the place of the mail's own host and port.
package com.teprinciple.mailsender

import android.util.Base64
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Socket

class MailSender private constructor() {
    companion object {
        private val instance = MailSender()
        @JvmStatic
        fun getInstance(): MailSender = instance
    }

    /**
     * The library's sendMail also takes a listener that is told of success or failure; this one
     * only starts the thread, and a failure shows only in the log.
     */
    fun sendMail(mail: Mail) {
        Thread {
            try {
                send(mail)
            } catch (e: Exception) {
                Log.e("MailSender", "send failed", e)
            }
        }.start()
    }

    private fun send(mail: Mail) {
        val server = System.getProperty("mail.server")?.split(':') ?: listOf(mail.mailServerHost, mail.mailServerPort)
        Socket(server[0], server[1].toInt()).use { socket ->
            val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
            val out = socket.getOutputStream()
            fun reply(): String {
                var line = reader.readLine() ?: throw IllegalStateException("connection closed")
                while (line.length > 3 && line[3] == '-') line = reader.readLine() ?: break
                if (line.startsWith("4") || line.startsWith("5")) throw IllegalStateException(line)
                return line
            }
            fun cmd(text: String) { out.write("$text\r\n".toByteArray()); out.flush(); reply() }
            fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
            reply()
            cmd("EHLO localhost")
            cmd("AUTH LOGIN")
            cmd(b64(mail.fromAddress.toByteArray()))
            cmd(b64(mail.password.toByteArray()))
            cmd("MAIL FROM:<${mail.fromAddress}>")
            mail.toAddress.forEach { cmd("RCPT TO:<$it>") }
            cmd("DATA")
            val boundary = "mail-${System.currentTimeMillis()}"
            val body = StringBuilder()
                .append("From: ${mail.fromAddress}\r\nTo: ${mail.toAddress.joinToString(",")}\r\n")
                .append("Subject: ${mail.subject}\r\nMIME-Version: 1.0\r\n")
                .append("Content-Type: multipart/mixed; boundary=$boundary\r\n\r\n")
                .append("--$boundary\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n${mail.content}\r\n")
            mail.attachFiles.filter { it.isFile }.forEach { file ->
                body.append("--$boundary\r\nContent-Type: application/octet-stream; name=${file.name}\r\n")
                    .append("Content-Transfer-Encoding: base64\r\n")
                    .append("Content-Disposition: attachment; filename=${file.name}\r\n\r\n")
                    .append(Base64.encodeToString(file.readBytes(), Base64.DEFAULT).replace("\n", "\r\n"))
                    .append("\r\n")
            }
            body.append("--$boundary--\r\n.")
            cmd(body.toString())
            cmd("QUIT")
        }
    }
}
