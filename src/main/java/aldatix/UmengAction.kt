/*
 * Wraps the Umeng analytics and crash SDKs in one singleton. initUmeng must run first with the
 * Application: it pre-initializes the common component, sets the crash version details, then fully
 * initializes and turns on automatic page collection. After that, events and caught exceptions go
 * to MobclickAgent.
 */
package aldatix

import android.app.Application
import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash
import com.umeng.umcrash.UMCrashCallback

object UmengAction {

    fun initUmeng(application: Application){
        UMConfigure.setLogEnabled(false)

        // 初始化配置，预初始化友盟的公共组件
        UMConfigure.preInit(application, "YOUR_UMENG_APPKEY", "umeng")

        // 初始化UMCrash
        UMCrash.setAppVersion("1.0.3", "release", "2023112215")

        // Full init comes after preInit and the crash version setup, so those settings apply from
        // the start.
        UMConfigure.init(application, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }


    /**
     * 统计事件
     * @param event String
     * @param p Map<String, Any>
     * @return Unit
     */
    fun umentEventAction(context: Context, event: String, p: Map<String, Any?>){
        MobclickAgent.onEventObject(context, event, p)
    }


    /**
     * 上报崩溃
     * @param context Context
     * @param e Throwable
     */
    fun crashReport(context: Context, e: Throwable){
        UMCrash.registerUMCrashCallback(object : UMCrashCallback {
            override fun onCallback(): String {
                return ""
            }
        })
        // The throwable is sent through the analytics agent, after the crash callback is
        // registered.
        MobclickAgent.reportError(context, e)
    }
}
