// Stand-in for the app's REST backend (ApiService, whose address is ApiService.SERVER_URL): a small
// HTTP server on 127.0.0.1 that keeps accounts and their data in memory, loaded from seed.json.
// Every endpoint is a POST answered with {"code","msg","data"} (code 200 = success); files that it
// stores are read back with GET /files/<key>; objects go through /oss (see objects()). Endpoints
// are added per subject by the *Routes.kt files.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** An answer with a code other than 200. */
class ApiError(val code: Int, message: String) : Exception(message)

/** One uploaded file part. */
class FilePart(val fileName: String, val contentType: String, val bytes: ByteArray)

/** A parsed request: JSON body, form fields or multipart text parts in [body]; file parts in [files]. */
class Call(val path: String, val body: JsonObject, val files: Map<String, FilePart>) {
    fun str(vararg names: String): String? = names.firstNotNullOfOrNull { n ->
        body.get(n)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    }

    fun need(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "$name is required")

    fun int(name: String): Int? = str(name)?.toIntOrNull()
}

typealias Handler = (Call) -> Any?

class BackendServer private constructor(private val http: HttpServer, val store: Store) {
    val baseUrl: String = "http://127.0.0.1:${http.address.port}"
    private val routes = HashMap<String, Handler>()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** Adds an endpoint; path as written in ApiService, with or without the leading slash. */
    fun route(path: String, handler: Handler) {
        routes[path.trimStart('/')] = handler
    }

    fun stop() {
        http.stop(0)
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            if (path.startsWith("files/") || path.startsWith("oss/")) {
                objects(ex, path)
                return
            }
            val handler = routes[path]
            val reply = if (ex.requestMethod != "POST" || handler == null) {
                envelope(404, "No such endpoint: ${ex.requestMethod} /$path", null)
            } else try {
                envelope(200, "success", handler(parse(ex, path)))
            } catch (e: ApiError) {
                envelope(e.code, e.message, null)
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).toByteArray())
        } catch (e: Exception) {
            send(ex, 500, "text/plain", e.toString().toByteArray())
        } finally {
            ex.close()
        }
    }

    /**
     * Stored files. GET files/<key> reads any of them (avatars, public addresses). The object store
     * that StsOss points at (endpoint = baseUrl + "/oss") takes PUT and GET oss/<bucket>/<key> with
     * the header x-oss-security-token: <securityToken>, valid for its bucket for an hour.
     */
    private fun objects(ex: HttpExchange, path: String) {
        val key = path.substringAfter('/')
        if (path.startsWith("oss/") && !store.stsValid(ex.requestHeaders.getFirst("x-oss-security-token"), key.substringBefore('/'))) {
            send(ex, 403, "text/plain", "invalid or expired security token".toByteArray())
        } else if (path.startsWith("oss/") && ex.requestMethod == "PUT") {
            val type = ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
            store.files[key] = FilePart(key.substringAfterLast('/'), type, ex.requestBody.use { it.readBytes() })
            send(ex, 200, "text/plain", ByteArray(0))
        } else {
            val file = store.files[key].takeIf { ex.requestMethod == "GET" }
            if (file == null) send(ex, 404, "text/plain", "not found".toByteArray())
            else send(ex, 200, file.contentType, file.bytes)
        }
    }

    private fun envelope(code: Int, msg: String?, data: Any?): JsonObject = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", if (data == null) JsonNull.INSTANCE else data as? JsonElement ?: gson.toJsonTree(data))
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parse(ex: HttpExchange, path: String): Call {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val raw = ex.requestBody.use { it.readBytes() }
        val body = JsonObject()
        val files = HashMap<String, FilePart>()
        when {
            type.startsWith("multipart/form-data") -> {
                val boundary = type.substringAfter("boundary=").trim('"', ' ')
                for ((name, part) in multipart(raw, boundary)) {
                    if (part.fileName.isNotEmpty()) files[name] = part else addField(body, name, String(part.bytes))
                }
            }
            type.startsWith("application/x-www-form-urlencoded") -> String(raw).split('&').filter { it.isNotEmpty() }.forEach {
                addField(body, URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
            raw.isNotEmpty() -> {
                val json = try { JsonParser.parseString(String(raw)) } catch (e: Exception) { throw ApiError(400, "Body is not JSON") }
                if (!json.isJsonObject) throw ApiError(400, "Body is not a JSON object")
                json.asJsonObject.entrySet().forEach { (k, v) -> body.add(k, v) }
            }
        }
        return Call(path, body, files)
    }

    /** A text field; a field holding a JSON object (the avatar upload's "data") adds its members too. */
    private fun addField(body: JsonObject, name: String, value: String) {
        body.addProperty(name, value)
        if (value.startsWith("{")) try {
            JsonParser.parseString(value).asJsonObject.entrySet().forEach { (k, v) -> body.add(k, v) }
        } catch (e: Exception) {
        }
    }

    private fun multipart(raw: ByteArray, boundary: String): List<Pair<String, FilePart>> {
        val text = String(raw, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { chunk ->
            val head = chunk.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@mapNotNull null
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
            val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            val contentType = head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
                ?: "application/octet-stream"
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            name to FilePart(fileName, contentType, content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    companion object {
        /** Starts the server (port 0 = any free port) and points the app at it (app.server.url), with the mail server stand-in. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendServer {
            val seed = File(System.getProperty("backend.seed") ?: "stubs/backend/seed.json")
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = BackendServer(http, Store.load(seed))
            server.store.baseUrl = server.baseUrl
            // BACKEND_APP_VERSION (environment) is the app version offered in place of the seed's
            System.getenv("BACKEND_APP_VERSION")?.let { server.store.obj("appVersion").getAsJsonObject("android")?.addProperty("versionName", it) }
            userRoutes(server)
            afterSalesRoutes(server)
            storageRoutes(server)
            robotServiceRoutes(server)
            guideRoutes(server)
            http.createContext("/") { server.handle(it) }
            http.start()
            System.setProperty("app.server.url", server.baseUrl)
            mailserver.MailServer.start()
            return server
        }
    }
}
