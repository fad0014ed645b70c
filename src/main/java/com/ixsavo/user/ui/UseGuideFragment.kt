/*
 * Hosts one WebView that loads a bundled asset page, passing the url string as its query, and
 * tears that WebView down when the fragment's view is destroyed. setUrl must be called before
 * initView runs, because url is lateinit and read there.
 */
package com.ixsavo.user.ui

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import com.ixsavo.module_base.fragment.BaseFragment1
import com.ixsavo.user.databinding.FragmentUseGuideBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

class UseGuideFragment :  BaseFragment1<UserViewModel, FragmentUseGuideBinding>() {

    /**
     * Reading it before setUrl throws UninitializedPropertyAccessException.
     */
    private lateinit var url : String

    override fun initView(savedInstanceState: Bundle?) {
        val settings = mViewBind.mGuideWebView.settings
        // Uses cached content whenever present, even if stale, and goes to the network only when
        // the cache misses.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.setAllowFileAccess(true)
        settings.setAllowContentAccess(true)
        settings.useWideViewPort = true //将图片调整到适合webview的大小
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.builtInZoomControls = true //设置支持缩放
        settings.displayZoomControls = false
        settings.setSupportZoom(true) //支持缩放，默认为true
        settings.loadsImagesAutomatically = true //支持自动加载图片
        settings.defaultTextEncodingName = "utf-8" //设置编码格式
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH) //提高渲染的优先级
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // 设置插件
        settings.pluginState = WebSettings.PluginState.ON
        // The string is appended after "?" as is, with no encoding, so index.html receives it as
        // its query string.
        mViewBind.mGuideWebView.loadUrl("file:///android_asset/index.html?" + url)
    }

    fun setUrl(url: String) {
        this@UseGuideFragment.url = url
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView(), while mViewBind still refers to this view.
        destroyWebView()
        super.onDestroyView()
    }

    private fun destroyWebView() {
        val webView = mViewBind.mGuideWebView
        // Detaches the WebView from its parent first, then stops loading and clears its state
        // before destroy() releases it.
        if (webView.parent != null) {
            val parent = webView.parent
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }
        }
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.clearHistory()
        webView.clearView()
        webView.removeAllViews()
        webView.destroy()
    }
}
