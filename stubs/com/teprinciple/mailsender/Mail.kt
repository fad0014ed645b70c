// Stand-in for teprinciple MailSender's Mail (not served): the message a MailSender sends.
package com.teprinciple.mailsender

import java.io.File

class Mail {
    var mailServerHost: String = ""
    var mailServerPort: String = ""
    var fromAddress: String = ""
    var password: String = ""
    var subject: String = ""
    var toAddress: ArrayList<String> = arrayListOf()
        private set
    var content: String = ""
        private set
    var attachFiles: ArrayList<File> = arrayListOf()
        private set

    fun setToAddress(to: ArrayList<String>) { toAddress = to }
    fun setContent(text: String) { content = text }
    fun setAttachFiles(files: ArrayList<File>) { attachFiles = files }
}
