/*
 * Sets up the application once per start, and only in the main app process. onCreate runs in
 * order: module contexts, logging, Hawk and MMKV storage, the start-time record, ARouter, the
 * privacy-gated Alibaba and Umeng SDKs with crash protection, the event bus, region and language,
 * the shared view models, LoadSir, the refresh header and AutoSize. The static instance and view
 * model fields in the companion are set here and read elsewhere, so they must not be used before
 * onCreate has assigned them. The crash handling set up by openCrashProtected sends JSON-parse
 * crashes to uncaughtException, which either relaunches the app or returns to the home screen.
 */
package com.ixsavo.www

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.webkit.WebView

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.alink.linksdk.tools.ThreadTools
import com.aliyun.iot.aep.sdk.IoTSmart
import com.apkfuns.log2file.LogFileEngineFactory
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.ldrobot.base_library.LDSdkInit
import com.ldrobot.base_library.utils.DensityUtil
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.mmkv.MMKV
import com.ixsavo.module_base.BaseApp
import com.ixsavo.module_base.SDKInitHelper
import com.ixsavo.module_base.getTopActivity
import com.ixsavo.module_base.isAgreePrivacy
import com.ixsavo.module_base.util.LogUtil
import com.ixsavo.module_base.util.loadCallBack.EmptyCallback
import com.ixsavo.module_base.util.loadCallBack.ErrorCallback
import com.ixsavo.module_base.util.loadCallBack.LoadingCallback
import com.ixsavo.module_base.util.userInfo
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.router.JumpUtils
import com.ixsavo.www.event.AppViewModel
import com.ixsavo.www.event.EventViewModel

import aldatix.UmengAction

import java.util.Locale

import me.jessyan.autosize.AutoSize

class AppRobot : BaseApp() {

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // Runs before anything else so every module's ELContext already holds a context when later
        // setup code reads it.
        initLanguageContext(this)
        instance = this
        var processName: String? = null
        // Inside this block, this is the package name string, and the return below leaves onCreate
        // itself, so no step after this block runs in secondary processes.
        with(packageName) {
            processName =
                ThreadTools.getProcessName(instance, android.os.Process.myPid())
            //是否为主应用进程
            if (this != processName) {
                return
            } else {
                //自定义log配置
                initLog(this)
            }
        }
        //数据库实例化(在做推送初始化之前在实例化当前数据库实例化)
        Hawk.init(instance).build()

        //mmkv 初始化
        MMKV.initialize(instance.filesDir.absolutePath + "/mmkv")
        // The "app" store is the one ELContext.cleanCache wipes, so both start times are lost on
        // logout.
        val mmkv = MMKV.mmkvWithID("app")

        val lastStartTime = mmkv.decodeString("app_start_time",null)
        // On the very first start only app_start_time is written; on later starts the previous
        // start time moves to app_last_start_time, e.g. a stored "2020-01-01 08:00:00" becomes the
        // last start and now becomes the current start.
        if (lastStartTime == null){
            mmkv.encode("app_start_time", TimeUtils.millis2String(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"))
        }else{
            mmkv.encode("app_last_start_time",lastStartTime)
            mmkv.encode("app_start_time", TimeUtils.millis2String(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"))
        }

        //添加组件化跳转arouter路由
        ARouter.openDebug()
        ARouter.init(this@AppRobot) // 尽可能早，推荐在Application中初始化
        //如果没有同意用户协议，则不初始化阿里sdk
        if (isAgreePrivacy()) {
            initAli()
        }
        // The bus and the view models are set up whether or not privacy was accepted; only initAli
        // depends on it.
        initBus()
        initRegionLanguage()
        // Both view models come from the app-wide provider inherited from BaseApp, so every screen
        // that reads these fields shares one instance.
        eventViewModelInstance = getAppViewModelProvider().get(EventViewModel::class.java)
        appViewModelInstance = getAppViewModelProvider().get(AppViewModel::class.java)
        //context 注册
        DensityUtil.setContext(instance)
        LDSdkInit.setDebug(false)
        //loadsir 初始化
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()
        //smartRefresh 头部样式配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            //全局设置（优先级最低）
            layout.setPrimaryColorsId(R.color.transparent, R.color.black)
            // This header becomes the default for every SmartRefreshLayout without its own header.
            ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate)
        }
        AutoSize.initCompatMultiProcess(instance)
        MultiDex.install(instance)
    }

    /**
     * Two configurations are set: console logging tagged with the given package name, and file
     * archiving into the external cache directory. Only entries at level 1 or above with one of
     * the listed tags are written to the daily file, e.g. app-20240101.txt; all other tags reach
     * the console only.
     */
    fun initLog(packageName: String){
        LogUtils
            .getLogConfig()
            .configAllowLog(true)//是否输出日志
            .configTagPrefix(packageName)//设置全局的tag前缀，暂不支持动态修改
            .configShowBorders(true)//是否显示边框
            .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}")//日志格式

        LogUtils.getLog2FileConfig()
            .configLog2FileEnable(true)//启用log存档
            .configLogFileEngine(LogFileEngineFactory(instance))//log存檔格式
            .configLog2FilePath(instance.externalCacheDir?.path)//保存位置
            .configLog2FileNameFormat("app-%d{yyyyMMdd}.txt")//保存文件命名
            .configLog2FileLevel(1)
            //只存档以下 tag 的日志
            .configLogFileFilter { _, tag, _ ->
                when(tag){
                    "物模型数据" ->{ true}
                    "长链接状态" ->{true}
                    "推送数据" ->{true}
                    "基本指令" ->{true}
                    "异常消息" ->{true}
                    "配网" ->{true}
                    "网络请求" ->{true}
                    "弹框失效" ->{true}
                    else -> false
                }
            }
    }


    /**
     * 设置ELContext中的 context
     */
    private fun initLanguageContext(context: Context){
        // ELContext here is this module's own object; the three lines after it set the same
        // context in the base, robot and user modules.
        ELContext.context = context
        com.ixsavo.module_base.ELContext.context = context
        com.ixsavo.module_robot.ELContext.context = context
        com.ixsavo.user.ELContext.context = context
    }

    /**
     * Scans the running processes for the given pid and returns its name, or null if the system
     * gives no list or no entry matches.
     */
    private fun getProcessName(cxt: Context, pid: Int): String? {
        val am = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = am.runningAppProcesses ?: return null
        for (procInfo in runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName
            }
        }
        return null
    }


    /**
     * 区域功能模块下 初始化 appContext 相关 region language等相关
     */
    fun initRegionLanguage(){
        // These three puts run on every start, so the stored language, region and code are always
        // China, "CN" and 86 when the lines below read them.
        Hawk.put("LANGUAGE",Locale.CHINA)
        Hawk.put("REGION","CN")
        Hawk.put("CODE",86)

        var language = Hawk.get<Locale>("LANGUAGE")
        if (language == null){
            if (userInfo != null){
                language =  Locale.CHINA
            }else{
                val languageDef = Locale.getDefault().language
                when(languageDef){
                    "zh" -> {
                        language = Locale.CHINA
                    }
                    "ko" -> {
                        language = Locale.KOREA
                    }
                    else -> {
                        language = Locale.US
                    }
                }
            }
            Hawk.put("LANGUAGE", language)
            LanguageUtils.applyLanguage(language!!)
        }


        // Maps the chosen locale to the language tag the IoT SDK expects; any locale other than
        // these three is given "en-US".
        when(language){
            Locale.CHINA ->{
                IoTSmart.setLanguage("zh-CN")
            }
            Locale.KOREA ->{
                IoTSmart.setLanguage("ko-KR")
            }
            Locale.US ->{
                IoTSmart.setLanguage("en-US")
            }
            else -> {
                IoTSmart.setLanguage("en-US")
            }
        }

        // Created and destroyed at once, before the locale is applied to the resources below.
        WebView(this).destroy()

        val defaultLanguage = getCurrentLanguageLocale()
        //如果为空，则将该语言设置到本地
        if (LanguageUtils.getAppliedLanguage() == null) {
            //设置应用语言类型
            SPUtils.getInstance("Utils").put("KEY_LOCALE", defaultLanguage.language + "$" + defaultLanguage.country, true)
        }
        //动态设置应用语言类型
        LanguageUtils.updateAppContextLanguage(language!!, null)
        val systemResource = Resources.getSystem()
        val appResource = getResources()
        // Applied to both the system and the app Resources so that text from either source follows
        // the chosen locale.
        applyLanguage(this,systemResource,language!!)
        applyLanguage(this,appResource,language!!)
        // Region and dial code are only filled in when missing and a user is logged in.
        if (Hawk.get<String>("REGION") == null){
            if (com.ixsavo.module_base.util.userInfo != null){
                Hawk.put("REGION","CN")
            }
        }
        if (Hawk.get<Int>("CODE") == null){
            if (com.ixsavo.module_base.util.userInfo != null){
                Hawk.put("CODE",86)
            }
        }
    }

    fun getCurrentLanguageLocale(): Locale {
        return Locale.CHINA
    }

    /**
     * Writes the locale into the given Resources' own configuration: through a LocaleList on API
     * 24 and above, through setLocale below that. updateConfiguration then applies it to that
     * Resources object in place.
     */
    fun applyLanguage(context: Context,resources: Resources,locale: Locale) {
        val config = resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(LocaleList(locale))
        } else {
            config.setLocale(locale)
        }
        context.createConfigurationContext(config)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Records the start time as crash_time and then routes crashes to uncaughtException in two
     * ways: through the default handler for other threads, and through a task on the main looper.
     * That task calls Looper.loop() again inside a try, so an exception thrown on the main thread
     * is caught, reported, and the loop starts again instead of ending the process.
     */
    private fun openCrashProtected(){
        Hawk.put("crash_time",System.currentTimeMillis())
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            uncaughtException(t,e)
        }
        Handler(Looper.getMainLooper()).post {
            while (true){
                try {
                    Looper.loop()
                }catch (e:Throwable){
                    e.printStackTrace()
                    uncaughtException(Looper.getMainLooper().thread,e)
                }
            }
        }
    }
    @SuppressLint("CheckResult")
    private fun uncaughtException(t: Thread, e:Throwable){
        UmengAction.crashReport(instance, e)
        // Only crashes whose cause is a JsonSyntaxException get handling past the Umeng report;
        // any other cause is only reported.
        when(e.cause){
            is JsonSyntaxException ->{
                // On the main screen the stored login and crash data are wiped and the app
                // relaunches; on any other screen it is closed and the user is sent to the home
                // fragment.
                if (getTopActivity() is MainActivity){
                    ELContext.cleanCache()
                    AppUtils.relaunchApp()
                }else{
                    getTopActivity().finish()
                    val lastCrashTime = Hawk.get<Long>("crash_time",0)
                    val nowTime = System.currentTimeMillis()
                    LogUtil.d("time is ${nowTime - lastCrashTime}")
                    // A crash counts only if at least 3000 ms passed since the last counted one,
                    // e.g. with crash_time 10000 a crash at 12000 is not counted, while one at
                    // 14000 raises crash_count and sets crash_time to 14000.
                    if (nowTime-lastCrashTime>=3000){
                        Hawk.put("crash_count", Hawk.get<Int>("crash_count",0)+1)
                        Hawk.put("crash_time", nowTime)
                    }
                    JumpUtils.JumpActivity(getTopActivity(),"/Home/MainFragment","1")
                }
            }
        }
    }

    private fun initBus() {
        LiveEventBus.config()
            .setContext(instance)
            .lifecycleObserverAlwaysActive(true)
            .autoClear(true)
    }

    companion object{
        lateinit var instance: AppRobot
        lateinit var eventViewModelInstance: EventViewModel
        lateinit var appViewModelInstance: AppViewModel
    }

    private var oneTextDialog: OneTextDialog? = null


    /**
     * Called only once privacy has been accepted; crash protection comes last, after Umeng, which
     * uncaughtException uses for its reports.
     */
    fun initAli(){
        SDKInitHelper.init(instance)
        UmengAction.initUmeng(this)
        openCrashProtected()

    }

}
