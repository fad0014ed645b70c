/*
 * Holds this module's app-wide context and wipes the stored login and crash data. AppRobot sets
 * the context at startup, and cleanCache is called on logout and when the main screen hits a
 * JSON-parse crash.
 */
package com.ixsavo.www

import android.content.Context

import com.orhanobut.hawk.Hawk
import com.tencent.mmkv.MMKV
import com.ixsavo.module_base.LOCAL_LOGIN_USER_INFO
import com.ixsavo.module_base.util.userInfo

object ELContext {
    //主程序 context
    @JvmStatic
    @get:JvmName("context")
    lateinit var context: Context

    fun getContext(): Context = context

    /**
     * 用户退出后 清理缓存消息
     */
    fun cleanCache(){
        userInfo = null
        LOCAL_LOGIN_USER_INFO = null
        var deleteCount = 0
        // Each key gets at most three delete attempts: the loop stops on the first success or
        // after the third failure.
        while (!Hawk.delete("LOGIN_INFO")){
            deleteCount++
            if (deleteCount==3){
                break
            }
        }
        deleteCount = 0

        while (!Hawk.delete("crash_count")){
            deleteCount++
            if (deleteCount==3){
                break
            }
        }
        deleteCount = 0

        while (!Hawk.delete("crash_time")){
            deleteCount++
            if (deleteCount==3){
                break
            }
        }

        // Clearing "app" also removes the start times AppRobot records on each launch.
        MMKV.mmkvWithID("app").clearAll()
        MMKV.mmkvWithID("robot").clearAll()
    }
}
