/*
 * Runs the screen for filing an after-sales order: the user fills in a number, a phone and a
 * problem description, picks a device and attaches one video or up to three images. The device
 * comes from a dropdown built from the account's bound devices, or from a scan screen reached
 * through the dropdown's last row. Submitting is a chain of callbacks: submit validates the form
 * and asks AfterSalesAddViewModel for storage credentials, the deviceStsCallback observer uploads
 * the media and sends the order, and the addCallback observer reports the outcome. The picked
 * media, mDeviceKey and isQRCode are shared by these steps, and refreshSubmitBtn re-reads them,
 * with the form fields, after every edit, pick or removal.
 */
package com.ixsavo.user.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ixsavo.module_base.AfterSalesReq
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.NotifyBean
import com.ixsavo.module_base.SelectDeviceReq
import com.ixsavo.module_base.StsOss
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.loadHtml
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.clickNoOneRepeat
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.util.OssUtil
import com.ixsavo.module_base.util.ValidatorUtil
import com.ixsavo.module_base.util.dp2px
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_base.view.dialog.base.OnDialogDismissListener
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.module_robot.viewmodel.request.RequestHomeViewModel
import com.ixsavo.router.JumpUtils
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.ActivityAfterSalesAddBinding
import com.ixsavo.user.ui.utils.CompressEngine
import com.ixsavo.user.ui.utils.GlideEngine
import com.ixsavo.user.ui.viewmodel.after.sales.AfterSalesAddViewModel
import com.ixsavo.user.ui.viewmodel.state.UserViewModel
import java.io.File
import java.util.UUID

/**
 * Implements TextWatcher so the three watched edit fields can refresh the submit button. It also
 * implements IBridgePictureBehavior for the picture selector, but picker results are read in
 * onActivityResult through the request codes passed to forResult.
 */
class AfterSalesAddActivity : BaseActivity1<UserViewModel, ActivityAfterSalesAddBinding>(),
    IBridgePictureBehavior,
    TextWatcher {
    companion object {
        /**
         * Request code for the scan screen, and the key of the string extra that onActivityResult
         * reads from its result Intent.
         */
        const val QR_CODE_REQUEST_CODE = 9908
        const val QR_CODE_KEY = "qrCodeResult"

        // 视频最小时间。单位：秒
        private const val VIDEO_TIME_MIN = 10

        // 视频最大时间。单位：秒
        private const val VIDEO_TIME_MAX = 180
        private const val CHOOSE_REQUEST_VIDEO = 189                    // 选择视频返回码
        /**
         * Object key prefixes in the bucket; upload appends a random UUID, the current
         * milliseconds and the file extension, giving for example
         * "after_sale/image/<uuid>-<millis>.png".
         */
        private const val OSS_DIR_IMG = "after_sale/image/"
        private const val OSS_DIR_VIDEO = "after_sale/video/"
        /**
         * Prefixed to each uploaded object key to form the URL that is put into the order request.
         */
        private const val OSS_DOMAIN = "https://bucket.oss.example/"
    }

    /**
     * Device identifier sent with the order: the deviceName of a dropdown row, or the trimmed scan
     * result. Which AfterSalesReq argument it fills is decided by isQRCode.
     */
    @JvmField
    var mDeviceKey: String? = null

    /**
     * Initial values for the number and phone fields; initData copies each one into its field only
     * when it is not blank.
     */
    @JvmField
    var mNumberValue: String? = null

    @JvmField
    var mPhoneValue: String? = null

    /**
     * Loads the account's bound devices that fill the dropdown list.
     */
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()

    /**
     * Fetches the storage credentials, then creates the order; both results come back through its
     * LiveData observed in createObserver.
     */
    private val afterSalesAddViewModel: AfterSalesAddViewModel by viewModels()

    private val selectedVideo: MutableList<LocalMedia> = mutableListOf()                // 已选视频
    private val selectedList: MutableList<LocalMedia> = mutableListOf()                 // 已选图片
    private val imgOssPaths: MutableList<String> = mutableListOf()                    // 图片oss地址
    /**
     * Full URL of the uploaded video. upload resets it to null on each call and sets it only from
     * a successful upload callback.
     */
    private var videoOssPath: String? = null

    /**
     * Null until the dropdown is first opened; until then the homeDataState observer only
     * refreshes listData, and initPopWindow hands that list to the new adapter.
     */
    private var mPopAdapter: ZAdapter<DeviceBinded?>? = null

    // 末尾的 null 项对应“扫码添加”入口
    private val listData = arrayListOf<DeviceBinded?>(null)

    /**
     * Created once, on the first tap of the dropdown arrow, then reused.
     */
    var popupWindow: PopupWindow? = null
    /**
     * True after the scan row is picked and false after a device row is picked; it puts mDeviceKey
     * into the first or the second argument of AfterSalesReq.
     */
    var isQRCode = false

    /**
     * Wires every click and text listener; no data is loaded here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Pads the title bar below the status bar and uses dark status bar icons over the light
        // page.
        ImmersionBar.with(this)
            .titleBar(mViewBind.ll)
            .statusBarDarkFont(true)
            .init()
        mViewBind.mActionBar.setLeftClick {
            onBackPressed()
        }

        // Renders the string resource as HTML. Tapping it opens a WeChat mini program page through
        // the WeChat SDK, or shows a toast when the API is null or WeChat is not installed.
        mViewBind.mNumberInfo.loadHtml(ELContext.getContext().getString(R.string.after_sales_add_number_info))
        mViewBind.mNumberInfo.click {
            val api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
            if (api == null || !api.isWXAppInstalled) {
                toast(ELContext.getContext().getString(R.string.resource_c5665fc8b1033094c3c1d78b4434e883))
            } else {
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                req.path = "pages/common/blank-page/index?weappSharePath=pages%2Fhome%2Ffeature%2Findex%3Falias%3D8hkJNsVkjz%26kdt_id%3D105630630" // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType =
                    WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                //最后调用api的sendReq方法跳转到微信
                api.sendReq(req)
            }
        }

        // The view tag holds the switch state as a Boolean and starts as true (on). Turning it off
        // shows the mRecvPhone label and field, and turning it on hides them again.
        mViewBind.mExpressSwitch.tag = true
        mViewBind.mExpressSwitch.click {
            if (mViewBind.mExpressSwitch.tag == true) {
                mViewBind.mExpressSwitch.setImageResource(R.mipmap.switch_close)
                mViewBind.mExpressSwitchYes.visibility = View.GONE
                mViewBind.mExpressSwitchNo.visibility = View.VISIBLE
                mViewBind.mExpressSwitch.tag = false
                mViewBind.mRecvPhone.visibility = View.VISIBLE
                mViewBind.mRecvPhoneEdit.visibility = View.VISIBLE
            } else {
                mViewBind.mExpressSwitch.setImageResource(R.mipmap.switch_open)
                mViewBind.mExpressSwitchYes.visibility = View.VISIBLE
                mViewBind.mExpressSwitchNo.visibility = View.GONE
                mViewBind.mExpressSwitch.tag = true
                mViewBind.mRecvPhone.visibility = View.GONE
                mViewBind.mRecvPhoneEdit.visibility = View.GONE
            }
        }

        // 上传视频
        mViewBind.mReportVideo.click {
            // The picker opens only while the delete button is hidden, that is while no video is
            // shown, so a video must be deleted before it can be replaced.
            if (mViewBind.mReportVideoDel.visibility == View.GONE) {
                selectVideo()
            }
        }

        // 删除视频
        mViewBind.mReportVideoDel.click {
            // Clearing the list comes first so that refreshSubmitBtn sees no video and can disable
            // the button when no images are picked either.
            selectedVideo.clear()
            hideVideo()
            refreshSubmitBtn()
        }

        // 上传图片
        mViewBind.mReportImgAdd.click {
            selectPhoto()
        }

        // 删除第一张图片
        mViewBind.mReportImg1Del.click {
            // Each delete button is visible only while its slot is filled, so the index exists.
            // Removing index 0 from three images shifts the other two into slots 1 and 2, and
            // showImgs redraws all slots.
            selectedList.removeAt(0)
            showImgs()
        }

        // 删除第二张图片
        mViewBind.mReportImg2Del.click {
            selectedList.removeAt(1)
            showImgs()
        }

        // 删除第三张图片
        mViewBind.mReportImg3Del.click {
            selectedList.removeAt(2)
            showImgs()
        }

        // 下拉框
        mViewBind.mDeviceSelectImg.click {
            // The popup needs the list data and the anchor's width, so it is built on first use
            // rather than in initView.
            if (popupWindow == null)
                initPopWindow()

            // Rebinds the rows so a list refreshed while the popup was closed shows up. The arrow
            // is turned 180 degrees while open and reset by the popup's dismiss listener.
            mPopAdapter?.notifyDataSetChanged()
            popupWindow?.showAsDropDown(mViewBind.mDeviceSelect)
            mViewBind.mDeviceSelectImg.rotation = 180f

        }

        // All three fields share this activity as their watcher, so any edit re-runs
        // refreshSubmitBtn. mDeviceEdit has no watcher; device changes refresh the button from the
        // row click handler and from onActivityResult.
        mViewBind.mNumberEdit.addTextChangedListener(this)
        mViewBind.mPhoneEdit.addTextChangedListener(this)
        mViewBind.mReportInfoEdit.addTextChangedListener(this)

        // 提交
        mViewBind.mSubmit.click {
            submit()
        }
    }

    /**
     * Prefills the number and phone fields when values were supplied, then requests the bound
     * devices for the dropdown.
     */
    override fun initData() {
        if (!mNumberValue.isNullOrBlank())
            mViewBind.mNumberEdit.setText(mNumberValue)
        if (!mPhoneValue.isNullOrBlank())
            mViewBind.mPhoneEdit.setText(mPhoneValue)

        requestHomeViewModel.getRobotByAccount(true)
    }

    /**
     * Sets up every observer; the results arrive on the main thread while the activity is at least
     * started.
     */
    override fun createObserver() {
        // Each response replaces listData with the returned devices followed by the null scan row;
        // with no device list, only the scan row remains.
        requestHomeViewModel.homeDataState.observe(this) {
            tag("添加售后工单", "homeDataState $it")
            // The list is cleared first and the trailing null (scan entry) is added back after the
            // devices; a failed request (no list) leaves the scan entry alone.
            listData.clear()
            it?.listData.orEmpty().let { list ->
                listData.addAll(list)
                listData.add(null)
                mPopAdapter?.submitList(listData)
            }
        }

        // A wifi unbind, a bind or a device delete elsewhere in the app reloads the device list,
        // so the dropdown stays current.
        LiveEventBus.get("WIFIUNBIND", NotifyBean::class.java).observe(this) {
            requestHomeViewModel.getRobotByAccount(true)
        }

        LiveEventBus.get("BIND_SUCCESS", NotifyBean::class.java).observe(this) {
            requestHomeViewModel.getRobotByAccount(true)
        }

        LiveEventBus.get("DELETE_DEVICE", NotifyBean::class.java).observe(this) {
            requestHomeViewModel.getRobotByAccount(true)
        }

        // Second step of submit: with credentials, the media is uploaded and the order is sent.
        // Any failure hides the loading shown by submit and shows the same error toast.
        afterSalesAddViewModel.deviceStsCallback.observe(this) {
            tag("添加售后工单", "deviceStsCallback $it")
            if (it.isSuccess) {
                if (upload(it)) {
                    // Joins the image URLs with commas: for ["a","b"] the loop builds ",a,b" and
                    // drop(1) gives "a,b". With no images the result is "", which becomes null, so
                    // the request carries null instead of an empty string.
                    var ossPaths2: String? = ""
                    for (path in imgOssPaths) {
                        ossPaths2 += ",$path"
                    }
                    ossPaths2 = if (ossPaths2?.isNotEmpty() == true) ossPaths2.drop(1) else ""
                    if (ossPaths2?.isEmpty() == true)
                        ossPaths2 = null
                    val phoneEdit = mViewBind.mPhoneEdit.text.toString().trim()
                    val reportInfoEdit = mViewBind.mReportInfoEdit.text.toString().trim()
                    val numberEdit = mViewBind.mNumberEdit.text.toString().trim()
                    val mTokenId = getUserToken()
                    val mUserId = userId
                    // Puts a scanned key in the first argument and a dropdown device in the
                    // second, leaving the other one null. All text values are trimmed.
                    val afterSalesReq = if (isQRCode)
                        AfterSalesReq(
                            mDeviceKey,
                            null,
                            ossPaths2,
                            phoneEdit,
                            reportInfoEdit,
                            numberEdit,
                            mTokenId,
                            mUserId,
                            videoOssPath
                        ) else AfterSalesReq(
                        null,
                        mDeviceKey,
                        ossPaths2,
                        phoneEdit,
                        reportInfoEdit,
                        numberEdit,
                        mTokenId,
                        mUserId,
                        videoOssPath
                    )
                    // The loading indicator stays up until addCallback reports the result.
                    afterSalesAddViewModel.saleCreateOrder(afterSalesReq)
                } else {
                    hideLoading()
                    toast(ELContext.getContext().getString(R.string.after_sales_add_err))
                }
            } else {
                hideLoading()
                toast(ELContext.getContext().getString(R.string.after_sales_add_err))
            }
        }

        // Hides the loading. On success it shows a confirmation dialog whose dismissal sets result
        // code 9910 with an empty Intent and leaves the screen. On failure it shows the server
        // message and leaves only for code 22010.
        afterSalesAddViewModel.addCallback.observe(this) {
            tag("添加售后工单", "addCallback $it")
            hideLoading()
            if (it.isSuccess) {
                OneTextDialog.Builder(get_mActivity())
                    .yes(getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                    .title(getString(R.string.after_sales_add_callback_title))
                    .message(getString(R.string.after_sales_add_callback))
                    .setPositiveButton { dialog, _ ->
                        dialog.dismiss()
                    }
                    .build()?.also { dialog ->
                        dialog.setOnDismissListener(object : OnDialogDismissListener() {
                            override fun onDismiss(dialog: DialogInterface?) {
                                tag("添加售后工单", "addCallback setDismissListener")
                                // The result is set before going back, so the caller receives it
                                // when this activity finishes.
                                setResult(9910, Intent())
                                onBackPressed()
                            }
                        })
                    }
                    ?.show()
            } else {
                toast(it.errorMsg)
                if (it.code == 22010) {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Enables the button only when number, phone, device and description are all non-blank and at
     * least one video or image is picked. mDeviceEdit is also compared with the hint text that the
     * scan row writes into it. The method only sets the state and shows no message; submit repeats
     * these checks with toasts.
     */
    private fun refreshSubmitBtn() {
        if (mViewBind.mNumberEdit.text.isNullOrBlank() ||
            mViewBind.mPhoneEdit.text.isNullOrBlank() ||
            mViewBind.mDeviceEdit.text.isNullOrBlank() ||
            mViewBind.mDeviceEdit.text == ELContext.getContext().getString(R.string.after_sales_add_device_hint) ||
            mViewBind.mReportInfoEdit.text.isNullOrBlank()
        ) {
            mViewBind.mSubmit.setBackgroundResource(R.drawable.btn_bg_lightblue_shape)
            mViewBind.mSubmit.isEnabled = false
            mViewBind.mSubmit.isClickable = false
            return
        }
        // A video alone is enough to enable the button; without one, at least one image is
        // required.
        if (selectedVideo.isNotEmpty()) {
            mViewBind.mSubmit.setBackgroundResource(R.drawable.btn_bg_blue_shape)
            mViewBind.mSubmit.isEnabled = true
            mViewBind.mSubmit.isClickable = true
            return
        }
        if (selectedList.isNotEmpty()) {
            mViewBind.mSubmit.setBackgroundResource(R.drawable.btn_bg_blue_shape)
            mViewBind.mSubmit.isEnabled = true
            mViewBind.mSubmit.isClickable = true
            return
        } else {
            mViewBind.mSubmit.setBackgroundResource(R.drawable.btn_bg_lightblue_shape)
            mViewBind.mSubmit.isEnabled = false
            mViewBind.mSubmit.isClickable = false
            return
        }

    }

    /**
     * Runs the checks in form order and stops at the first failure with a toast. The phone must
     * also pass ValidatorUtil.isMobile after trimming. Once all pass, it shows a blocking loading
     * view and asks for credentials for the current user and token; the answer arrives in the
     * deviceStsCallback observer.
     */
    private fun submit() {
        if (mViewBind.mNumberEdit.text.isNullOrBlank()) {
            toast(ELContext.getContext().getString(R.string.after_sales_add_number_err))
            return
        } else if (mViewBind.mPhoneEdit.text.isNullOrBlank()) {
            toast(ELContext.getContext().getString(R.string.resource_e2a07f62a40d7e3e6edd9993088f6b13))
            return
        } else if (!ValidatorUtil.isMobile(
                mViewBind.mPhoneEdit.text.toString().trim()
            )
        ) {
            toast(ELContext.getContext().getString(R.string.resource_cceae877a7927614b555f5e7c1ae9028))
            return
        } else if (mViewBind.mDeviceEdit.text.isNullOrBlank() ||
            mViewBind.mDeviceEdit.text == ELContext.getContext().getString(R.string.after_sales_add_device_hint)
        ) {
            toast(ELContext.getContext().getString(R.string.after_sales_add_device_err))
            return
        } else if (mViewBind.mReportInfoEdit.text.isNullOrBlank()) {
            toast(ELContext.getContext().getString(R.string.after_sales_add_report_err))
            return
        } else if (selectedVideo.isEmpty() && selectedList.isEmpty()) {
            toast(ELContext.getContext().getString(R.string.after_sales_add_img_err))
            return
        } else {
            runOnUiThread {
                showBlackLoading("", false, 180)
            }
            afterSalesAddViewModel.getUserSts(
                SelectDeviceReq(
                    userId,
                    getUserToken()
                )
            )
        }
    }

    /**
     * Returns false when the response has no data or no bucket name. Otherwise it starts OssUtil
     * with the returned key id, secret, security token and endpoint, then uploads the video and
     * the images. The return value tells the observer whether the uploads finished as required for
     * sending the order.
     */
    private fun upload(deviceStsCallback: UpdateUiState<StsOss>): Boolean {
        val data = deviceStsCallback.data
        val bucketName = data?.bucketName
        if (data != null && bucketName != null) {
            OssUtil.init(
                get_mActivity(),
                data.accessKeyId.toString(),
                data.accessKeySecret.toString(),
                data.securityToken.toString(),
                data.endpoint.toString()
            )
        } else {
            return false
        }

        // Reset first, so that a URL from an earlier submit attempt cannot stand in for this one.
        videoOssPath = null
        if (selectedVideo.size > 0) {
            tag("添加售后工单", "upload video file: ${Gson().toJson(selectedVideo[0])}")
            // Unique key from directory, random UUID, milliseconds and the extension of the picked
            // file: a picked "clip.mp4" gives "after_sale/video/<uuid>-<millis>.mp4".
            var ossPath =
                "${OSS_DIR_VIDEO}${UUID.randomUUID()}-${System.currentTimeMillis()}" + "." + File(
                    selectedVideo[0].realPath
                ).extension
            OssUtil.upload(
                bucketName,
                ossPath,
                selectedVideo[0].realPath,
            ) {
                tag(
                    "添加售后工单",
                    "upload video file ${selectedVideo[0].realPath}, status $it"
                )
                // Only a successful upload stores the URL, formed as OSS_DOMAIN plus the object
                // key.
                if (it) {
                    videoOssPath = OSS_DOMAIN + ossPath
                }
                tag("添加售后工单", "upload video oss path $videoOssPath")
            }
            // Reads videoOssPath as it stands when OssUtil.upload returns. If no successful
            // callback has set it by then, the method returns false before any image is uploaded.
            if (videoOssPath.isNullOrBlank())
                return false
        }

        // Emptied each attempt so that only URLs from this run are counted against selectedList.
        imgOssPaths.clear()
        for (file in selectedList) {
            tag("添加售后工单", "upload img file: ${Gson().toJson(file)}")
            var ossPath =
                "${OSS_DIR_IMG}${UUID.randomUUID()}-${System.currentTimeMillis()}" + "." + File(
                    if (file.isCompressed) file.compressPath else file.realPath
                ).extension
            OssUtil.upload(
                bucketName,
                ossPath,
                if (file.isCompressed) file.compressPath else file.realPath,
            ) {
                tag(
                    "添加售后工单",
                    "upload img file ${if (file.isCompressed) file.compressPath else file.realPath}, status $it"
                )
                if (it) {
                    // Failed uploads add nothing, so imgOssPaths being shorter than selectedList
                    // marks a failure in the checks below.
                    imgOssPaths.add(OSS_DOMAIN + ossPath)
                }
                tag("添加售后工单", "upload img oss path ${Gson().toJson(imgOssPaths)}")
            }
        }

        tag(
            "添加售后工单",
            "upload selectedVideo size ${selectedVideo.size}, videoOssPath $videoOssPath, imgOssPaths.size ${imgOssPaths.size}, selectedList.size ${selectedList.size}"
        )

        // A video and every picked image uploaded.
        if (selectedVideo.size > 0 && !videoOssPath.isNullOrBlank() && imgOssPaths.size > 0 && imgOssPaths.size == selectedList.size) {
            // video + imgs
            return true
        }
        // Without a video, true needs at least one image URL and one per picked image (3 picked, 2
        // uploaded gives false). With a video, any uploaded image count that differs from the
        // picked count gives false, so no order goes out without its picked images.
        if (selectedVideo.size > 0 || imgOssPaths.size <= 0 || imgOssPaths.size != selectedList.size) {
            // Inside this branch, having no video means the image test failed, so the result is
            // false.
            if (selectedVideo.size <= 0)
                return false
            if (videoOssPath.isNullOrBlank() || imgOssPaths.size != selectedList.size)
                return false
        }

        // imgs only, or video without picked imgs
        return true
    }

    /**
     * Left empty: both pickers are started with forResult and their results are read in
     * onActivityResult.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
    }

    /**
     * Opens the gallery for a single video. Both gallery filtering and in-app recording are
     * limited to VIDEO_TIME_MIN to VIDEO_TIME_MAX seconds, and the result comes back under
     * CHOOSE_REQUEST_VIDEO.
     */
    private fun selectVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isSelectZoomAnim(true)
            .setCompressEngine(CompressEngine.createCompressEngine())
            .setFilterVideoMaxSecond(VIDEO_TIME_MAX)
            .setFilterVideoMinSecond(VIDEO_TIME_MIN)
            .setRecordVideoMaxSecond(VIDEO_TIME_MAX)
            .setRecordVideoMinSecond(VIDEO_TIME_MIN)
            .forResult(CHOOSE_REQUEST_VIDEO)
    }

    /**
     * Allows up to three images, with camera shots saved as PNG. Passing selectedList as the
     * current selection makes the picker return the whole new set, which is why onActivityResult
     * replaces the list instead of appending to it.
     */
    private fun selectPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(3)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setCameraImageFormat(".png")
            .setSelectedData(selectedList)
            .isSelectZoomAnim(true)
            .setCompressEngine(CompressEngine.createCompressEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * The first matching branch wins. With RESULT_OK, only the two picker request codes are
     * handled inside it; the QR branch runs for QR_CODE_REQUEST_CODE with any other result code.
     * Every path ends by refreshing the submit button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK -> {
                when (requestCode) {
                    CHOOSE_REQUEST_VIDEO -> {
                        // The picked set replaces the old one, so at most one video is held.
                        selectedVideo.clear()
                        val result = PictureSelector.obtainSelectorList(data)
                        selectedVideo.addAll(result)
                        showVideo()
                    }

                    PictureConfig.CHOOSE_REQUEST -> {
                        selectedList.clear()
                        val result = PictureSelector.obtainSelectorList(data)
                        selectedList.addAll(result)

                        showImgs()
                    }
                }
            }

            requestCode == QR_CODE_REQUEST_CODE -> {
                data?.also {
                    // A missing Intent or a blank result leaves both the device field and
                    // mDeviceKey unchanged.
                    val result = data.getStringExtra(QR_CODE_KEY)?.trim()
                    if (!result.isNullOrBlank()) {
                        mViewBind.mDeviceEdit.setText(result)
                        mDeviceKey = result
                    }
                }
            }
        }

        refreshSubmitBtn()
    }


    /**
     * Builds a focusable popup that closes on outside touches. Its width is copied from
     * mDeviceSelect at creation time, and closing it turns the arrow back to 0 degrees.
     */
    private fun initPopWindow() {

        val contentView = layoutInflater.inflate(R.layout.pop_card_drop_down, null)
        popupWindow = PopupWindow(
            contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isTouchable = true
        popupWindow?.width = mViewBind.mDeviceSelect.width
        popupWindow?.setOnDismissListener { mViewBind.mDeviceSelectImg.rotation = 0f }

        // 绑定列表
        val recyclerView: RecyclerView = contentView.findViewById(R.id.RecyclerView)
        // The adapter is created together with the popup, which is why mPopAdapter stays null
        // until the first open.
        mPopAdapter = providerAdapter1()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mPopAdapter
        mPopAdapter?.submitList(listData)

    }

    /**
     * 已绑定设备下拉列表
     */
    private fun providerAdapter1(): ZAdapter<DeviceBinded?> {
        // The null entry is drawn as the scan row, with its QR text and two icons shown. Device
        // rows hide those views and show nickName and deviceName through the item name format.
        return ZAdapter(R.layout.item_select_device_pop) { view: View, position: Int, item: DeviceBinded? ->
            if (item == null) {
                val mName = view.findViewById<AppCompatTextView>(R.id.mName)
                mName.text = ELContext.getContext().getString(R.string.after_sales_add_item_unbind)

                val mQRCode = view.findViewById<AppCompatTextView>(R.id.mQRCode)
                mQRCode.visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(R.id.mImg1).visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(R.id.mImg2).visibility = View.VISIBLE
            } else {
                val mName = view.findViewById<AppCompatTextView>(R.id.mName)
                mName.text =
                    String.format(
                        ELContext.getContext().getString(R.string.after_sales_add_item_name),
                        item.nickName,
                        item.deviceName
                    )

                val mQRCode = view.findViewById<AppCompatTextView>(R.id.mQRCode)
                mQRCode.visibility = View.GONE
                view.findViewById<AppCompatImageView>(R.id.mImg1).visibility = View.GONE
                view.findViewById<AppCompatImageView>(R.id.mImg2).visibility = View.GONE
            }

            // A device row fills mDeviceEdit with its label, keeps deviceName as the key and
            // clears isQRCode. The scan row writes the hint text, sets isQRCode and opens the scan
            // screen by router path, whose result arrives in onActivityResult. Both paths copy the
            // row label into mDeviceSelect, close the popup and refresh the button.
            view.clickNoOneRepeat {
                if (item != null) {
                    mViewBind.mDeviceEdit.setText(
                        String.format(
                            ELContext.getContext().getString(R.string.after_sales_add_item_name),
                            item.nickName,
                            item.deviceName
                        )
                    )
                    mDeviceKey = item.deviceName
                    isQRCode = false
                } else {
                    mViewBind.mDeviceEdit.setText(ELContext.getContext().getString(R.string.after_sales_add_device_hint))
                    isQRCode = true
                    JumpUtils.JumpActivityForResult(
                        this,
                        "/User/AfterSalesQRCodeActivity",
                        AfterSalesAddActivity.QR_CODE_REQUEST_CODE
                    )
                }
                mViewBind.mDeviceSelect.text =
                    view.findViewById<AppCompatTextView>(R.id.mName).text
                popupWindow?.dismiss()
                refreshSubmitBtn()
            }
        }

    }

    /**
     * Shows a thumbnail of the first picked video, center-cropped with 6 dp rounded corners. It
     * then shows the delete button, which also stops the add tap from reopening the picker.
     */
    private fun showVideo() {
        runOnUiThread {
            if (selectedVideo.size > 0) {
                Glide.with(this)
                    .load(selectedVideo[0].realPath)
                    .transform(CenterCrop(), RoundedCorners(dp2px(6)))
                    .into(mViewBind.mReportVideo)

                mViewBind.mReportVideoDel.visibility = View.VISIBLE
            } else {
                hideVideo()
            }
        }
    }

    /**
     * Restores the add-video icon, clears the thumbnail and hides the delete button, so a tap on
     * the slot opens the picker again.
     */
    private fun hideVideo() {
        runOnUiThread {
            mViewBind.mReportVideo.setBackgroundResource(R.mipmap.icon_add_video)
            mViewBind.mReportVideo.setImageBitmap(null)
            mViewBind.mReportVideoDel.visibility = View.GONE
        }
    }

    /**
     * Fills slots 1 to 3 in list order, then hides the slots beyond the list size: two images hide
     * slot 3 only, and an empty list hides all three. It ends by refreshing the submit button,
     * since image count is part of that rule.
     */
    private fun showImgs() {
        runOnUiThread {
            var count = 0
            for (file in selectedList) {
                count++
                when (count) {
                    1 -> {
                        Glide.with(this)
                            .load(if (file.isCompressed) file.compressPath else file.realPath)
                            .transform(CenterCrop(), RoundedCorners(dp2px(6)))
                            .into(mViewBind.mReportImg1)

                        mViewBind.mReportImg1.visibility = View.VISIBLE
                        mViewBind.mReportImg1Del.visibility = View.VISIBLE
                        mViewBind.mReportImg1Padding.visibility = View.VISIBLE
                    }

                    2 -> {
                        Glide.with(this)
                            .load(if (file.isCompressed) file.compressPath else file.realPath)
                            .transform(CenterCrop(), RoundedCorners(dp2px(6)))
                            .into(mViewBind.mReportImg2)

                        mViewBind.mReportImg2.visibility = View.VISIBLE
                        mViewBind.mReportImg2Del.visibility = View.VISIBLE
                        mViewBind.mReportImg2Padding.visibility = View.VISIBLE
                    }

                    3 -> {
                        Glide.with(this)
                            .load(if (file.isCompressed) file.compressPath else file.realPath)
                            .transform(CenterCrop(), RoundedCorners(dp2px(6)))
                            .into(mViewBind.mReportImg3)

                        mViewBind.mReportImg3.visibility = View.VISIBLE
                        mViewBind.mReportImg3Del.visibility = View.VISIBLE
                        mViewBind.mReportImg3Padding.visibility = View.VISIBLE
                    }
                }
            }

            when (selectedList.size) {
                // Also reached with an empty list, after the last image has been deleted.
                !in 1..3 -> {
                    mViewBind.mReportImg1.visibility = View.GONE
                    mViewBind.mReportImg1Del.visibility = View.GONE
                    mViewBind.mReportImg1Padding.visibility = View.GONE
                    mViewBind.mReportImg2.visibility = View.GONE
                    mViewBind.mReportImg2Del.visibility = View.GONE
                    mViewBind.mReportImg2Padding.visibility = View.GONE
                    mViewBind.mReportImg3.visibility = View.GONE
                    mViewBind.mReportImg3Del.visibility = View.GONE
                    mViewBind.mReportImg3Padding.visibility = View.GONE
                }

                1 -> {
                    mViewBind.mReportImg2.visibility = View.GONE
                    mViewBind.mReportImg2Del.visibility = View.GONE
                    mViewBind.mReportImg2Padding.visibility = View.GONE
                    mViewBind.mReportImg3.visibility = View.GONE
                    mViewBind.mReportImg3Del.visibility = View.GONE
                    mViewBind.mReportImg3Padding.visibility = View.GONE
                }

                2 -> {
                    mViewBind.mReportImg3.visibility = View.GONE
                    mViewBind.mReportImg3Del.visibility = View.GONE
                    mViewBind.mReportImg3Padding.visibility = View.GONE
                }
            }

            refreshSubmitBtn()
        }
    }

    /**
     * Fires after every edit in the three watched fields, keeping the button state in step with
     * the text.
     */
    override fun afterTextChanged(s: Editable?) {
        refreshSubmitBtn()
    }

    /**
     * Required by TextWatcher; unused here, like onTextChanged below.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
