// Stand-in for the app's REST backend: sign-in and the user's own profile.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun userRoutes(server: BackendServer) {
    val store = server.store

    // LoginReq {account, password} -> LoginInfo {userId, userToken, userInfo}
    server.route("/api/login") { call ->
        val a = store.signIn(call.str("account"), call.str("password"))
        JsonObject().apply {
            addProperty("userId", a.userId)
            addProperty("userToken", a.token)
            add("userInfo", store.userInfo(a))
        }
    }

    // form fields username, password -> UserInfo
    server.route("user/login") { call ->
        store.userInfo(store.signIn(call.str("username"), call.str("password")))
    }

    // EditUserInfoReq {UserInfoType, UserInfoValue, UserId, UserToken} -> UserInfo
    server.route("/api/editUserInfo") { call ->
        val a = store.user(call)
        when (call.int("UserInfoType")) {
            1 -> {
                val name = call.str("UserInfoValue")?.trim()
                if (name.isNullOrEmpty() || name.length > 12) throw ApiError(400, "Nickname must be 1 to 12 characters")
                a.nickName = name
            }
            else -> throw ApiError(400, "Unknown UserInfoType")
        }
        a.lastUpdate = System.currentTimeMillis()
        store.userInfo(a)
    }

    // multipart: avatarFile (image), data {"UserId"}, token -> the new avatar's address
    server.route("/api/uploadAvatarFile") { call ->
        val a = store.user(call)
        val file = call.files["avatarFile"] ?: throw ApiError(400, "avatarFile is required")
        if (file.bytes.isEmpty()) throw ApiError(400, "avatarFile is empty")
        val ext = file.fileName.substringAfterLast('.', "png")
        a.avatar = store.putFile("avatar/${a.userId}-${System.currentTimeMillis()}.$ext", file)
        a.lastUpdate = System.currentTimeMillis()
        a.avatar
    }

    // BatchUserAvatarByUserName {userId, userToken, userNames} -> [{userName, avatar, nickName}] of known names
    server.route("/api/getBatchUserAvatarByUserName") { call ->
        store.user(call)
        val names = call.body.getAsJsonArray("userNames")?.map { it.asString } ?: throw ApiError(400, "userNames is required")
        JsonArray().apply {
            names.mapNotNull { n -> store.accounts.firstOrNull { it.userName == n } }.forEach { a ->
                add(JsonObject().apply {
                    addProperty("userName", a.userName)
                    addProperty("avatar", a.avatar)
                    addProperty("nickName", a.nickName)
                })
            }
        }
    }
}
