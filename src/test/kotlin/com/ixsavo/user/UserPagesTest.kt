/*
 * Tests the user pages by building each one with the intent its route would carry: web page,
 * about, result, use guide, voice control and language. route builds such an intent. webPage opens
 * LoadWebViewActivity with a title and content and returns its WebView, whose shadow records what
 * was loaded. allTexts collects the texts of the tab indicators. pictures collects the infoIv
 * image of each attached fragment.
 */
package com.ixsavo.user

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.ixsavo.router.RouterPath
import com.ixsavo.user.ui.AboutActivity
import com.ixsavo.user.ui.LanguageActivity
import com.ixsavo.user.ui.LoadWebViewActivity
import com.ixsavo.user.ui.LoginActivity
import com.ixsavo.user.ui.ResultActivity
import com.ixsavo.user.ui.UseGuideActivity
import com.ixsavo.user.ui.UseGuideFragment
import com.ixsavo.user.ui.VoiceControlActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.WelComeActivity
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The user pages opened from the my tab or by their routes. */
@RunWith(RobolectricTestRunner::class)
class UserPagesTest : AppTest() {
    /**
     * This is a getter, so it always reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The intent JumpUtils builds for a route with FIRSTTAG/SECENDTAG extras. */
    private fun route(cls: Class<*>, first: Any? = null, second: String? = null) = Intent(app, cls).apply {
        // An Int and a String are stored as different extra types. Any other value, null included,
        // adds no FIRSTTAG; for example, route(ResultActivity::class.java, 1) puts the Int 1.
        when (first) {
            is Int -> putExtra("FIRSTTAG", first)
            is String -> putExtra("FIRSTTAG", first)
        }
        // SECENDTAG is added only when a second value is given; the key is spelled as the pages
        // read it.
        second?.let { putExtra("SECENDTAG", it) }
    }

    /**
     * The title "Page" goes in FIRSTTAG and the content in SECENDTAG.
     */
    private fun webPage(content: String): WebView =
        Robolectric.buildActivity(LoadWebViewActivity::class.java, route(LoadWebViewActivity::class.java, "Page", content))
            .setup().get().findViewById(R.id.mWebView)

    @Test
    fun webPageLoadsAnAddressAFileAndInlineHtml() {
        // The content decides how the page loads. An http(s) address or a file URL goes through
        // loadUrl. Other text such as "<p>Hello</p>" goes through loadDataWithBaseURL as
        // text/html.
        assertEquals("https://example.org/a.html", shadowOf(webPage("https://example.org/a.html")).lastLoadedUrl)
        assertEquals("file:///android_asset/index.html", shadowOf(webPage("file:///android_asset/index.html")).lastLoadedUrl)
        val inline = shadowOf(webPage("<p>Hello</p>")).lastLoadDataWithBaseURL
        assertEquals("<p>Hello</p>", inline.data)
        assertEquals("text/html", inline.mimeType)
    }

    @Test
    fun webPageWithoutNetworkShowsANoticeAndHidesThePage() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The phone reports no active network before the page is built, so the page sees it when
        // it is created.
        shadowOf(cm).setActiveNetworkInfo(null)
        val web = webPage("https://example.org/a.html")
        assertEquals(View.GONE, web.visibility)
        assertEquals(app.getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f), ShadowToast.getTextOfLatestToast())
        // Besides the toast and the hidden view, nothing may have been loaded.
        assertEquals(null, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aboutRowsOpenTheirPages() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The company profile row is hidden on the about page.
        assertEquals(View.GONE, about.findViewById<View>(R.id.mCompanyprofile).visibility)
        about.findViewById<View>(R.id.mUserAgreement).performClick()
        val agreement = awaitStartedActivity()
        assertEquals(LoadWebViewActivity::class.java.name, agreement.component!!.className)
        // The user agreement row opens the web page with its address in SECENDTAG.
        assertEquals("https://h5.appvendor.example/shark/Privacy/index/id/1.html", agreement.getStringExtra("SECENDTAG"))

        about.findViewById<View>(R.id.mTiyang).performClick()
        val improve = awaitStartedActivity()
        // The improve row passes its title string in FIRSTTAG. Robolectric only records started
        // activities, so the test builds the page from that intent itself.
        assertEquals(app.getString(R.string.resource_f2599b6b9a629b7412532bb8df58f901), improve.getStringExtra("FIRSTTAG"))
        val page = Robolectric.buildActivity(LoadWebViewActivity::class.java, improve).setup().get()
        assertEquals("https://h5.appvendor.example/shark/Improve/index.html",
            shadowOf(page.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
    }

    @Test
    fun resultPageShowsItsTypeAndGoesToTheRegionsLogin() {
        // The Int in FIRSTTAG picks the result type. Type 1 is checked by its mTips text, type 2
        // by its mToUse button text.
        val home = Robolectric.buildActivity(ResultActivity::class.java, route(ResultActivity::class.java, 1)).setup().get()
        assertEquals(app.getString(R.string.resource_8f22fc45af420eeb8d96d50b612f9a73), home.findViewById<TextView>(R.id.mTips).text)

        // REGION is stored before the type 2 page is built. Clicking mToUse must then start
        // LoginActivity and finish the result page.
        Hawk.put("REGION", "CN")
        val reset = Robolectric.buildActivity(ResultActivity::class.java, route(ResultActivity::class.java, 2)).setup().get()
        assertEquals(app.getString(R.string.resource_d5248f2f20615297bb77573223a2b4b7), reset.findViewById<TextView>(R.id.mToUse).text)
        reset.findViewById<View>(R.id.mToUse).performClick()
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity().component!!.className)
        assertTrue(reset.isFinishing)
    }

    @Test
    fun useGuideReadsTheGuidePageIntoTabsOfLocalPages() {
        val guide = Robolectric.buildActivity(UseGuideActivity::class.java,
            route(UseGuideActivity::class.java, "Guide", backend.baseUrl + "/files/guide/index.html")).setup().get()
        val pager = guide.findViewById<ViewPager2>(R.id.m_guide_viewpager)
        // Waits until the pager reports 3 pages and at least one fragment is attached, because the
        // tabs exist only after the guide page is read.
        awaitMain { (pager.adapter?.itemCount ?: 0) == 3 && guide.supportFragmentManager.fragments.isNotEmpty() }

        val tabs = guide.findViewById<View>(R.id.m_guide_indicator).allTexts()
        // The tab titles come from the guide page, in its order.
        assertEquals(listOf("Getting started", "Cleaning", "Maintenance"), tabs)
        val page = guide.supportFragmentManager.fragments.filterIsInstance<UseGuideFragment>().first()
        // The first tab's fragment loads the local asset page, with the video name start.mp4 after
        // "?".
        assertEquals("file:///android_asset/index.html?start.mp4",
            shadowOf(page.mViewBind.mGuideWebView).lastLoadedUrl)
    }

    @Test
    fun voiceControlShowsTwoTutorialTabsWithTheirPictures() {
        val voice = Robolectric.buildActivity(VoiceControlActivity::class.java).setup().get()
        val tabs = voice.findViewById<View>(R.id.magic_indicator).allTexts()
        assertEquals(listOf(app.getString(R.string.resource_bdc9bf34513d25044fc20d9664c01dae),
            app.getString(R.string.resource_09ecd741e6855f8366f5e590c42a8122)), tabs)
        // Waits until both tab fragments are attached and each infoIv has a drawable.
        awaitMain { voice.pictures().size == 2 && voice.pictures().all { it.drawable != null } }
    }

    @Test
    fun languageChoiceIsStoredAndApplied() {
        com.blankj.utilcode.util.Utils.init(app) // its app of a former test's process otherwise
        // The stored choice starts as Locale.CHINA, so the two row labels are checked against a
        // known state.
        Hawk.put("LANGUAGE", Locale.CHINA)
        val lang = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3), lang.findViewById<TextView>(R.id.mUseChinese).text)
        assertEquals(app.getString(R.string.resource_use), lang.findViewById<TextView>(R.id.mUseEnglish).text)

        lang.findViewById<View>(R.id.mEnglish).performClick()
        // Tapping mEnglish stores Locale.US under the same LANGUAGE key.
        assertEquals(Locale.US, Hawk.get<Locale>("LANGUAGE"))
        // applied: the app restarts from its launcher in the new language (after its checks, 16 ms apart)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(WelComeActivity::class.java.name, awaitStartedActivity().component!!.className)
        // The application's configuration now lists en-US as its first locale.
        assertEquals(Locale.US, app.resources.configuration.locales[0])
    }

    /**
     * A TextView, including a Button or EditText, gives its own text, and a ViewGroup gives its
     * children's texts in child order. For example, an indicator with three title TextViews gives
     * three strings.
     */
    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }

    /**
     * mapNotNull drops fragments that have no view yet or have no infoIv.
     */
    private fun FragmentActivity.pictures(): List<ImageView> =
        supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<ImageView>(R.id.infoIv) }
}
