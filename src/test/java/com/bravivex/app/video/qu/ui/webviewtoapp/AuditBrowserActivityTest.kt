package com.bravivex.app.video.qu.ui.webviewtoapp

import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class AuditBrowserActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(url: String, title: String = "用户协议"): AuditBrowserActivity {
        AuditBrowserActivity.startActivity(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), url, title)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AuditBrowserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun opensTheAddressAndTitleItIsGiven() {
        SharedPreferenceUtil.getInstance()!!.removeAllObject()
        val browser = open("https://legal.example/agreement.html")
        assertEquals("用户协议", browser.binding.titleView.text.toString())
        assertEquals("https://legal.example/agreement.html", shadowOf(browser.binding.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, browser.binding.webView.visibility)
        assertEquals(View.GONE, browser.binding.placeholderLayout.container.visibility)
        // Pages other than the feed's own are zoomed by the saved font size (xlg unless saved).
        assertEquals(119, browser.binding.webView.settings.textZoom)
        assertTrue(browser.loadingDialog.isShowing)
        shadowOf(browser.binding.webView).webViewClient.onPageFinished(browser.binding.webView, "https://legal.example/agreement.html")
        assertFalse(browser.loadingDialog.isShowing)

        // A feed page gets the saved size as a parameter instead.
        SharedPreferenceUtil.getInstance()!!.putString("fontsize", "lrg")
        val feed = open("https://cpu.baidu.com/api/page")
        assertEquals("https://cpu.baidu.com/api/page?prefersfontsize=lrg", shadowOf(feed.binding.webView).lastLoadedUrl)
        SharedPreferenceUtil.getInstance()!!.removeAllObject()
    }

    @Test
    fun backStepsThroughTheHistoryThenClosesAndCloseCloses() {
        val browser = open("https://legal.example/a.html")
        val web = shadowOf(browser.binding.webView)
        web.pushEntryToHistory("https://legal.example/a.html")
        web.pushEntryToHistory("https://legal.example/b.html")
        browser.binding.backButton.performClick()
        assertEquals(1, web.goBackInvocations)
        assertFalse(browser.isFinishing)
        browser.binding.webView.clearHistory()
        browser.binding.backButton.performClick()
        assertTrue(browser.isFinishing)

        val other = open("https://legal.example/a.html")
        other.binding.closeButton.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun withoutNetworkTheSnackbarOffersWifiAndThePageLoadsOnceItComes() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val browser = open("https://legal.example/a.html")
        assertNull(shadowOf(browser.binding.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, browser.binding.placeholderLayout.container.visibility)
        browser.binding.rootLayout.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(browser).nextStartedActivity.action)

        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://legal.example/a.html", shadowOf(browser.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aDownloadGoesToTheDownloadManager() {
        val browser = open("https://legal.example/a.html")
        shadowOf(browser.binding.webView).downloadListener
            .onDownloadStart("https://files.example/app.apk", "agent", "attachment; filename=app.apk", "application/vnd.android.package-archive", 10)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
    }
}
