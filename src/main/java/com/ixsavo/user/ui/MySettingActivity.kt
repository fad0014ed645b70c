/*
 * Shows and edits the signed-in user's profile settings: avatar, nickname, bound phone and email,
 * password change and other-login entries. initView draws the rows from the cached user info and
 * then calls initEvent, which wires the clicks and two LiveEventBus listeners. Edits go to
 * RequestLoginViewModel, and the result observers in createObserver store the new info and post
 * the bus events that redraw the rows. An avatar change passes a permission check, a
 * PictureSelector pick or camera shot with a round 1:1 UCrop crop, and onActivityResult under
 * request code 188, which hands the file to upload as a multipart request.
 */
package com.ixsavo.user.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.permissionx.guolindev.PermissionX
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.UserInfo
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.TextNoTrim
import com.ixsavo.module_base.util.Text
import com.ixsavo.module_base.util.ShowAlertDialog
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.util.isNetworkAvailable
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.circle
import com.ixsavo.module_base.util.ValidatorUtil
import com.ixsavo.module_base.util.InputUtil
import com.ixsavo.module_base.view.DefaultTextWatcher
import com.ixsavo.module_robot.view.CustomDialogFragment
import com.ixsavo.module_user.data.EditUserInfoReq
import com.ixsavo.module_user.data.UploadReq
import com.ixsavo.router.JumpUtils
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.FragmentMySettingBinding
import com.ixsavo.user.ui.utils.CompressEngine
import com.ixsavo.user.ui.utils.CropImageEngine
import com.ixsavo.user.ui.utils.GlideEngine
import com.ixsavo.user.ui.viewmodel.request.RequestLoginViewModel
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

import quasatra.ui.LoginAction

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MySettingActivity: BaseActivity1<UserViewModel, FragmentMySettingBinding>() ,IBridgePictureBehavior{
    /**
     * Cached login info that the handlers read, change in place and write back with setUserInfo.
     * The EDIT_USERINFO_SUCCESS listener replaces it with a fresh getUserInfo result.
     */
    var loginInfo: LoginInfo?= null
    /**
     * Holds the result of the latest pick or capture. It is cleared before each pick and again
     * when a result arrives, and upload reads only index 0.
     */
    private val selectedList: MutableList<LocalMedia> = ArrayList()
    private val requestLoginViewModel: RequestLoginViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mViewBind.ll).statusBarDarkFont(true).init()
        mViewBind.mActionBar.setLeftClick { finish() }
        // loginInfo is the copy kept for later handlers, while userInfo is used only to draw the
        // first screen below.
        loginInfo=getUserInfo()
        val userInfo= getUserInfo()

        val area = userInfo?.userInfo?.areaCode
        // Area code 86 shows the phone row, and the other-login row appears only when
        // LoginAction.showOther() allows it. Any other code, including a null one, hides both
        // rows.
        if (area == 86) {
            findViewById<RelativeLayout>(R.id.mPhone).visibility=View.VISIBLE
            if (LoginAction.showOther()) {
                findViewById<RelativeLayout>(R.id.mOtherLogin).visibility=View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mOtherLogin).visibility=View.GONE
            }
        } else {
            findViewById<RelativeLayout>(R.id.mPhone).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.mOtherLogin).visibility=View.GONE
        }
        mViewBind.mHeadIv?.circle(userInfo?.userInfo?.avatar,R.mipmap.my_default_head)
        mViewBind.mUserNameTv?.text= userInfo?.userInfo?.nickName
        mViewBind.mAccountTv?.text= userInfo?.userInfo?.snowId?.toString()

        // An unbound phone shows a fixed string resource and stays tappable so the user can bind
        // it. The enabled states set here are set again at the end of initEvent.
        if(userInfo?.userInfo?.phone.isNullOrBlank()){
            mViewBind.mPhoneTv?.text= ELContext.getContext().getString(R.string.resource_7dde173a256efde66ebe09c97fb347f5)
            mViewBind.mPhone.isEnabled=true
            mViewBind.mPhoneIvArrow?.visibility=View.VISIBLE
        }else{
            mViewBind.mPhoneTv?.text=userInfo?.userInfo?.phone
            mViewBind.mPhoneIvArrow?.visibility=View.VISIBLE
            mViewBind.mPhone.isEnabled=true
            // A bound phone is locked only when the email is an empty or blank string. A null
            // email makes the safe call yield null rather than true, so the row stays enabled
            // here.
            if(userInfo?.userInfo?.email?.isBlank() == true){
                mViewBind.mPhoneIvArrow?.visibility=View.GONE
                mViewBind.mPhone.isEnabled=false
            }
        }
        if(userInfo?.userInfo?.email.isNullOrBlank()){
            mViewBind.mEmailTv?.text=ELContext.getContext().getString(R.string.resource_7dde173a256efde66ebe09c97fb347f5)
            mViewBind.mEmail.isEnabled=true
            mViewBind.mEmailIvArrow?.visibility=View.VISIBLE
        }else{
            mViewBind.mEmailTv?.text=userInfo?.userInfo?.email
            mViewBind.mEmail.isEnabled=true
            mViewBind.mEmailIvArrow?.visibility=View.VISIBLE
            // Mirrors the phone rule: a bound email is locked when the phone is a non-null blank
            // string, so that the last remaining login method cannot be unbound.
            if(userInfo?.userInfo?.phone?.isBlank() == true){
                mViewBind.mEmailIvArrow?.visibility=View.GONE
                mViewBind.mEmail.isEnabled=false
            }
        }
        // initEvent runs last, so its isEnabled assignments for mPhone and mEmail decide the final
        // state. Example: phone "13800000000" with a null email is enabled above, then disabled by
        // initEvent because the email is blank.
        initEvent()
    }

    override fun createObserver() {
        super.createObserver()
        // After a successful nickname edit, this shows the new name, stores the returned UserInfo
        // into loginInfo and persists it. Only then does it post EDIT_USERINFO_SUCCESS, so
        // listeners that re-read the stored info see the edit.
        requestLoginViewModel.editUserInfoDataState.observe(this ) { resultState ->
        if(resultState.isSucces){
            toast(ELContext.getContext().getString(R.string.resource_893b5ab697bbbf9f44c06b336a3a812b))
            mViewBind.mUserNameTv?.text=(resultState?.data as UserInfo?)?.nickName
            loginInfo?.userInfo=resultState.data as UserInfo?
            setUserInfo(loginInfo)
            LiveEventBus.get<Any>("EDIT_USERINFO_SUCCESS").post(resultState.data)
        }else{
            toast(resultState.message)
        }
        }
        // A successful avatar upload posts its data on UPLOAD_SUCCESS. The listener in initEvent
        // subscribes for a String and treats that value as the new avatar URL.
        requestLoginViewModel.uploadAvatarFileDataState.observe(this ) { resultState ->
            if(resultState.isSucces){
                LiveEventBus.get<Any>("UPLOAD_SUCCESS").post(resultState.data)
            }else{
                toast(ELContext.getContext().getString(R.string.resource_ff7abaf9ed04dcc4933f6d8cc78cfe9d))
            }
        }
    }

    fun initEvent() {
        // Redraws the avatar, saves it into loginInfo, and reapplies the lock rule: each of the
        // email and phone rows is enabled only while the other login method is bound.
        LiveEventBus.get("UPLOAD_SUCCESS", String::class.java).observe(this) {
            if (it != null) {
                mViewBind.mHeadIv?.circle(it,R.mipmap.my_default_head)
                loginInfo?.userInfo?.avatar=it
                setUserInfo(loginInfo)
                mViewBind.mEmail?.isEnabled=!loginInfo?.userInfo?.phone.isNullOrBlank()
                mViewBind.mPhone?.isEnabled=!loginInfo?.userInfo?.email.isNullOrBlank()
            }
        }
        // Reacts to an edit posted from createObserver, possibly from another screen too. It takes
        // phone and email from the event and the lock conditions from the freshly stored
        // loginInfo.
        LiveEventBus.get("EDIT_USERINFO_SUCCESS", UserInfo::class.java).observe(this) {
            if (it != null) {
                // getUserInfo is read again so the lock checks below use what createObserver just
                // stored with setUserInfo.
                loginInfo=getUserInfo()
                if(it.phone.isNullOrBlank()){
                    mViewBind.mPhoneTv?.text= ELContext.getContext().getString(R.string.resource_7dde173a256efde66ebe09c97fb347f5)
                    mViewBind.mPhone.isEnabled=true
                    mViewBind.mPhoneIvArrow?.visibility=View.VISIBLE
                }else{
                    mViewBind.mPhoneTv?.text=it.phone
                    mViewBind.mPhone.isEnabled=true
                    mViewBind.mPhoneIvArrow?.visibility=View.VISIBLE
                    if(loginInfo?.userInfo?.email?.isBlank() == true){
                        mViewBind.mPhone.isEnabled=false
                        mViewBind.mPhoneIvArrow?.visibility=View.GONE
                    }
                }
                if(it.email.isNullOrBlank()){
                    mViewBind.mEmailTv?.text=ELContext.getContext().getString(R.string.resource_7dde173a256efde66ebe09c97fb347f5)
                    mViewBind.mEmail.isEnabled=true
                    mViewBind.mEmailIvArrow?.visibility=View.VISIBLE
                }else{
                    mViewBind.mEmailTv?.text=it.email
                    mViewBind.mEmail.isEnabled=true
                    mViewBind.mEmailIvArrow?.visibility=View.VISIBLE
                    if(loginInfo?.userInfo?.phone?.isBlank() == true){
                        mViewBind.mEmailIvArrow?.visibility=View.GONE
                        mViewBind.mEmail.isEnabled=false
                    }
                }
            }
        }
        // The rename dialog does nothing without a network connection, because isNetworkAvailable
        // is checked before anything opens.
        findViewById<RelativeLayout>(R.id.mUserName)?.click{
            if (!isNetworkAvailable()) {
            return@click
        }
            showCustomAlertDialog(_mActivity,R.layout.dialog_rename_user,{alertDialog ->
                val mOk=alertDialog.findViewById<TextView>(R.id.mOk)
                val mNo=alertDialog.findViewById<TextView>(R.id.mNo)
                val mTpis=alertDialog.findViewById<TextView>(R.id.mTpis)
                val mName=alertDialog.findViewById<EditText>(R.id.mName)
               val s = object : DefaultTextWatcher() {
                   override fun onTextChanged(
                       s: CharSequence?,
                       start: Int,
                       before: Int,
                       count: Int
                   ) {
                       super.onTextChanged(s, start, before, count)
                       // Live validation only changes colours. The red tip and border mark a name
                       // that fails isChineseOrEnNum, and the grey ones restore the normal look.
                       if(!ValidatorUtil.isChineseOrEnNum(mName.Text())){
                           mTpis?.setTextColor(resources.getColor(R.color.text_red))
                           mName?.setBackgroundResource(R.drawable.btn_bg_red_stroke6)
                       }else{
                           mTpis?.setTextColor(resources.getColor(R.color.color_FF888888))
                           mName?.setBackgroundResource(R.drawable.btn_bg_gray_stroke6)
                       }
                       // keep the nickname at no more than 12 characters
                       if ((s?.length ?: 0) > 12) {
                           // Writing the truncated text fires onTextChanged again with 12
                           // characters. The recursion therefore stops after one extra pass.
                           // Example: pasting 15 characters leaves the first 12.
                           mName?.Text(s?.subSequence(0, 12)?.toString())
                       }
                   }
               }

                mName?.addTextChangedListener(s)
                InputUtil.filterEmoji(mName)
                mName.Text(loginInfo?.userInfo?.nickName)

                mNo?.click {
                    alertDialog.dismiss()
                }
                mOk?.click {
                    // The length and blank checks repeat the watcher rules at submit time and keep
                    // the dialog open on failure.
                    if(mName.TextNoTrim()!!.length>12){
                        mTpis?.setTextColor(resources.getColor(R.color.text_red))
                        mName?.setBackgroundResource(R.drawable.btn_bg_red_stroke6)
                        return@click
                    }
                    if(mName.TextNoTrim().isNullOrBlank()){
                        mTpis?.setTextColor(resources.getColor(R.color.text_red))
                        mName?.setBackgroundResource(R.drawable.btn_bg_red_stroke6)
                        return@click
                    }
                    // An unchanged nickname closes the dialog without sending a request.
                    if(loginInfo?.userInfo?.nickName==mName.TextNoTrim()){
                        alertDialog.dismiss()
                        return@click
                    }
                    val token =getUserToken()
                    val userId= com.ixsavo.module_base.util.getUserId()
                    // UserInfoType 1 marks this request as a nickname edit. It is built before the
                    // character check but sent only if the check passes.
                    val req= EditUserInfoReq(UserInfoType = 1, UserInfoValue = mName.TextNoTrim(), UserId = userId, UserToken = token)
                    if(!ValidatorUtil.isChineseOrEnNum(mName.TextNoTrim())){
                        mTpis?.setTextColor(resources.getColor(R.color.text_red))
                        mName?.setBackgroundResource(R.drawable.btn_bg_red_stroke6)
                        return@click
                    }
                   alertDialog.dismiss()

                    // The result arrives in editUserInfoDataState, observed in createObserver.
                    requestLoginViewModel.editUserInfo(req)
                }
                // Removing the watcher when the dialog closes stops it from holding on to the
                // dialog's views.
                alertDialog.setOnDismissListener {
                    mName?.removeTextChangedListener(s)
                }
            })
        }
        // The avatar chooser offers album, camera and cancel. Both picture paths first request the
        // matching permission through permissionX and start picking only when it is granted.
        mViewBind.mHead?.click {
            if (!isNetworkAvailable()) {
                return@click
            }

            _mActivity?.let { activity ->
                ShowAlertDialog(activity, R.layout.dialog_head,  {dialog: AlertDialog ->
                    dialog.findViewById<TextView>(R.id.album)?.let {
                        it.click {
                            dialog.dismiss()
                            // Android 13 and later request the media images permission
                            if (Build.VERSION.SDK_INT < 33) {
                                permissionX(R.string.permission_picture_tips,{selectPhoto()},Manifest.permission.READ_EXTERNAL_STORAGE)
                            } else {
                                permissionX(R.string.permission_picture_tips,{selectPhoto()},Manifest.permission.READ_MEDIA_IMAGES)
                            }
                        }
                    }
                    dialog.findViewById<TextView>(R.id.takePhone)?.let {
                        it.click {
                            dialog.dismiss()
                            // Only the CAMERA permission is requested before takePhoto. Storage
                            // access for the captured image is left to PictureSelector.
                            permissionX(R.string.permission_camera_tips,{takePhoto()},Manifest.permission.CAMERA)
                        }
                    }
                    dialog.findViewById<AppCompatTextView>(R.id.cancel)?.let {
                        it.click {
                            dialog.dismiss()
                        }
                    }

                })
            }

        }

        mViewBind.mChangePwd?.click {
            // The password screen gets the phone when only the phone is bound, the email when only
            // the email is bound, and userName when both are bound. When neither is bound, nothing
            // happens.
            if (! loginInfo?.userInfo?.phone.isNullOrBlank()&& loginInfo?.userInfo?.email.isNullOrBlank()) {
                JumpUtils.JumpActivity(_mActivity,"/User/EditPassWordFragment",loginInfo?.userInfo?.phone)
                return@click
            }
            if (loginInfo?.userInfo?.phone.isNullOrBlank()&& !loginInfo?.userInfo?.email.isNullOrBlank()) {
                JumpUtils.JumpActivity(_mActivity,"/User/EditPassWordFragment",loginInfo?.userInfo?.email)
                return@click
            }
            if (! loginInfo?.userInfo?.phone.isNullOrBlank()&& ! loginInfo?.userInfo?.email.isNullOrBlank()) {
                JumpUtils.JumpActivity(_mActivity,"/User/EditPassWordFragment",loginInfo?.userInfo?.userName)
                return@click
            }
        }
        // Final phone-row state: it is tappable only while an email is bound, so a user with only
        // a phone cannot open the unbind screen.
        findViewById<RelativeLayout>(R.id.mPhone)?.isEnabled=!loginInfo?.userInfo?.email.isNullOrBlank()
        findViewById<RelativeLayout>(R.id.mPhone)?.click {
            if (!isNetworkAvailable()) {
                return@click
            }

            // The row text decides the action. A valid mobile number means a phone is bound, and
            // it opens the unbind screen with type 1 only if an email is also bound. Any other
            // text, such as the unbound string, opens the bind screen for type 1.
            if(ValidatorUtil.isMobile(findViewById<AppCompatTextView>(R.id.mPhoneTv).text?.toString()?:"")){
                if(!loginInfo?.userInfo?.email.isNullOrBlank()){
                    JumpUtils.JumpActivity(_mActivity,"/User/UnBindPhoneEmailFragment",findViewById<AppCompatTextView>(R.id.mPhoneTv).text?.toString(),1)
                }
            }else{
                JumpUtils.JumpActivity(_mActivity,"/User/BindPhoneEmailFragment",1,"")
            }
        }
        findViewById<RelativeLayout>(R.id.mEmail)?.isEnabled=!loginInfo?.userInfo?.phone.isNullOrBlank()
        findViewById<RelativeLayout>(R.id.mEmail)?.click {
            if (!isNetworkAvailable()) {
                return@click
            }
            // Same logic for email with type 2. A bound email can be unbound only while a phone
            // remains bound, and otherwise the bind screen opens.
            if(ValidatorUtil.isEmail(findViewById<AppCompatTextView>(R.id.mEmailTv).text?.toString()?:"")){
                if(!loginInfo?.userInfo?.phone.isNullOrBlank()){
                    JumpUtils.JumpActivity(_mActivity,"/User/UnBindPhoneEmailFragment",findViewById<AppCompatTextView>(R.id.mEmailTv).text?.toString()?:"",2)
                }
            }else{
                JumpUtils.JumpActivity(_mActivity,"/User/BindPhoneEmailFragment",2,"")
            }
        }
        // Unlike the phone and email rows, this entry does not check the network before
        // navigating.
        findViewById<RelativeLayout>(R.id.mOtherLogin)?.click {
            JumpUtils.JumpActivity(_mActivity,"/User/OtherLoginUnbindFragment")
        }

    }
    /**
     * This shows the reason dialog before asking, and sends the user to settings after a permanent
     * denial. nextMethod runs only when every permission is granted. Any denial only cancels the
     * photo action.
     */
    private fun permissionX(messageId:Int,nextMethod:()->Unit,vararg permissions:String) {
        PermissionX.init(this)
            .permissions(permissions.asList())
            .explainReasonBeforeRequest()
            .setDialogTintColor(ContextCompat.getColor(this,R.color.color_598CF9), Color.parseColor("#8ab6f5"))
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList,ELContext.getContext().getString(messageId), com.ixsavo.module_robot.ELContext.getContext().getString(com.ixsavo.module_robot.R.string.resource_906c72ea22f3954c1291b57337083635),com.ixsavo.module_robot.ELContext.getContext().getString(com.ixsavo.module_robot.R.string.resource_f737abc2b51798d285f512590b0d7d36))
            }
            .onForwardToSettings { scope, deniedList ->
                val dialog = CustomDialogFragment(ELContext.getContext().getString(R.string.after_sales_qrcode_permission_setting_tip),deniedList)
                scope.showForwardToSettingsDialog(dialog)
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    nextMethod.invoke()
                }
            }
    }

    private fun takePhoto() {
        // Clearing the list first keeps an earlier pick from being uploaded if this capture
        // returns nothing.
        selectedList.clear()
        // 进入相机
        PictureSelector.create(this as AppCompatActivity)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                cropEngine(
                    fragment,
                    srcUri,
                    destinationUri,
                    dataSource,
                    requestCode
                )
            }
            .setCompressEngine(CompressEngine.createCompressEngine())
            .forResultActivity(188)
    }

    private fun selectPhoto() {
        selectedList.clear()
        // The gallery is limited to a single image with one-tap selection. The crop and compress
        // settings match takePhoto, so either path yields a cropped file.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setImageSpanCount(4)
           .setSelectionMode(SelectModeConfig.SINGLE)
            .setCameraImageFormat(PictureMimeType.PNG)
            .isSelectZoomAnim(true)
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                cropEngine(
                    fragment,
                    srcUri,
                    destinationUri,
                    dataSource,
                    requestCode
                )
            }
            .setCompressEngine(CompressEngine.createCompressEngine())
            .forResult(188)
    }
    private fun cropEngine(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        // UCrop gets the source, destination and dataSource from PictureSelector. It is started
        // with the selector's fragment and requestCode, so the cropped result returns through the
        // selector.
        val ucrop: UCrop = UCrop.of(srcUri, destinationUri, dataSource)
        ucrop.setImageEngine(CropImageEngine.createCropEngine() as UCropImageEngine)


        //裁剪参数配置
        val options :UCrop.Options= UCrop.Options().apply {
            // The circular dimmed overlay together with the fixed 1:1 ratio gives a round,
            // square-sourced avatar. The hidden bottom controls stop the ratio from being changed.
            setCircleDimmedLayer(true)
            withAspectRatio(1F,1F)
            setShowCropFrame(false)//隐藏裁剪边框
            setShowCropGrid(false)//隐藏裁工作区
            setFreeStyleCropEnabled(false)//设置裁剪框可拖动
            setHideBottomControls(true)
            setStatusBarColor(ContextCompat.getColor(fragment.requireActivity(),R.color.ps_color_grey))
            setToolbarColor(ContextCompat.getColor(fragment.requireActivity(),R.color.ps_color_grey))
            setToolbarWidgetColor(ContextCompat.getColor(fragment.requireActivity(),R.color.white))
            // JPEG-style compression quality 90 of 100 applies when UCrop writes the crop. The
            // compress engine may then shrink the file further.
            setCompressionQuality(90)

        }

        ucrop.withOptions(options)
        ucrop.start(fragment.requireActivity(), fragment, requestCode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results, and any request code other than 188, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    selectedList.clear()
                    val selectList: ArrayList<LocalMedia> =
                        PictureSelector.obtainSelectorList(data)
                    selectedList.addAll(selectList)
                    if(selectedList.size>0){
                        // Only a cropped item is uploaded. If cropping did not happen, isCut is
                        // false and nothing is sent.
                        if(selectedList[0].isCut){
                            upload()
                        }
                    }

                }
                else -> {

                }
            }
        }
    }

    private fun upload() {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The compressed file is preferred. Otherwise the cropped file at cutPath is uploaded.
        // Both paths come from the LocalMedia filled in by PictureSelector.
        val file =
            if (selectedList[0].isCompressed) File(selectedList[0].compressPath) else File(
                selectedList[0].cutPath
            )
        val fileRequestBody: RequestBody =
            RequestBody.create(MediaType.parse("image/png"), file)
        val user =getUserToken()
        val userId= com.ixsavo.module_base.util.getUserId()
        val data=UploadReq(UserId = userId)
        val gson= GsonBuilder()
            .disableHtmlEscaping()
            .create()
        // The form has three parts: avatarFile with the image, data with the UploadReq JSON
        // holding the user id, and token with the user token.
        multipartBodyBuilder.addFormDataPart("avatarFile", file.name, fileRequestBody)
        multipartBodyBuilder.addFormDataPart("data", gson.toJson(data))
        multipartBodyBuilder.addFormDataPart("token", user)
        val parts = multipartBodyBuilder.build().parts()
        // Only the built part list is passed on. The result comes back through
        // uploadAvatarFileDataState in createObserver.
        requestLoginViewModel.uploadAvatarFile(parts)
    }

    override fun initData() {
    }

    /**
     * Left empty. Picked images are handled in onActivityResult under request code 188.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
    }

}
