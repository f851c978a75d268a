/*
 * Starts WebActivity with only the extra_url extra and drives its WebView through the shadow's
 * chrome and view clients, since the shadow loads nothing itself. Progress callbacks move and hide
 * the WebProgress bar. shouldOverrideUrlLoading hands non-web schemes to other apps as ACTION_VIEW
 * intents. An error followed by onPageFinished swaps the page for the empty view, and a
 * connectivity broadcast starts the load again.
 */
package com.bravivex.app.video.qu.ui.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.weight.WebProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** An audit row's page in WebActivity, started as AuditAdapter starts it. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val url = "https://news.example/article/1001.html"

    private fun start() = Robolectric.buildActivity(
        WebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("extra_url", url)
    ).setup().get()

    @Test
    fun pageLoadsWithProgressAndBackLeaves() {
        val activity = start()
        val web = activity.requireViewById<WebView>(R.id.ad_web_view)
        val progress = activity.requireViewById<WebProgress>(R.id.progress)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The progress bar is shown as soon as the page starts loading.
        assertEquals(View.VISIBLE, progress.visibility)

        val chrome = shadowOf(web).webChromeClient
        // Progress 40 is mirrored into the bar, and reaching 100 hides it.
        chrome.onProgressChanged(web, 40)
        assertEquals(40, progress.progress)
        chrome.onProgressChanged(web, 100)
        assertEquals(View.GONE, progress.visibility)
        // The web view is shown only once onPageFinished reports the page as loaded.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertEquals(View.VISIBLE, web.visibility)

        activity.requireViewById<View>(R.id.iv_title_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linksGoToOtherAppsAndALoadErrorShowsTheErrorView() {
        val activity = start()
        val web = activity.requireViewById<WebView>(R.id.ad_web_view)
        val client = shadowOf(web).webViewClient
        // Marks the loads that follow as coming from a tapped anchor.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, null))
        for (link in listOf("tel:10086", "sms:10086", "mailto:news@news.example", "geo:0,0?q=park")) {
            // Each of these schemes is kept out of the page (true is returned) and starts an
            // ACTION_VIEW intent carrying the same Uri.
            assertTrue(client.shouldOverrideUrlLoading(web, link))
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, sent.action)
            assertEquals(Uri.parse(link), sent.data)
        }
        // an app scheme that no installed app opens is kept out of the page and opens nothing
        assertTrue(client.shouldOverrideUrlLoading(web, "newsapp://article/1001"))
        assertNull(shadowOf(activity).nextStartedActivity)

        val progress = activity.requireViewById<WebProgress>(R.id.progress)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        // Error code -2 followed by onPageFinished shows the empty view and hides the web view as
        // INVISIBLE, which keeps its layout space, while the progress bar stays GONE.
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url)
        client.onPageFinished(web, url)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.info_stream_empty_view).visibility)
        assertEquals(View.INVISIBLE, web.visibility)
        assertEquals(View.GONE, progress.visibility)

        // the connection coming back loads the page again
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idling delivers the broadcast to the activity's receiver; the reload then shows the
        // progress bar again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, progress.visibility)
    }
}
