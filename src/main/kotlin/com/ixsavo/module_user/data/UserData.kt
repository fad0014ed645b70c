package com.ixsavo.module_user.data

/*
 * Account request bodies (and two list items) of ApiService. account is a user name, phone or
 * email; type says what a code is for (1 register, 2 login, 3 password reset, 4 binding).
 */

data class RegisterByPhoneReq(val account: String?, val code: String?, val password: String?, val areaCode: Int?)

data class EditPasswordReq(val userId: String?, val userToken: String?, val oldPassword: String?, val newPassword: String?)

data class ForgetPasswordReq(val account: String?, val code: String?, val password: String?)

data class VerifyPhoneCodeReq(val phone: String?, val areaCode: Int?, val type: Int?)

data class VerifyhirdPhoneCodeReq(val phone: String?, val areaCode: Int?, val type: Int?)

data class CheckPhoneCodeReq(val phone: String?, val code: String?, val type: Int?)

data class CheckthridPhoneCodeReq(val phone: String?, val code: String?, val type: Int?)

data class VerifyEmailCodeReq(val email: String?, val type: Int?)

data class CheckEmailCodeReq(val email: String?, val code: String?, val type: Int?)

data class VerifyPhoneCodeLoginReq(val phone: String?, val code: String?, val areaCode: Int?)

data class ThirdPassWordBean(val userId: String?, val userToken: String?, val password: String?)

/** UserInfoType 1 = nickname; UserInfoValue is the new value. */
data class EditUserInfoReq(val UserInfoType: Int, val UserInfoValue: String?, val UserId: String?, val UserToken: String?)

/** The "data" part of the avatar upload (beside the "avatarFile" and "token" parts). */
data class UploadReq(val UserId: String?)

/** Third-party sign-in: code is the provider's auth code, type the provider. */
data class CodeLogin(val code: String?, val type: Int?)

data class CodeLoginWeiXin(val code: String?, val type: Int?)

data class QQLoginTokenLogin(val accessToken: String?, val openId: String?, val type: Int?)

data class QQTokenLogin(val accessToken: String?, val openId: String?, val type: Int?)

data class BindUserInfoReq(val userId: String?, val userToken: String?, val type: Int?, val thirdPartyId: String?)

data class UnBindUserInfoReq(val userId: String?, val userToken: String?, val type: Int?)

data class unBindThirdPartDTO(val userId: String?, val userToken: String?, val type: Int?)

data class FeedBackAdd(val userId: String?, val userToken: String?, val content: String?, val contact: String?, val images: String?)

data class FeedBackDetailZb(val id: String? = null, val content: String? = null, val reply: String? = null, val createTime: String? = null)

data class LogoutReason(val id: Int? = null, val reason: String? = null)

data class RemoveUserReq(val userId: String?, val userToken: String?, val reason: String?)
