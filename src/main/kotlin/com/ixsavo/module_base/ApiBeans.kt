package com.ixsavo.module_base

/*
 * Account, session and app beans of ApiService (Gson bodies and answers). Field names are the
 * JSON names the backend reads and writes. Answer beans give every field a default so Gson builds
 * them through the no-argument constructor.
 */

/** The signed-in user's profile (login, editUserInfo, unBindThirdPart). */
data class UserInfo(
    val snowId: Long? = null,
    val userName: String? = null,
    val nickName: String? = null,
    var avatar: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val areaCode: Int? = null,
    val aliUserId: String? = null,
    var aliIdentityId: String? = null,
    val lastUpdate: Long? = null
)

/** The session returned by the login calls and kept under LOGIN_INFO. */
data class LoginInfo(
    val userId: String? = null,
    val userToken: String? = null,
    var userInfo: UserInfo? = null
)

/** /api/login body: account is the user name, phone or email. */
data class LoginReq(val account: String?, val password: String?)

/** Third-party login answer: the bound account's session, or only the third-party id when unbound. */
data class ThiedLoginInfo(val thirdPartyId: String? = null, val loginInfo: LoginInfo? = null)

/** Answer of a code the app sends itself. */
data class ThiredsendCode(val phone: String? = null, val code: String? = null)

/** Payload of LOGINFAILURE2: the request address and the code that ended the session. */
data class TokenRequest(val requestBody: String?, val code: Int?)

data class AliIdentityIdReq(val phone: String?, val areaCode: Int?)

data class AliIdentityIdEmailReq(val email: String?)

data class BatchUserAvatarByUserName(val userId: String?, val userToken: String?, val userNames: List<String>?)

data class BatchUserAvatarBean(val userName: String? = null, val avatar: String? = null, val nickName: String? = null)

/** Body of the calls that only need the session. */
data class CommonReq(val userId: String?, val userToken: String?)

data class ProblemBean(val title: String? = null, val content: String? = null)

/** App-info sync: the IoT identity of the signed-in app. */
data class SynchronizeAppInfoReq(val identity: String?, val userId: String?, val userToken: String?)

data class VersionnReq(val platform: String = "android")

/** Latest app version; isForce 1 = the update cannot be skipped. */
data class ZbVersion(
    val versionName: String? = null,
    val versionTips: List<VersionTip>? = null,
    val isForce: Int? = null
)

data class VersionTip(val updateUrl: String? = null, val languageDec: String? = null)
