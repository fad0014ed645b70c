/*
 * Opens routed screens through ARouter by path and packs up to three typed arguments as extras.
 * Every overload builds a postcard for the path and adds its arguments in order under the three
 * fixed keys, as strings, ints or parcelables. It then navigates either plainly or, given an
 * activity and a request code, for a result.
 */
package com.ixsavo.router

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a routed screen. Extras go under "FIRSTTAG", "SECENDTAG" and "THIRDTAG" in argument
 * order; a null context starts the screen from the application.
 */
object JumpUtils {
    /**
     * These keys must match, spelling included, the keys that the receiving screens' injectors
     * read; a renamed key means that argument is not found on arrival.
     */
    private const val FIRST = "FIRSTTAG"
    private const val SECOND = "SECENDTAG"
    private const val THIRD = "THIRDTAG"

    fun JumpActivity(context: Context?, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }

    fun JumpActivity(context: Context?, path: String, first: String?) {
        ARouter.getInstance().build(path).withString(FIRST, first).navigation(context)
    }

    fun JumpActivity(context: Context?, path: String, first: String?, second: String?) {
        ARouter.getInstance().build(path).withString(FIRST, first).withString(SECOND, second)
            .navigation(context)
    }

    /**
     * This overload and the next differ only in which slot carries the Int, so the receiver has to
     * read each key with the matching type.
     */
    fun JumpActivity(context: Context?, path: String, first: String?, second: Int) {
        ARouter.getInstance().build(path).withString(FIRST, first).withInt(SECOND, second)
            .navigation(context)
    }

    fun JumpActivity(context: Context?, path: String, first: Int, second: String?) {
        ARouter.getInstance().build(path).withInt(FIRST, first).withString(SECOND, second)
            .navigation(context)
    }

    fun JumpActivityWithParceble(path: String, first: Parcelable?) {
        JumpActivityWithParceble(null, path, first)
    }

    fun JumpActivityWithParceble(context: Context?, path: String, first: Parcelable?) {
        ARouter.getInstance().build(path).withParcelable(FIRST, first).navigation(context)
    }

    /**
     * Here the Int extras are optional: a null leaves its key out of the bundle instead of storing
     * a value. For example, second = 2 with third = null puts only FIRSTTAG and SECENDTAG.
     */
    fun JumpActivityWithParceble(context: Context?, path: String, first: Parcelable?, second: Int?, third: Int?) {
        val postcard = ARouter.getInstance().build(path).withParcelable(FIRST, first)
        second?.let { postcard.withInt(SECOND, it) }
        third?.let { postcard.withInt(THIRD, it) }
        postcard.navigation(context)
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCode;
     * AfterSalesActivity passes 9910 and reloads its list when that code returns.
     */
    fun JumpActivityForResult(activity: Activity, path: String, requestCode: Int) {
        ARouter.getInstance().build(path).navigation(activity, requestCode)
    }

    fun JumpActivityForResult(activity: Activity, path: String, requestCode: Int, first: String?, second: String?) {
        ARouter.getInstance().build(path).withString(FIRST, first).withString(SECOND, second)
            .navigation(activity, requestCode)
    }
}
