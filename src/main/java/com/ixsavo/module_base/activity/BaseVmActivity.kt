/*
 * Base activity that binds a ViewModel to the page and centralizes loading dialogs, error notices
 * and logout handling. onCreate registers for error notices, injects router arguments, sets the
 * content view and creates the loading dialog, then runs init, which calls initView, initData and
 * createObserver in that order. Errors reported through ErrorNotice arrive in onNotify, which
 * hides loading and then either toasts or opens the login dialog. A true LOGOUT_SUCCESS event
 * finishes the page.
 */
package com.ixsavo.module_base.activity

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.Ktx
import com.ixsavo.module_base.R
import com.ixsavo.module_base.ext.getVmClazz
import com.ixsavo.module_base.network.manager.NetState
import com.ixsavo.module_base.network.manager.NetworkStateManager
import com.ixsavo.module_base.network.request.ErrorNotice
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.util.isDestroy
import com.ixsavo.module_base.util.isNetworkAvailable
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_base.view.promptlibrary.PromptDialog
import com.ixsavo.module_base.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt

/**
 * desc   : VM Framework Activity基类
 *
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity(), ErrorNotice.ErrorListener, CustomAdapt {
    var oneTextDialog: OneTextDialog? = null

    /**
     * Pending auto-hide for the black loading dialog; set by showBlackLoading and cancelled in
     * hideLoading.
     */
    private var mTimeoutJob: Job? = null

    //该类绑定的ViewModel
    lateinit var mViewModel: VM

    //上下文
    lateinit var _mActivity: Activity
        protected set

    /**
     * The JvmName keeps this function's JVM signature from colliding with the getter Kotlin
     * generates for _mActivity.
     */
    @JvmName("get_mActivityFun") fun get_mActivity(): Activity = _mActivity

    protected lateinit var mLoadingDialog: PromptDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the ErrorNotice listener whose onNotify handles reported
        // errors.
        ErrorNotice.reg(this)
        // 页面接受的参数方法
        ARouter.getInstance().inject(this)
        //页面数据初始化方法
        val view = initDataBind()
        //是否第一次加载
        if (view != null) {
            // A non-null view from initDataBind is used; otherwise the layout resource from
            // layoutId is set.
            setContentView(view)
        } else {
            setContentView(layoutId())
        }
        // _mActivity and mLoadingDialog are set before init, so initView and initData can already
        // use them, for example through showBlackLoading.
        _mActivity = this
        mLoadingDialog = PromptDialog(_mActivity)
        init(savedInstanceState)
        finishSelf()

    }

    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * Order matters: mViewModel is lateinit, so createViewModel must run before registerUiChange
     * and before any subclass hook reads it.
     */
    private fun init(savedInstanceState: Bundle?) {
        //页面数据初始化方法
        mViewModel = createViewModel()
        //页面事件监听的方法，一般用于ViewModel层转到UI层的事件通知
        registerUiChange()
        //页面view处理相关
        initView(savedInstanceState)

        initData()

        //观察者
        createObserver()
        // Forwards each network state change to onNetworkStateChanged, which does nothing unless
        // overridden.
        NetworkStateManager.instance.mNetworkStateCallback.observeInActivity(this, Observer {
            onNetworkStateChanged(it)
        })
    }

    //创建viewModel
    private fun createViewModel(): VM {
        // ViewModelProvider keeps the instance for this activity, so a recreated activity gets the
        // existing ViewModel back.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * 注册UI 事件
     */
    private fun registerUiChange() {
        //显示弹窗
        mViewModel.loadingChange.showDialog.observeInActivity(this, Observer {
            showLoading(it)
        })
        //关闭弹窗
        mViewModel.loadingChange.dismissDialog.observeInActivity(this, Observer {
            dismissLoading()
        })
    }

    /**
     * 关闭当前页面
     */
    private fun finishSelf() {
        // Observed with this activity as lifecycle owner; a true value finishes the page, a false
        // one is ignored.
        LiveEventBus.get("LOGOUT_SUCCESS", Boolean::class.java).observe(this) {
            if (it) {
                Log.d("TAG", "LOGOUT_SUCCESS!")
                finish()
            }
        }
    }

    /**
     * 初始化View
     */
    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /**
     * 创建liveData观察者
     */
    abstract fun createObserver()

    abstract fun layoutId(): Int
    open fun initDataBind(): View? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog if one was assigned, then closes any login dialog shown through
        // Ktx.
        if (oneTextDialog!=null){
            oneTextDialog?.dismiss()
        }
        Ktx.dismissToLoginDialog()
    }

    /**
     * 显示loading
     * @param message String
     */
    abstract fun showLoading(message: String = ELContext.getContext().getString(R.string.resource_40228602896c030fad07ccd0be7ea126))

    /**
     * With isBaseOnWidth false, AutoSize scales this page against a design height of 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812F

    }

    /**
     * 是否参考宽度
     * @return Boolean
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * 关闭loading
     */
    abstract fun dismissLoading()
    /**
     * Returns true when nothing is shown because the activity is destroyed or no network is
     * available, false once the dialog is up; isAnim picks animated or plain loading.
     */
    fun showBlackLoading(msg: String, isAnim: Boolean = true, timeout: Int = 15): Boolean {
        if (isDestroyed) {
            return true
        }
        var isShow = false
        if (isNetworkAvailable(_mActivity)) {
            if (isAnim) {
                mLoadingDialog?.showLoading(msg)
            } else {
                mLoadingDialog?.showLoadingNoAnim(msg)

            }
            isShow = mLoadingDialog != null
        } else {
            return true
        }
        //超时自动关闭
        if (isShow) {
            mTimeoutJob =
                CoroutineScope(Dispatchers.IO).launch {
                    // timeout is in seconds: the default 15 waits 15000 ms before hideLoading
                    // closes the dialog.
                    delay(timeout * 1000L)
                    hideLoading()
                }
        }
        return false
    }

    fun hideLoading() {
        // hideLoading may be called from the IO timeout coroutine, so the cancel and dismiss are
        // posted to the UI thread.
        if (!_mActivity.isDestroyed) {
            _mActivity.runOnUiThread {
                mTimeoutJob?.cancel()
                if (mLoadingDialog != null) {
                    mLoadingDialog?.dismissImmediately()
                }

            }
        }

    }

    fun tag(tag: String, data: Any?) {
        LogUtils.tag(tag).d(data)
        LogUtils.getLog2FileConfig().flushAsync()
    }

    // 添加下面的数组，支持可变数量的参数
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // 遍历数组中的所有viewModels
        for (viewModel in viewModels) {
            // 显示弹窗
            viewModel.loadingChange.showDialog.observeInActivity(this, Observer { message ->
                showLoading(message)
            })
            // 关闭弹窗
            viewModel.loadingChange.dismissDialog.observeInActivity(this, Observer {
                // Same wiring as registerUiChange, for extra ViewModels whose loading events
                // should drive this page's dialog.
                dismissLoading()
            })
        }
    }

    /**
     * 吐司
     * @param s String? 内容
     */
    fun toast(s: String?) {
        // Posted to the UI thread so callers off the main thread can toast.
        runOnUiThread {
            ToastUtil.showTextToas(_mActivity, s)
        }
    }

    /**
     * @param color Int 获取颜色
     * @return Int
     */
    fun color(@ColorRes color: Int): Int {
        return ContextCompat.getColor(_mActivity, color)
    }

    override fun onNotify(code: Int, msg: String) {
        this.runOnUiThread {
            hideLoading()
            // Code 401 and codes 10050 and 10061 all open the login dialog; 29003 and 29004 are
            // dropped silently; 2096, 2106, 2087 and 2088 show fixed resource messages; any other
            // code toasts msg as given.
            when (code) {
                401 -> {
                    toLogin(code)
                }

                2096 -> {
                    toast(ELContext.getContext().getString(R.string.resource_f6b37ab6881fab8a22f3098fb7f14575))
                }

                2106 -> {
                    toast(ELContext.getContext().getString(R.string.resource_9b5d2e8fcabafcc4dd8c6f83478f2078))
                }

                10050, 10061 -> {
                    toLogin(401)
                }

                2087 -> {
                    toast(ELContext.getContext().getString(R.string.resource_d7f8c784c491927805ffab3543075ce4))
                }

                2088 -> {
                    toast(ELContext.getContext().getString(R.string.resource_dd6b4e2f787aa007b8c68677ccdc55a1))
                }

                29003, 29004 -> {

                }

                else -> {
                    toast(msg)
                }
            }
        }
    }

    fun toLogin(code: Int) {
        // Skipped when the page is already destroyed; code is only logged, and the dialog always
        // shows the same log-in-again message.
        if (!isDestroy(this)) {
            LogUtils.tag("弹框失效").d("新架构失效弹框$code")
            LogUtils.getLog2FileConfig().flushAsync()
            val defaultMessage = ELContext.getContext().getString(R.string.Please_log_in_again)
            Ktx.toLoginDialog(defaultMessage)
        }
    }
}
