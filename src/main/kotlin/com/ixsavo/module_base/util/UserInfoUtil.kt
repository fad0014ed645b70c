package com.ixsavo.module_base.util

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.LOGIN_INFO
import com.ixsavo.module_base.LoginInfo
import java.util.UUID

/** The signed-in session, cached in memory; getUserInfo() fills it from Hawk LOGIN_INFO. */
var userInfo: LoginInfo? = null
    @JvmName("userInfoValue") get
    @JvmName("userInfoValue") set

fun getUserInfo(): LoginInfo? {
    if (userInfo == null) {
        userInfo = Hawk.get<LoginInfo>(LOGIN_INFO)
    }
    return userInfo
}

/** Stores the session (null signs out: the stored copy is deleted). */
fun setUserInfo(info: LoginInfo?) {
    userInfo = info
    if (info == null) {
        Hawk.delete(LOGIN_INFO)
    } else {
        Hawk.put(LOGIN_INFO, info)
    }
}

val userId: String
    @JvmName("userIdValue") get() = getUserInfo()?.userId ?: ""

fun getUserId(): String? = userId

val userToken: String
    @JvmName("userTokenValue") get() = getUserInfo()?.userToken ?: ""

fun getUserToken(): String? = userToken

/** A random id made on first use and kept in Hawk, sent as the device id. */
fun getUUID(): String? {
    var uuid = Hawk.get<String>("UUID")
    if (uuid.isNullOrEmpty()) {
        uuid = UUID.randomUUID().toString()
        Hawk.put("UUID", uuid)
    }
    return uuid
}

fun getAppVersionName(context: Context): String? {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
}
