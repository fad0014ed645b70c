/*
 * A settings page that shows or hides the region, language and quick-map rows according to
 * SettingAction. It fills in the cache size, the language label and the region name, then attaches
 * a click handler to each row. initView sets up the page and ends by calling initEvent, which
 * registers every handler. initData asks the current IoT device for its properties and stores the
 * parsed result in robotAll. That snapshot is the only state the two paths share: the mRemoveTv
 * handler reads it to check whether the robot or its station is busy before it opens
 * LogoutActivity.
 */
package com.ixsavo.user.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.aliyun.iot.aep.sdk.IoTSmart
import com.aliyun.iot.aep.sdk.login.ILogoutCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.IsRobotInWorkingInterface
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.isAgreePrivacy
import com.ixsavo.module_base.isRobotInWorking
import com.ixsavo.module_base.network.request.NetworkApi
import com.ixsavo.module_base.util.DataCleanManagerUtils
import com.ixsavo.module_base.util.getCRobotPos
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.module_base.util.isNetworkAvailable
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.router.JumpUtils
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.FragmentSettingBinding
import com.ixsavo.user.ui.international.InternationalLoginActivity
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

import java.util.Locale

import unnamed.SettingAction

/**
 * The generic arguments bind UserViewModel and the FragmentSettingBinding layout; mViewBind gives
 * typed access to the bound views, and findViewById is used for the remaining rows.
 */
class SettingActivity : BaseActivity1<UserViewModel, FragmentSettingBinding>() {

    /**
     * This class only reads it. It is passed as the parcelable extra to LogoutActivity when
     * neither the robot nor its station is working.
     */
    var curlistDeviceBinded: DeviceBinded? = null

    /**
     * Null until getProData receives code 200 with non-null data. While it is null, a tap on
     * mRemoveTv skips the working check and opens LogoutActivity directly.
     */
    private var robotAll: RobotAllStatus? = null


    override fun initView(savedInstanceState: Bundle?) {
        // Pads the title bar view ll so it sits below the status bar, and switches the status-bar
        // icons to the dark style.
        ImmersionBar.with(this)
            .titleBar(mViewBind.ll)
            .statusBarDarkFont(true)
            .init()

        //是否显示切换地域
        if (SettingAction.showRegion()) {
            // Each optional row is toggled together with its divider view. GONE, not INVISIBLE, is
            // used so a hidden row takes no space and leaves no stray separator.
            findViewById<RelativeLayout>(R.id.mRegion).visibility = View.VISIBLE
            findViewById<View>(R.id.mRegionLine).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.mRegion).visibility = View.GONE
            findViewById<View>(R.id.mRegionLine).visibility = View.GONE
        }

        //是否显示切换语言
        if (SettingAction.showLang()) {
            findViewById<RelativeLayout>(R.id.mLang).visibility = View.VISIBLE
            findViewById<View>(R.id.mLangLine).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.mLang).visibility = View.GONE
            findViewById<View>(R.id.mLangLine).visibility = View.GONE
        }

        //是否显示快速建图
        if (SettingAction.showFastMap()) {
            findViewById<RelativeLayout>(R.id.mFastMap).visibility = View.VISIBLE
            findViewById<View>(R.id.mFastMapLine).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.mFastMap).visibility = View.GONE
            findViewById<View>(R.id.mFastMapLine).visibility = View.GONE
        }

        //获取缓存
        findViewById<AppCompatTextView>(R.id.mTotalCache)?.text =
            DataCleanManagerUtils.getTotalCacheSize(_mActivity)

        //获取系统语言
        val language = Hawk.get<Locale>("LANGUAGE")
        // The Locale stored under the Hawk key LANGUAGE is matched by equality. A stored value of
        // null or any locale other than CHINA, KOREA or US matches no branch and leaves
        // languageText at its layout default.
        if (language == Locale.CHINA) {
            findViewById<AppCompatTextView>(R.id.languageText)?.text =
                ELContext.context.getString(R.string.resource_a91643b9fed3bbd652f502847f895236)
        } else if (language == Locale.KOREA) {
            findViewById<AppCompatTextView>(R.id.languageText)?.text =
                ELContext.context.getString(R.string.resource_f0cfce17f77b687144a1ab5abc8bbffa)
        } else if (language == Locale.US) {
            findViewById<AppCompatTextView>(R.id.languageText)?.text =
                ELContext.context.getString(R.string.resource_f0cfce17f77b687144a1ab5abc8bbff9)
            findViewById<AppCompatTextView>(R.id.languageText)?.text =
                ELContext.context.getString(R.string.resource_f0cfce17f77b687144a1ab5abc8bbff9)
        }

        //获取地域
        val region = Hawk.get<String>("REGION")
        // The country list arrives asynchronously. An empty onFail leaves regionText at its layout
        // default. REGION is compared with each country's domainAbbreviation to find the current
        // entry.
        IoTSmart.getCountryList(object : IoTSmart.ICountryListGetCallBack {
            override fun onFail(p0: String?, p1: Int, p2: String?) {

            }

            override fun onSucess(countrys: MutableList<IoTSmart.Country>?) {
                //获取指定地域
                val curList = countrys?.filter { country ->
                    country.domainAbbreviation == region
                }
                //获取当前地域
                curList?.let {
                    // filter returns a non-null list whenever countrys is non-null, so this let
                    // block is skipped only when the callback passes null.
                    val curUser = getUserInfo()?.userInfo
                    // An area code of 86 shows the fixed China string whether or not REGION
                    // matched anything. Otherwise the first matching country's areaName is shown.
                    // For example, area code 1 with two matches shows the first match, and no
                    // match leaves the text unchanged.
                    if (curUser?.areaCode == 86) {
                        findViewById<AppCompatTextView>(R.id.regionText)?.text =
                            getString(R.string.resource_china)
                    } else {
                        if (curList.isNotEmpty()) {
                            findViewById<AppCompatTextView>(R.id.regionText)?.text =
                                curList[0].areaName
                        }
                    }
                }

            }
        })

        // The left button of the action bar simply closes this page.
        mViewBind.mActionBar.setLeftClick {
            finish()
        }

        // Handlers are attached only after the rows' visibility has been set above.
        initEvent()
    }

    override fun initData() {
        // Any exception from looking up the current robot or starting the request is swallowed.
        // The page still works, but robotAll stays null.
        try {
            val curBean = getCRobotPos()
            // 获取设备属性值
            if (curBean != null) {
                getProData(curBean.iotId)
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Requests the device's properties through IPCManager. The callback hides the loading
     * indicator whatever the outcome, then parses the data string into Data with Gson and wraps it
     * as RobotAllStatus with code 200. A non-200 code or null data keeps the previous robotAll.
     */
    private fun getProData(mIotId: String) {
        tag("物模型数据","设置页面: 开始获取到properity的数据：")
        IPCManager.getInstance().getDevice(mIotId)
            .getRobotProperties(AliDefaultCallback(callback = { _, it ->
                tag("物模型数据","设置页面: 获取到properity的数据：${it?.code}---${it?.data}" )
                hideLoading()
                if (it != null && it.code == 200 && it.data != null) {
                    val data = GsonWrapper.fromJson(it.data.toString(), Data::class.java)
                    val robot = RobotAllStatus(200, data)
                    robotAll = robot
                }
            }))
    }


    fun initEvent() {
        //消息设置
        findViewById<RelativeLayout>(R.id.mMsg)?.click {
            // JumpUtils opens screens by route path string; the route must match a registered
            // destination.
            JumpUtils.JumpActivity(_mActivity, "/User/MsgSettingFragment")
        }
        //切换语言
        findViewById<RelativeLayout>(R.id.mLang)?.click {
            JumpUtils.JumpActivity(_mActivity, "/User/LanguageFragment")
        }

        //切换地域
        findViewById<RelativeLayout>(R.id.mRegion)?.click {

            // The message is built from four tip strings; outside Locale.CHINA a fifth is
            // appended. Span ranges come from indexOf on each piece. Each piece must therefore
            // occur in the text, and tip3 must follow tip2, because setSpan rejects a negative or
            // reversed range.
            val language = Hawk.get<Locale>("LANGUAGE")
            val question =
                ELContext.context.getString(R.string.resource_change_region_tip1) + ELContext.context.getString(R.string.resource_change_region_tip2) + ELContext.context.getString(
                    R.string.resource_change_region_tip3
                ) + ELContext.context.getString(R.string.resource_change_region_tip4)

            // Declared before the spans so that their onClick closures can dismiss the dialog. It
            // is assigned only in the run block below, and the closures read the variable when
            // clicked, so they see the built dialog.
            var mDialog: OneTextDialog? = null
            (if (language == Locale.CHINA) SpannableString(question) else SpannableString(question + ELContext.context.getString(
                R.string.resource_change_region_tip5
            ))).apply {

                // Worked case: with tip1 "A", tip2 "BB", tip3 "C" and tip4 "DD", the text is
                // "ABBCDD". The clickable blue link covers indices 1 to 3 ("BB"), and the red span
                // covers 4 to 6 ("DD").
                if (language == Locale.CHINA) {
                    val problemSpannable = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            mDialog?.dismiss()
                            // Network access is checked before navigating. When offline, a toast
                            // is shown and the dialog stays dismissed.
                            if (isNetworkAvailable(this@SettingActivity)) {
                                if (language == Locale.CHINA) {
                                    JumpUtils.JumpActivity(
                                        _mActivity,
                                        "/User/LoadWebViewActivity",
                                        ELContext.context.getString(R.string.resource_e1beeb750a84dff771bb12dc66bb49c6),
                                        "https://h5.app-vendor.example/shark/Problem/index.html"
                                    )
                                } else {
                                    JumpUtils.JumpActivity(
                                        _mActivity,
                                        "/User/LoadWebViewActivity",
                                        ELContext.context.getString(R.string.resource_e1beeb750a84dff771bb12dc66bb49c6),
                                        "https://h5.app-vendor.example/shark/en/Problem/index.html"
                                    )
                                }
                            } else {
                                toast(ELContext.context.getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
                            }
                        }
                    }
                    setSpan(
                        problemSpannable,
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip2)),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip3)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#0000FF")),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip2)),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip3)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // In this branch the text is exactly question, so question.length runs the red
                    // span to the end of the message.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF0000")),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip4)),
                        question.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // Outside Locale.CHINA the link opens HelpFragment in the app instead of a web
                    // page.
                    val filterSpannable = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            mDialog?.dismiss()
                            if (isNetworkAvailable(this@SettingActivity)) {
                                JumpUtils.JumpActivity(
                                    _mActivity, "/User/HelpFragment"
                                )
                            } else {
                                toast(ELContext.context.getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
                            }
                        }
                    }
                    setSpan(
                        filterSpannable,
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip2)),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip3)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#0000FF")),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip2)),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip3)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // The red span stops where tip5 begins, so the appended tip5 text keeps the
                    // default colour.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF0000")),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip4)),
                        indexOf(ELContext.context.getString(R.string.resource_change_region_tip5)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }.run {
                // The spanned text is handed to the dialog as its message. Both buttons only close
                // the dialog, so its links are the only way to navigate from it.
                mDialog = OneTextDialog.Builder(_mActivity)
                    .messageSpan(this)
                    .yes(ELContext.context.getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                    .setNegativeButton {
                        it.dismiss()
                    }
                    .setPositiveButton { dialog, which ->
                        dialog.dismiss()
                    }
                    .build()
                mDialog?.show()
            }

        }
        //快速建图
        findViewById<RelativeLayout>(R.id.mFastMap)?.click {
            JumpUtils.JumpActivity(_mActivity, "/User/FastMapActivity")
        }
        //清除缓存
        findViewById<RelativeLayout>(R.id.mCache)?.click {
            // The toast is shown first. The cache size is then read again after clearing, so the
            // label shows the size that remains.
            toast(ELContext.context.getString(R.string.resource_c81f50ef4fd6e1b1a0b84cdb5765ca2c))
            DataCleanManagerUtils.clearAllCache(_mActivity)
            findViewById<AppCompatTextView>(R.id.mTotalCache)?.text =
                DataCleanManagerUtils.getTotalCacheSize(_mActivity)
        }

        //恢复出厂设置
        findViewById<RelativeLayout>(R.id.mFactory)?.click {
            OneTextDialog.Builder(_mActivity)
                .message(ELContext.context.getString(R.string.resource_647a24136e4c63f5bf49202d20b83a7f))
                .yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .setNegativeButton {
                    it.dismiss()
                }
                .setPositiveButton { dialog, which ->
                    dialog.dismiss()
                }
                .build()?.show()
        }
        findViewById<AppCompatTextView>(R.id.mRemoveTv)?.click {
            tag("物模型数据","设置页面 ：robotAll是否非空：${robotAll != null}" )
            if (robotAll != null) {
                // isRobotInWorking takes the workMode and workStationState values and calls
                // exactly one of the three callbacks below. A busy robot or station shows a tip
                // dialog; otherwise LogoutActivity opens.
                isRobotInWorking(
                    robotAll?.data?.workMode?.value, robotAll?.data?.workStationState?.value,
                    object : IsRobotInWorkingInterface {
                        override fun robotWork() {
                            // The dialog is built only if the activity reference is still present.
                            _mActivity?.let { act ->
                                showCustomAlertDialog(
                                    act,
                                    R.layout.dialog_logout_tips,
                                    { mAlertDialog ->
                                        mAlertDialog.findViewById<TextView>(R.id.mGetIt)?.click {
                                            mAlertDialog.dismiss()
                                        }
                                    }
                                )
                            }
                        }

                        override fun stationWork() {
                            _mActivity?.let { act ->
                                showCustomAlertDialog(
                                    act,
                                    R.layout.dialog_logout_tips,
                                    { mAlertDialog ->
                                        mAlertDialog.findViewById<TextView>(R.id.mGetIt)?.click {
                                            mAlertDialog.dismiss()
                                        }
                                        // The text is replaced inside the init lambda after the
                                        // layout has been inflated. This gives the station case a
                                        // different message from the robot case, which keeps the
                                        // layout's default text.
                                        mAlertDialog.findViewById<TextView>(R.id.mContent)?.text =
                                            ELContext.context.getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd)
                                    }
                                )
                            }
                        }

                        override fun bothNotWorking() {
                            // LogoutActivity receives curlistDeviceBinded as a parcelable extra,
                            // which may be null.
                            JumpUtils.JumpActivityWithParceble(
                                _mActivity,
                                "/User/LogoutActivity",
                                curlistDeviceBinded
                            )
                        }
                    })
            } else {
                // Without a property snapshot the page is opened with no extra and no working
                // check.
                JumpUtils.JumpActivity(_mActivity, "/User/LogoutActivity")
            }
        }
        //退出登录
        findViewById<AppCompatTextView>(R.id.mLogout)?.click {
            OneTextDialog.Builder(_mActivity)
                .message(ELContext.context.getString(R.string.resource_5b1a0bc7a9a787eab58b7861d3ed364a))
                .yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .setNegativeButton {
                    it.dismiss()
                }
                .setPositiveButton { dialog, which ->
                    dialog.dismiss()
                    // When privacy consent is recorded, the SDK logout runs. The user info is
                    // captured first because onLogoutSuccess clears it with setUserInfo(null) but
                    // still needs the area code to pick a login screen.
                    if (isAgreePrivacy()) {
                        val mLoginInfo = getUserInfo()
                        LoginBusiness.logout(object : ILogoutCallback {
                            override fun onLogoutFailed(code: Int, error: String?) {
                                // On failure only a toast is shown; cookies, the stored user and
                                // this page are left as they are.
                                toast(ELContext.context.getString(R.string.resource_56a4477a2291806978721c736b810608))
                            }

                            override fun onLogoutSuccess() {
                                // Session cookies and the saved user are cleared. LOGOUT_SUCCESS
                                // is then posted as true so that other LiveEventBus observers can
                                // react.
                                NetworkApi.INSTANCE.cookieJar.clear()
                                setUserInfo(null)
                                //退出
                                LiveEventBus.get<Boolean>("LOGOUT_SUCCESS").post(true)
                                // Area code 86 goes to LoginActivity. Any other code, or missing
                                // user info, goes to InternationalLoginActivity.
                                if (mLoginInfo?.userInfo?.areaCode == 86) {
                                    Intent(
                                        this@SettingActivity,
                                        LoginActivity::class.java
                                    ).run {
                                        // FLAG_ACTIVITY_NEW_TASK is set before startActivity, and
                                        // finish() afterwards removes this page from the back
                                        // stack.
                                        flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                        startActivity(this)
                                    }
                                } else {
                                    Intent(
                                        this@SettingActivity,
                                        InternationalLoginActivity::class.java
                                    ).run {
                                        flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                        startActivity(this)
                                    }
                                }
                                finish()
                            }
                        })
                    } else {
                        // Without privacy consent the SDK logout is skipped. Only the local
                        // cookies and stored user are cleared before routing to LoginFragment. No
                        // LOGOUT_SUCCESS event is posted and this page is not finished.
                        NetworkApi.INSTANCE.cookieJar.clear()
                        setUserInfo(null)
                        JumpUtils.JumpActivity(_mActivity, "/User/LoginFragment")
                    }
                }
                .build()?.show()
        }
    }

}
