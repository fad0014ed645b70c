/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions. Each one posts a single
 * request object, or form fields or multipart parts, and returns the server's ApiResponse wrapper
 * around a typed payload. Retrofit generates the implementation from the annotations, and the
 * Retrofit instance's converter serialises bodies and decodes replies. Paths that start with a
 * slash resolve against the host root of the base URL. Paths without one are appended to the base
 * URL's own path. Several endpoints are reached by more than one method, each sending a different
 * request type or decoding a different payload type.
 */
package com.ixsavo.module_base.network.request

import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.module_base.AfterSalesReq
import com.ixsavo.module_base.AliIdentityIdEmailReq
import com.ixsavo.module_base.AliIdentityIdReq
import com.ixsavo.module_base.BatchUserAvatarBean
import com.ixsavo.module_base.BatchUserAvatarByUserName
import com.ixsavo.module_base.CheckDeviceAreaLimitReq
import com.ixsavo.module_base.CleanRcordEntiy
import com.ixsavo.module_base.CleanRecordReq
import com.ixsavo.module_base.ClickRecord
import com.ixsavo.module_base.ClickRecordReq
import com.ixsavo.module_base.CommonReq
import com.ixsavo.module_base.ConsumablesDetails
import com.ixsavo.module_base.ConsumablesDetailsEntity
import com.ixsavo.module_base.ConsumablesList
import com.ixsavo.module_base.ConsumablesListEntity
import com.ixsavo.module_base.DeviceStsByUserReq
import com.ixsavo.module_base.GetErrorReq
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.LoginReq
import com.ixsavo.module_base.MsgErrorDetail
import com.ixsavo.module_base.NPS
import com.ixsavo.module_base.NPSEntity
import com.ixsavo.module_base.OtaUpdateBean
import com.ixsavo.module_base.OtaVersionEntity
import com.ixsavo.module_base.ProblemBean
import com.ixsavo.module_base.SelectDeviceInfo
import com.ixsavo.module_base.SelectDeviceReq
import com.ixsavo.module_base.SentBackReq
import com.ixsavo.module_base.StsOss
import com.ixsavo.module_base.SubmitNPS
import com.ixsavo.module_base.SubmitNPSEntity
import com.ixsavo.module_base.SubmitReviewReq
import com.ixsavo.module_base.SynchronizeAppInfoReq
import com.ixsavo.module_base.SystemSettingEntity
import com.ixsavo.module_base.SystemSettingListEntity
import com.ixsavo.module_base.ThiedLoginInfo
import com.ixsavo.module_base.ThiredsendCode
import com.ixsavo.module_base.UrgentReq
import com.ixsavo.module_base.UserInfo
import com.ixsavo.module_base.VersionnReq
import com.ixsavo.module_base.ZbVersion
import com.ixsavo.module_base.data.ApiResponse
import com.ixsavo.module_user.data.BindUserInfoReq
import com.ixsavo.module_user.data.CheckEmailCodeReq
import com.ixsavo.module_user.data.CheckPhoneCodeReq
import com.ixsavo.module_user.data.CheckthridPhoneCodeReq
import com.ixsavo.module_user.data.CodeLogin
import com.ixsavo.module_user.data.CodeLoginWeiXin
import com.ixsavo.module_user.data.EditPasswordReq
import com.ixsavo.module_user.data.EditUserInfoReq
import com.ixsavo.module_user.data.FeedBackAdd
import com.ixsavo.module_user.data.FeedBackDetailZb
import com.ixsavo.module_user.data.ForgetPasswordReq
import com.ixsavo.module_user.data.LogoutReason
import com.ixsavo.module_user.data.QQLoginTokenLogin
import com.ixsavo.module_user.data.QQTokenLogin
import com.ixsavo.module_user.data.RegisterByPhoneReq
import com.ixsavo.module_user.data.RemoveUserReq
import com.ixsavo.module_user.data.ThirdPassWordBean
import com.ixsavo.module_user.data.UnBindUserInfoReq
import com.ixsavo.module_user.data.VerifyEmailCodeReq
import com.ixsavo.module_user.data.VerifyPhoneCodeLoginReq
import com.ixsavo.module_user.data.VerifyPhoneCodeReq
import com.ixsavo.module_user.data.VerifyhirdPhoneCodeReq
import com.ixsavo.module_user.data.unBindThirdPartDTO
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Four methods post to /api/thirdPartyLogins with different request types and all decode
 * ThiedLoginInfo. /api/verifyPhoneCode, /api/checkPhoneCode and /api/getAliIdentityId are each
 * reached by two methods. The two checkPhoneCode methods also decode different payloads (Any
 * versus LoginInfo), so the reply must fit whichever method the caller picked.
 */
interface ApiService {

    /**
     * Sends username and password as URL-encoded form fields rather than a JSON body. Its path has
     * no leading slash, so it is appended to the base URL's path. It overloads the JSON login
     * below by parameter types, so passing two strings selects this variant.
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("username") username: String?,
        @Field("password") pwd: String?
    ): ApiResponse<UserInfo>


    /**
     * The LoginReq is serialised as the JSON request body, and the payload is LoginInfo rather
     * than the UserInfo of the form variant.
     */
    @POST("/api/login")
    suspend fun login(@Body data: LoginReq): ApiResponse<LoginInfo>

    /**
     * Email registration reuses the phone registration request type, so the same fields go to a
     * different path.
     */
    @POST("/api/registerByEmail")
    suspend fun registerByEmail(@Body data: RegisterByPhoneReq): ApiResponse<LoginInfo>

    //注册
    @POST("/api/registerByPhone")
    suspend fun registerByPhone(@Body data: RegisterByPhoneReq): ApiResponse<LoginInfo>

    //修改密码
    @POST("/api/editPassword")
    suspend fun editPassword(@Body data: EditPasswordReq): ApiResponse<LoginInfo>

    //忘记密码
    @POST("/api/forgetPassword")
    suspend fun forgetPassword(@Body data: ForgetPasswordReq): ApiResponse<Any>

    //发送验证码
    @POST("/api/verifyPhoneCode")
    suspend fun verifyPhoneCode(@Body data: VerifyPhoneCodeReq): ApiResponse<Any>

    //自己发送验证码
    @POST("/api/verifyPhoneCode")
    suspend fun verifyThirdPhoneCode(@Body data: VerifyhirdPhoneCodeReq): ApiResponse<ThiredsendCode>

    //验证码校验
    @POST("/api/checkPhoneCode")
    suspend fun checkPhoneCode(@Body data: CheckPhoneCodeReq): ApiResponse<Any>

    //验证码校验
    @POST("/api/checkPhoneCodeForThird")
    suspend fun checkThirdPhoneCode(@Body data: CheckthridPhoneCodeReq): ApiResponse<Any>

    //验证码校验
    @POST("/api/checkPhoneCode")
    suspend fun checkExitPhoneCode(@Body data: CheckthridPhoneCodeReq): ApiResponse<LoginInfo>

    //邮箱验证码
    @POST("/api/verifyEmailCode")
    suspend fun verifyEmailCode(@Body data: VerifyEmailCodeReq): ApiResponse<Any>

    //验证码邮箱校验
    @POST("/api/checkEmailCode")
    suspend fun checkEmailCode(@Body data: CheckEmailCodeReq): ApiResponse<Any>

    //手机验证码注册登录
    @POST("api/loginByPhone")
    suspend fun phoneLogin(@Body data: VerifyPhoneCodeLoginReq): ApiResponse<LoginInfo>

    //设置第三方账号密码
    @POST("/api/setPassword")
    suspend fun setThirdPassWord(@Body data: ThirdPassWordBean): ApiResponse<LoginInfo>

    //编辑用户信息
    @POST("/api/editUserInfo")
    suspend fun editUserInfo(@Body data: EditUserInfoReq): ApiResponse<UserInfo>

    //微信登录
    @POST("/api/thirdPartyLogins")
    suspend fun WXLgoinCode(@Body data: CodeLoginWeiXin): ApiResponse<ThiedLoginInfo>


    //第三方绑定
    @POST("/api/bindUserInfo")
    suspend fun bindUserInfo(@Body data: BindUserInfoReq): ApiResponse<Any>


    //第三方解绑
    @POST("/api/unbindUserInfo")
    suspend fun unbindUserInfo(@Body data: UnBindUserInfoReq): ApiResponse<Any>


    //获取阿里云身份标识
    @POST("/api/getAliIdentityId")
    suspend fun getAliIdentityId(@Body data: AliIdentityIdReq): ApiResponse<String>


    //通过邮箱获取阿里云身份标识
    @POST("/api/getAliIdentityId")
    suspend fun getAliIdentityIdEmail(@Body data: AliIdentityIdEmailReq): ApiResponse<String>


    //第三方登录
    @POST("/api/thirdPartyLogins")
    suspend fun WXCodeToken(@Body data: CodeLogin): ApiResponse<ThiedLoginInfo>

    //第三方登录
    @POST("/api/thirdPartyLogins")
    suspend fun getQQloginCodeToIndo(@Body data: QQLoginTokenLogin): ApiResponse<ThiedLoginInfo>


    //qq第三方登录
    @POST("/api/thirdPartyLogins")
    suspend fun qqThreadToken(@Body data: QQTokenLogin): ApiResponse<ThiedLoginInfo>


    //STS校验地址
    @POST("/api/getStsUploadFile")
    suspend fun getUserSts(@Body data: SelectDeviceReq): ApiResponse<StsOss>

    //获取DeviceSTS校验地址
    @POST("/api/getDeviceStsByUser")
    suspend fun getDeviceStsByUser(@Body data: DeviceStsByUserReq): ApiResponse<StsOss>

    //同步应用信息
    @POST("/api/synchronizeAppInfo")
    suspend fun synchronizeAppInfo(@Body data: SynchronizeAppInfoReq): ApiResponse<Any>

    //头像
    @Multipart
    @POST("/api/uploadAvatarFile")
    suspend fun uploadAvatarFile(@Part body: List<MultipartBody.Part>): ApiResponse<Any>

    //批量获取头像
    @POST("/api/getBatchUserAvatarByUserName")
    suspend fun getBatchUserAvatarByUserName(@Body data: BatchUserAvatarByUserName): ApiResponse<List<BatchUserAvatarBean>>

    //获取注销原因
    @POST("/api/getCancelFeedBackByUserId")
    suspend fun getCancelFeedBackByUserId(@Body data: CommonReq): ApiResponse<List<LogoutReason>>

    //取消账号
    @POST("/api/cancelUserInfo")
    suspend fun removeUser(@Body data: RemoveUserReq): ApiResponse<Any>

    //获取反馈列表
    @POST("/api/getFeedBackByUserId")
    suspend fun getFeedBackByUserId(@Body data: CommonReq): ApiResponse<List<FeedBackDetailZb>>

    //第三方账号解绑
    @POST("/api/unBindThirdPart")
    suspend fun unBindThirdPartDTO(@Body data: unBindThirdPartDTO): ApiResponse<UserInfo>

    /**
     * No leading slash, so the path is appended to the base URL's path rather than replacing it.
     */
    @POST("Instruction/getProblemList")
    suspend fun getProblemList(@Body data: CommonReq): ApiResponse<List<ProblemBean>>

    //更新
    @POST("/version/getVersion")
    suspend fun getVersion(@Body data: VersionnReq): ApiResponse<ZbVersion>

    //售后列表
    @POST("/api/sale/saleOrderList")
    suspend fun saleOrderList(@Body data: SelectDeviceReq): ApiResponse<List<AfterSalesList>>

    /**
     * SelectDeviceReq also drives saleOrderList, getUserSts and getReviewList, so a change to that
     * type affects all four calls.
     */
    @POST("/category/list")
    suspend fun selectDeviceList(@Body data: SelectDeviceReq): ApiResponse<List<SelectDeviceInfo>>

    /**
     * The payload is typed Any, so callers can rely only on the wrapper's status, not on a
     * structured result.
     */
    @POST("/api/sale/createOrder")
    suspend fun saleCreateOrder(@Body data: AfterSalesReq): ApiResponse<Any>

    /**
     * sentBack and updateAddress both take SentBackReq; sentBack decodes Any while updateAddress
     * decodes a String payload.
     */
    @POST("/api/sale/sentBack")
    suspend fun sentBack(@Body data: SentBackReq): ApiResponse<Any>

    @POST("/api/sale/updateAddress")
    suspend fun updateAddress(@Body data: SentBackReq): ApiResponse<String>

    /**
     * getSaleOrderInfoById and updateUrgent share UrgentReq; the first returns a single
     * AfterSalesList item, the second a String.
     */
    @POST("/api/sale/getSaleOrderInfoById")
    suspend fun getSaleOrderInfoById(@Body data: UrgentReq): ApiResponse<AfterSalesList>

    @POST("/api/sale/updateUrgent")
    suspend fun updateUrgent(@Body data: UrgentReq): ApiResponse<String>

    /**
     * The review result is decoded as a plain String.
     */
    @POST("/api/sale/submitReview")
    suspend fun submitReview(@Body data: SubmitReviewReq): ApiResponse<String>

    /**
     * The payload is decoded as a String, so any structured review data reaches callers unparsed.
     */
    @POST("/api/sale/getReviewList")
    suspend fun getReviewList(@Body data: SelectDeviceReq): ApiResponse<String>



    /**
     * Feedback added here is read back as FeedBackDetailZb items through getFeedBackByUserId.
     */
    @POST("/api/addFeedback")
    suspend fun addFeedback(@Body data: FeedBackAdd): ApiResponse<Any>

    /**
     * getListBindingByAccount and getSystemSetting send the same SystemSettingEntity and decode
     * the same SystemSettingListEntity; they differ only in path.
     */
    @POST("/uc/listBindingByAccount")
    suspend fun getListBindingByAccount(@Body data: SystemSettingEntity): ApiResponse<SystemSettingListEntity>

    @POST("/system/getSystemSetting")
    suspend fun getSystemSetting(@Body data: SystemSettingEntity): ApiResponse<SystemSettingListEntity>

    /**
     * Looks up the details for the error code carried in GetErrorReq and returns them as
     * MsgErrorDetail.
     */
    @POST("/api/getInfoByErrorCode")
    suspend fun getErrorRecord(@Body data: GetErrorReq): ApiResponse<MsgErrorDetail>

    //获取清扫记录
    @POST("/clean/getCleanRecord")
    suspend fun getCleanRecord(@Body data: CleanRecordReq): ApiResponse<CleanRcordEntiy>

    //点击记录
    @POST("/clean/clickRecord")
    suspend fun clickRecord(@Body data: ClickRecordReq): ApiResponse<ClickRecord>

    //是否有新的点击记录
    @POST("/clean/isRecordExceptionClicked")
    suspend fun isRecordExceptionClicked(@Body data: ClickRecordReq): ApiResponse<ClickRecord>

    /**
     * The Kotlin name requestGetConsumablesDetails below does not match its path,
     * getConsumableDetailById.
     */
    @POST("/api/getConsumablesList")
    suspend fun getConsumablesList(@Body data: ConsumablesList): ApiResponse<ConsumablesListEntity>

    @POST("/api/getConsumableDetailById")
    suspend fun requestGetConsumablesDetails(@Body data: ConsumablesDetails): ApiResponse<ConsumablesDetailsEntity>

    /**
     * getNps reads with an NPS request and submitNps posts SubmitNPS, and each decodes its own
     * entity type.
     */
    @POST("/nps/getNps")
    suspend fun requestGetNps(@Body data: NPS): ApiResponse<NPSEntity>

    @POST("/nps/submitNpsCollect")
    suspend fun submitNps(@Body data: SubmitNPS): ApiResponse<SubmitNPSEntity>

    //检查设备区域限制
    @POST("/device/checkDeviceAreaLimit")
    suspend fun checkDeviceAreaLimit(@Body data: CheckDeviceAreaLimitReq): ApiResponse<Any>

    //获取OTA版本
    @POST("/ota/getOtaVersionForApp")
    suspend fun getOtaVersionForApp(@Body data: OtaVersionEntity): ApiResponse<OtaUpdateBean>

    /**
     * Holds server address constants and one key name; no method of this interface reads them.
     */
    companion object {

        // SERVER_URL, API_BASE_URL_TEST and SERVER_URL1 hold the same string, so changing one
        // leaves the others as they were.
        const val SERVER_URL = "http://test.api.example:10021"

        // Its value is its own name, so it serves as a string key rather than an address.
        const val IS_PROD_URL = "IS_PROD_URL"

        const val API_BASE_URL_TEST = "http://test.api.example:10021"
        const val SERVER_URL1 = "http://test.api.example:10021"

    }
}
