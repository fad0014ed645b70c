// Stand-in for the app's REST backend: its in-memory state (accounts, sessions, stored files),
// loaded from the seed file.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

/** An account; the JSON of everything but password and token is the app's UserInfo. */
class Account(
    var snowId: Long = 0,
    var userName: String = "",
    var password: String = "",
    var nickName: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var areaCode: Int? = null,
    var avatar: String? = null,
    var aliUserId: String? = null,
    var aliIdentityId: String? = null,
    var lastUpdate: Long = 0,
    @Transient var token: String? = null
) {
    val userId: String get() = snowId.toString()
}

class Store(val accounts: MutableList<Account>, val seed: JsonObject) {
    val gson = Gson()
    var baseUrl = ""
    val files = HashMap<String, FilePart>()

    fun userInfo(a: Account): JsonObject = gson.toJsonTree(a).asJsonObject.apply { remove("password") }

    /** The account a sign-in name (user name, phone or email) belongs to. */
    fun findByAccount(name: String): Account? = accounts.firstOrNull {
        it.userName == name || it.phone == name || it.email.equals(name, ignoreCase = true)
    }

    /** Checks the password and opens a new session; any earlier token of the account stops working. */
    fun signIn(name: String?, password: String?): Account {
        if (name.isNullOrBlank() || password.isNullOrEmpty()) throw ApiError(400, "Account and password are required")
        val a = findByAccount(name.trim()) ?: throw ApiError(404, "Account does not exist")
        if (a.password != password) throw ApiError(400, "Wrong password")
        a.token = random()
        return a
    }

    /** The account of the session a request carries (userId + userToken), or a 401 answer. */
    fun user(call: Call): Account {
        val id = call.str("userId", "UserId")
        val token = call.str("userToken", "UserToken", "token")
        return accounts.firstOrNull { it.userId == id && it.token != null && it.token == token }
            ?: throw ApiError(401, "Please log in again")
    }

    /** Object-store credentials: securityToken -> (bucket, expiry millis). */
    private val sts = HashMap<String, Pair<String, Long>>()

    /** A list kept in the seed's JSON (orders, records, ...); created empty when missing. */
    fun list(name: String): JsonArray = seed.getAsJsonArray(name) ?: JsonArray().also { seed.add(name, it) }

    /** A seed section that is an object (settings, versions, ...). */
    fun obj(name: String): JsonObject = seed.getAsJsonObject(name) ?: JsonObject()

    /** Issues StsOss credentials for one bucket, valid for an hour. */
    fun issueSts(bucket: String): JsonObject {
        val token = random()
        sts[token] = bucket to System.currentTimeMillis() + 3600 * 1000L
        return JsonObject().apply {
            addProperty("accessKeyId", "STS." + random().take(16))
            addProperty("accessKeySecret", random())
            addProperty("securityToken", token)
            addProperty("endpoint", "$baseUrl/oss")
            addProperty("bucketName", bucket)
        }
    }

    fun stsValid(token: String?, bucket: String): Boolean =
        sts[token]?.let { it.first == bucket && it.second > System.currentTimeMillis() } == true

    /** Keeps a file and returns the address that serves it. */
    fun putFile(key: String, part: FilePart): String {
        files[key] = part
        return "$baseUrl/files/$key"
    }

    companion object {
        fun random(): String = UUID.randomUUID().toString().replace("-", "")

        fun load(file: File): Store {
            val seed = JsonParser.parseString(file.readText()).asJsonObject
            val accounts = Gson().fromJson(seed.getAsJsonArray("accounts"), Array<Account>::class.java).toMutableList()
            val now = System.currentTimeMillis()
            accounts.forEach { if (it.lastUpdate == 0L) it.lastUpdate = now }
            val store = Store(accounts, seed)
            // seed "objects": {"<bucket>/<key>": JSON or text} are stored objects (e.g. clean-record maps);
            // "base64:<data>" is a binary object (e.g. an after-sales shipping QR code image)
            seed.getAsJsonObject("objects")?.entrySet()?.forEach { (k, v) ->
                val text = if (v.isJsonPrimitive) v.asString else v.toString()
                store.files[k] = if (text.startsWith("base64:"))
                    FilePart(k.substringAfterLast('/'), java.net.URLConnection.guessContentTypeFromName(k) ?: "application/octet-stream",
                        java.util.Base64.getDecoder().decode(text.removePrefix("base64:")))
                else FilePart(k.substringAfterLast('/'), "application/json", text.toByteArray())
            }
            return store
        }
    }
}

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
