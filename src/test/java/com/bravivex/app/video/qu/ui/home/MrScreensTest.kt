/*
 * Starts BrowserActivityMr, AuditModeFragmentMr and NewVideoDetailActivityMr with the extras or
 * fields they read, and checks what each loads. The browser and video page tests read the shadow
 * WebView's last loaded URL and history, calling the web view client's callbacks by hand because
 * the shadow loads nothing. The fragment test reads the JSON bodies of the news requests received
 * by the local server. The video page tests follow the prefersfontsize parameter built from the
 * saved font size, which is rebuilt when message 1554 is posted.
 */
package com.bravivex.app.video.qu.ui.home

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.event.Message
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.startStubServer
import com.bravivex.app.video.qu.ui.webviewtoapp.BrowserActivityMr
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The other version's ("Mr") screens, started directly with the extras they read. */
@RunWith(RobolectricTestRunner::class)
class MrScreensTest {

    @Test
    fun browserOpensItsAddressUnderItsTitleAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserActivityMr::class.java)
            .putExtra("extra_url", "https://legal.example/a.html").putExtra("extra_title", "隐私政策")
        val browser = Robolectric.buildActivity(BrowserActivityMr::class.java, intent).setup().get()
        // Runs the work posted during setup before the title and the loaded URL are read.
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(browser.binding.webView)
        assertEquals("隐私政策", browser.binding.titleView.text.toString())
        assertEquals("https://legal.example/a.html", web.lastLoadedUrl)
        // Calling onPageFinished by hand stands for the page finishing, and it dismisses the
        // loading dialog.
        web.webViewClient.onPageFinished(browser.binding.webView, "https://legal.example/a.html")
        assertFalse(browser.loadingDialog.isShowing)
        // With two history entries, the back button goes back in the web view; the close button
        // finishes the activity regardless of history.
        web.pushEntryToHistory("https://legal.example/a.html")
        web.pushEntryToHistory("https://legal.example/b.html")
        browser.binding.backButton.performClick()
        assertEquals(1, web.goBackInvocations)
        browser.binding.closeButton.performClick()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun auditListAsksForItsChannelsPagesAndStartsAgainOnAFontChange() {
        val server = startStubServer()
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // itemId is set before the fragment is added, and it is the channelId sent in every
            // request.
            val fragment = AuditModeFragmentMr().apply { itemId = 1057 }
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // With pageNo set to 2, loadPage asks for page 2; the 1554 message then makes the list
            // start again and ask for page 0.
            fragment.pageNo = 2
            fragment.loadPage(fragment.itemId)
            // The fragment is registered only around this one post, so it receives exactly one
            // 1554 message.
            EventBus.getDefault().register(fragment)
            EventBus.getDefault().post(Message.getInstance(1554))
            EventBus.getDefault().unregister(fragment)
            idleUntil { server.receivedAt("/news").size == 2 }
            val asked = server.receivedAt("/news").map { JsonParser.parseString(it.body).asJsonObject }
            assertEquals(listOf("getNewsList", "getNewsList"), asked.map { it["action"].asString })
            assertEquals(setOf(1057), asked.map { it["body"].asJsonObject["channelId"].asInt }.toSet())
            // The pages are compared as a set because the order in which the two requests arrive
            // is not fixed.
            assertEquals(setOf(2, 0), asked.map { it["body"].asJsonObject["page"].asInt }.toSet())
        } finally {
            server.stop()
        }
    }

    @Test
    fun videoPageLoadsWithTheFontSizeCountsReadingTimeAndReloadsOnAFontChange() {
        val prefs = SharedPreferenceUtil.getInstance()!!
        // With no fontsize saved, the page uses xlg, as the first assertion shows.
        prefs.removeAllObject()
        // Saved so that 1100 ms of looper time counts one unit into KEY_USER_LOOK_AD_TIME_FIRST.
        prefs.putInt("LOOK_AD_TIMES", 1000)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivityMr::class.java)
            .putExtra("URL", "https://cpu.baidu.com/api/video").putExtra("TITLE", "视频")
        val controller = Robolectric.buildActivity(NewVideoDetailActivityMr::class.java, intent).setup()
        val page = controller.get()
        val web = shadowOf(page.binding.webView)
        assertEquals("https://cpu.baidu.com/api/video?prefersfontsize=xlg", web.lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(1, prefs.getInt("KEY_USER_LOOK_AD_TIME_FIRST", 0))
        prefs.putString("fontsize", "lrg")
        EventBus.getDefault().post(Message.getInstance(1554))
        assertEquals("https://cpu.baidu.com/api/video?prefersfontsize=lrg", web.lastLoadedUrl)
        page.binding.ivBack.performClick()
        assertTrue(page.isFinishing)
        controller.pause().stop().destroy()
        // Clears the preferences again so the saved values do not reach other tests.
        prefs.removeAllObject()
    }

    @Test
    fun videoPageAddressWithAQueryTakesTheFontSizeAfterAnAmpersand() {
        SharedPreferenceUtil.getInstance()!!.removeAllObject()
        val url = "https://cpu.baidu.com/api/video?pkg=com.bravivex.app.video.qu"
        val intent = Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivityMr::class.java).putExtra("URL", url)
        val controller = Robolectric.buildActivity(NewVideoDetailActivityMr::class.java, intent).setup()
        // The '&' join applies here too, with the default xlg size.
        assertEquals("$url&prefersfontsize=xlg", shadowOf(controller.get().binding.webView).lastLoadedUrl)
        controller.pause().stop().destroy()
    }

    @Test
    fun videoPageStartsItsVideosOnceThePageHasLoaded() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivityMr::class.java)
            .putExtra("URL", "https://cpu.baidu.com/api/video")
        val controller = Robolectric.buildActivity(NewVideoDetailActivityMr::class.java, intent).setup()
        val view = controller.get().binding.webView
        val web = shadowOf(view)
        // Once onPageFinished runs, the page loads a javascript: URL that calls play(); the
        // assertion message is the URL it actually loaded.
        web.webViewClient.onPageFinished(view, web.lastLoadedUrl)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("javascript:") && web.lastLoadedUrl.contains("play()"))
        controller.pause().stop().destroy()
    }
}
