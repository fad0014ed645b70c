// Stand-in for the app's web host: the use-guide page (read by UserViewModel.getUseGuideData) and
// the voice-control tutorial pictures, served as stored files under /files/.
package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

fun guideRoutes(server: BackendServer) {
    val store = server.store
    // Each guide entry: a tab title (.item) and its video in an iframe whose src ends in file=<name>.
    val entries = listOf("Getting started" to "start.mp4", "Cleaning" to "clean.mp4", "Maintenance" to "care.mp4")
    val page = buildString {
        append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Use guide</title></head><body>\n")
        entries.forEach { (title, file) ->
            append("<div class=\"item\">$title</div>\n")
            append("<iframe src=\"${store.baseUrl}/player.html?file=$file\"></iframe>\n")
        }
        append("</body></html>\n")
    }
    store.putFile("guide/index.html", FilePart("index.html", "text/html; charset=utf-8", page.toByteArray()))
    // The tutorial pictures, at the path they have on the picture host.
    listOf("tmall_tutorial_brand.png" to Color(0x59, 0x8C, 0xF9), "siri_tutorial_brand.png" to Color(0xE7, 0x9C, 0x22))
        .forEach { (name, color) -> store.putFile("pic/other/$name", FilePart(name, "image/png", png(color))) }
}

private fun png(color: Color): ByteArray {
    val image = BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { this.color = color; fillRect(0, 0, 360, 640); dispose() }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
