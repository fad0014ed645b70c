package com.ixsavo.module_base.ext.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsavo.module_base.util.loadCallBack.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/** Puts this view under LoadSir's state pages; onRetry runs when an error/empty page is tapped. */
@Suppress("UNCHECKED_CAST")
fun View.loadServiceInit(onRetry: () -> Unit): LoadService<Any> =
    LoadSir.getDefault().register(this) { onRetry() } as LoadService<Any>

@JvmName("loadServiceInitView")
fun loadServiceInit(view: View, onRetry: () -> Unit): LoadService<Any> = view.loadServiceInit(onRetry)

/** Shows the loading page. */
fun LoadService<*>.showLoading() = showCallback(LoadingCallback::class.java)

/** Item animation: 0 none, 1.. one of BaseQuickAdapter.AnimationType in order. */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(mode: Int) {
    if (mode == 0) {
        animationEnable = false
    } else {
        animationEnable = true
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[mode - 1])
    }
}

/** Click action that ignores taps within interval ms of the last accepted one. */
fun View.clickNoOneRepeat(interval: Long = 500, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (last == 0L || now - last >= interval) {
            last = now
            action(it)
        }
    }
}

/** As clickNoOneRepeat, with a longer (1 s) guard. */
fun View.clickTwoeRepeat(interval: Long = 1000, action: (View) -> Unit) = clickNoOneRepeat(interval, action)
