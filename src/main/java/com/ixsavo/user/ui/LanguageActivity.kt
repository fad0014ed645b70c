/*
 * Lets the user pick Chinese, English or Korean as the app language. initView reads the saved
 * Locale from Hawk under "LANGUAGE" and highlights the matching row. It then calls initEvent,
 * whose row clicks pass a different locale to langReload. langReload stores the choice under the
 * same key, tells the IoTSmart SDK and switches the app locale through LanguageUtils.
 */
package com.ixsavo.user.ui

import android.os.Bundle
import android.view.View
import com.aliyun.iot.aep.sdk.IoTSmart
import com.blankj.utilcode.util.LanguageUtils
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.FragmentLanguageBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel
import kotlinx.android.synthetic.main.fragment_language.*
import java.util.Locale

class LanguageActivity : BaseActivity1<UserViewModel, FragmentLanguageBinding>() {

    /**
     * Current language as read in initView; the click handlers compare against it to ignore taps
     * on the active row. langReload's parameter shadows this field, so a selection does not
     * reassign it.
     */
    private lateinit var local: Locale

    override fun initView(savedInstanceState: Bundle?) {
        // titleBar keeps the ll view clear of the status bar, and dark status-bar text suits the
        // light header.
        ImmersionBar.with(this).titleBar(mViewBind.ll)
            .statusBarDarkFont(true)
            .init()
        // The key must match the one langReload writes. A stored locale other than the three
        // handled matches no branch below, so every row keeps its layout styling.
        local = Hawk.get<Locale>("LANGUAGE")
        // Each branch restyles all three rows, so only the active one gets text_blue,
        // btn_bg_stroke and the resource_e122… label. For example, Locale.US makes mEnglish and
        // mUseEnglish blue, while the Chinese and Korean rows get color_FF888888,
        // btn_bg_gray_stroke and resource_use.
        when (local) {
            Locale.CHINA -> {
                mSimplifiedChinese?.setTextColor(color(R.color.text_blue))
                mUseChinese.text = ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                mUseChinese.setBackgroundResource(R.drawable.btn_bg_stroke)
                mUseChinese?.setTextColor(color(R.color.text_blue))
                mEnglish?.setTextColor(color(R.color.color_FF888888))
                mUseEnglish.setBackgroundResource(R.drawable.btn_bg_gray_stroke)
                mUseEnglish.text = ELContext.getContext().getString(R.string.resource_use)
                mUseEnglish?.setTextColor(color(R.color.color_FF888888))
                mKorea?.setTextColor(color(R.color.color_FF888888))
                mUseKorea.text = ELContext.getContext().getString(R.string.resource_use)
                mUseKorea.setBackgroundResource(R.drawable.btn_bg_gray_stroke)
                mUseKorea?.setTextColor(color(R.color.color_FF888888))
            }
            Locale.US -> {
                mSimplifiedChinese?.setTextColor(color(R.color.color_FF888888))
                mUseChinese.text = ELContext.getContext().getString(R.string.resource_use)
                mUseChinese.setBackgroundResource(R.drawable.btn_bg_gray_stroke)
                mUseChinese?.setTextColor(color(R.color.color_FF888888))
                mEnglish?.setTextColor(color(R.color.text_blue))
                mUseEnglish.setBackgroundResource(R.drawable.btn_bg_stroke)
                mUseEnglish.text = ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                mUseEnglish?.setTextColor(color(R.color.text_blue))
                mKorea?.setTextColor(color(R.color.color_FF888888))
                mUseKorea.text = ELContext.getContext().getString(R.string.resource_use)
                mUseKorea.setBackgroundResource(R.drawable.btn_bg_gray_stroke)
                mUseKorea?.setTextColor(color(R.color.color_FF888888))
            }
            Locale.KOREA -> {
                mSimplifiedChinese?.setTextColor(color(R.color.color_FF888888))
                mUseChinese.text = ELContext.getContext().getString(R.string.resource_use)
                mUseChinese.setBackgroundResource(R.drawable.btn_bg_gray_stroke)
                mUseChinese?.setTextColor(color(R.color.color_FF888888))
                mEnglish?.setTextColor(color(R.color.color_FF888888))
                mUseEnglish.text = ELContext.getContext().getString(R.string.resource_use)
                mUseEnglish.setBackgroundResource(R.drawable.btn_bg_gray_stroke)
                mUseEnglish?.setTextColor(color(R.color.color_FF888888))
                mKorea?.setTextColor(color(R.color.text_blue))
                mUseKorea.setBackgroundResource(R.drawable.btn_bg_stroke)
                mUseKorea.text = ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                mUseKorea?.setTextColor(color(R.color.text_blue))
            }
        }

        mViewBind.mActionBar.setLeftClick {
            finish()
        }
        // Must run after local is assigned, because the handlers it installs read local.
        initEvent()
    }

    override fun initData() {
    }

    /**
     * Each row passes its own locale to langReload unless that locale equals local; tapping
     * English while local is Locale.US does nothing.
     */
    fun initEvent() {
        findViewById<View>(R.id.mSimplifiedChinese)?.click {
            if (local == Locale.CHINA) return@click
            langReload(Locale.CHINA)
        }
        findViewById<View>(R.id.mEnglish)?.click {
            if (local == Locale.US) return@click
            langReload(Locale.US)
        }
        findViewById<View>(R.id.mKorea)?.click {
            if (local == Locale.KOREA) return@click
            langReload(Locale.KOREA)
        }
    }

    /**
     * Persists first so the next initView highlights the new row, then updates the IoTSmart SDK,
     * then applies the locale to the app with the true flag.
     */
    private fun langReload(local: Locale) {
        Hawk.put("LANGUAGE", local)
        // CHINA maps to "zh-CN", KOREA to "ko-KR" and US to "en-US". Any other locale skips the
        // SDK call but is still stored and applied.
        if (local == Locale.CHINA) {
            IoTSmart.setLanguage("zh-CN")
        } else if (local == Locale.KOREA) {
            IoTSmart.setLanguage("ko-KR")
        } else if (local == Locale.US) {
            IoTSmart.setLanguage("en-US")
        }
        LanguageUtils.applyLanguage(local, true)
    }
}
