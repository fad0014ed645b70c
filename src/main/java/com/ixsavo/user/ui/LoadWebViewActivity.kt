/*
 * Shows web content passed in through intent extras: "FIRSTTAG" sets the title and "SECENDTAG"
 * holds the content. initView configures the WebView and chooses how to load the content. A value
 * starting with "http" is loaded as a URL with a download listener, one starting with "file" is
 * loaded as a URL, and anything else is rendered as HTML. Without a network connection, the
 * WebView is hidden and a toast is shown instead. The toolbar's back button walks back through the
 * page history before closing. The mWebBack icon closes at once, and every close runs
 * destroyWebView before finish.
 */
package com.ixsavo.user.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.network.NetworkUtil
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.FragmentLoadWebviewBinding
import com.ixsavo.user.ui.utils.MyWebViewDownLoadListener
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

class LoadWebViewActivity  : BaseActivity1<UserViewModel, FragmentLoadWebviewBinding>() {

    /**
     * A startsWith check on this prefix matches both http and https addresses.
     */
    private val URL_START = "http"

    var url:String? = null

    var mTitle:String? = null

    /**
     * When non-blank, initView hides the mWebBack close icon.
     */
    var isShow : String? = null
    override fun initView(savedInstanceState: Bundle?) {
        mTitle = intent.getStringExtra("FIRSTTAG")
        url = intent.getStringExtra("SECENDTAG")
        if (mTitle!= null)findViewById<AppCompatTextView>(R.id.mTitleTv)?.text = mTitle
        if (isShow != null && isShow!!.isNotBlank()){
            findViewById<AppCompatImageView>(R.id.mWebBack)?.visibility = View.GONE
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        findViewById<Toolbar>(R.id.mBackToolbar).setNavigationIcon(R.mipmap.back)
        findViewById<Toolbar>(R.id.mBackToolbar)?.setNavigationOnClickListener { onBackClick(this,it) }
        findViewById<AppCompatImageView>(R.id.mWebBack)?.click {
            destroyWebView()
            finish()
        }
        // The check runs before any WebView setup, so offline none of the settings, client or
        // listener below are applied.
        if (NetworkUtil.isNetworkAvailable(this)) {
            findViewById<WebView>(R.id.mWebView).visibility = View.VISIBLE
            val settings: WebSettings = findViewById<WebView>(R.id.mWebView).settings
            settings.cacheMode = WebSettings.LOAD_NORMAL
            // 设置与Js交互的权限
            settings.javaScriptEnabled = true
            // Pages from file URLs cannot read other file URLs or content from any origin.
            // allowFileAccess below still lets file URLs themselves load.
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            // 设置允许JS弹窗
            settings.javaScriptCanOpenWindowsAutomatically = true

            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            settings.builtInZoomControls = false

            //打开页面时， 自适应屏幕
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            // 设置自动加载图片
            settings.loadsImagesAutomatically = true
            // 设置编码格式
            settings.defaultTextEncodingName = "utf-8"

            settings.displayZoomControls = false
            settings.setSupportZoom(true)
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // An HTTPS page will not load HTTP subresources. The setting exists only from
                // Lollipop, hence the version guard.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // Returning true after loadUrl keeps every navigation inside this WebView rather than
            // handing it to another app.
            findViewById<WebView>(R.id.mWebView).webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    view?.loadUrl(request?.url?.toString()!!)
                    return true
                }
            }
            // For example, a value starting with "https" takes this branch. "file:" content takes
            // the next branch. "<p>Hi</p>" falls to the last one and is rendered as HTML with no
            // base URL.
            if (url?.startsWith(URL_START) == true) {
                findViewById<WebView>(R.id.mWebView).setDownloadListener(MyWebViewDownLoadListener(this))
                findViewById<WebView>(R.id.mWebView).loadUrl(url!!)
            } else if (url?.startsWith("file") == true) {
                // File and inline content are shown with the largest text size; remote pages keep
                // the default.
                findViewById<WebView>(R.id.mWebView).settings.textSize = WebSettings.TextSize.LARGEST
                findViewById<WebView>(R.id.mWebView).loadUrl(url!!)
            } else {
                // anything else is treated as inline HTML content
                findViewById<WebView>(R.id.mWebView).settings.textSize = WebSettings.TextSize.LARGEST
                // A missing extra leaves url null, so nothing is loaded and the visible WebView
                // stays blank.
                if (url != null) {
                    findViewById<WebView>(R.id.mWebView).loadDataWithBaseURL(
                        null,
                        url!!,
                        "text/html",
                        "utf-8",
                        null
                    )
                }
            }
        } else {
            findViewById<WebView>(R.id.mWebView).visibility = View.GONE
            toast(ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
        }
    }

    override fun initData() {

    }

    /**
     * Steps back one page while the WebView has history. Only when there is none is the WebView
     * torn down and the activity finished.
     */
    private fun onBackClick(activity: LoadWebViewActivity, it: View?) {
        if (findViewById<WebView>(R.id.mWebView).canGoBack()){
            findViewById<WebView>(R.id.mWebView).goBack()
        }else{
            activity.destroyWebView()
            finish()
        }
    }

    /**
     * Tears down in a fixed order: detach from the parent, stop loading, disable JavaScript, clear
     * history and content, remove child views, then destroy. The view is destroyed last so the
     * earlier calls act on a live instance. The safe call skips everything if the view is not
     * found.
     */
    fun destroyWebView() {
        val wb = findViewById<WebView>(R.id.mWebView)
        wb?.apply {
            val parent = parent
            // Detaching first removes the WebView from the layout before it is destroyed.
            if (parent != null && parent is ViewGroup) {
                parent.removeView(this)
            }

            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
        }


    }
}
