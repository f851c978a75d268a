/*
 * Tests the article page (NewTextDetailActivity), the video page (NewDetailActivity),
 * CustomWebView's link handling and BdVideoFragment under Robolectric. Related rows come from
 * NativeCPUManager.setContent, fed JSON arrays built by item, and each page is started with
 * detailIntent's URL, ID and TITLE extras. Tests drive the main looper through the looper
 * property, reach the page's AliPlayer through its private aliPlayer field by reflection, and fill
 * HomeActivity's static ad caches before a page starts when ad placement is checked. Content set
 * before the activity is built is what the page's related list receives.
 */
package com.bravivex.app.video.qu.ui.home

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.ui.bean.TTAdData
import com.bravivex.app.video.qu.weight.CustomWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetailPagesTest {
    /**
     * A getter, so each use looks up the main looper's shadow again.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun item(channel: Int, type: String, title: String, url: String) =
        """{"channel":$channel,"type":"$type","title":"$title","contentClickUrl":"$url","vUrl":"$url",""" +
            """"smallImageUrls":["https://img.example/$title.jpg"]}"""

    /**
     * ID is always 1022, the channel the content rows use.
     */
    private fun detailIntent(page: Class<*>, url: String, title: String) =
        Intent(RuntimeEnvironment.getApplication(), page).putExtra("URL", url).putExtra("ID", 1022).putExtra("TITLE", title)

    /**
     * Only the key-down event is sent; no key-up follows.
     */
    private fun pressBack(activity: AppCompatActivity) =
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun articlePageShowsUrlAndRelatedRowsAndStepsBackThroughHistory() {
        NativeCPUManager.setContent(
            "[" + item(1022, "news", "本文", "https://news.example/a") + "," +
                item(1022, "news", "相关", "https://news.example/b") + "]"
        )
        val activity = Robolectric.buildActivity(
            NewTextDetailActivity::class.java, detailIntent(NewTextDetailActivity::class.java, "https://news.example/a", "本文")
        ).setup().get()
        // The shadow records what the web view was asked to load and its back history.
        val web = shadowOf(activity.binding.webView)
        assertEquals("https://news.example/a", web.lastLoadedUrl)

        // The page finishes loading: page and list show, and the list below fills without the open article.
        val loaded = object : WebView(activity) {
            override fun getProgress() = 100
            override fun getUrl() = "https://news.example/a"
        }
        web.webViewClient.onPageFinished(loaded, "https://news.example/a")
        assertEquals(View.GONE, activity.binding.llLoading.visibility)
        looper.idleFor(Duration.ofMillis(500))
        idleUntil { activity.binding.recyclerView.childCount > 0 }
        // The open article's row is left out of the related list, leaving only 相关.
        assertEquals(listOf("相关"), activity.mBdContentAList.map { it.title })

        // Back steps through the web history, then closes.
        web.pushEntryToHistory("https://news.example/a")
        web.pushEntryToHistory("https://news.example/a#next")
        // With two history entries, back calls goBack once and the page stays open; the test
        // expects the next back to finish the activity.
        pressBack(activity)
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        pressBack(activity)
        assertTrue(activity.isFinishing)

        // A related row opens its article.
        activity.binding.recyclerView.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewTextDetailActivity::class.java.name, next.component!!.className)
        assertEquals("https://news.example/b", next.getStringExtra("URL"))
        assertEquals("相关", next.getStringExtra("TITLE"))
    }

    @Test
    fun videoPagePlaysPausesHidesControlsAndLeavesLandscapeBeforeClosing() {
        NativeCPUManager.setContent(
            "[" + item(1022, "video", "本片", "https://video.example/a.mp4") + "," +
                item(1022, "video", "下一片", "https://video.example/b.mp4") + "]"
        )
        val controller = Robolectric.buildActivity(
            NewDetailActivity::class.java, detailIntent(NewDetailActivity::class.java, "https://video.example/a.mp4", "本片")
        ).setup()
        val activity = controller.get()
        val b = activity.binding
        // aliPlayer is private, so it is read by reflection; the player's data source must be the
        // URL extra.
        val player = NewDetailActivity::class.java.getDeclaredField("aliPlayer")
            .apply { isAccessible = true }.get(activity) as AliPlayer
        assertEquals("https://video.example/a.mp4", player.dataSource!!.uri)
        assertEquals("本片", b.title.text.toString())

        // It starts by itself; the play button pauses and plays again.
        looper.idle()
        assertEquals(IPlayer.started, player.state)
        b.ivIjkPlay.performClick()
        assertEquals(IPlayer.paused, player.state)
        b.ivIjkPlay.performClick()
        assertEquals(IPlayer.started, player.state)

        // The controls hide after 5 s; a tap on the picture brings them back.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, b.llTitleBar.visibility)
        assertEquals(View.GONE, b.ivIjkPlay.visibility)
        b.surface.performClick()
        assertEquals(View.VISIBLE, b.llTitleBar.visibility)
        assertEquals(View.VISIBLE, b.ivIjkPlay.visibility)

        // The related list holds the other video.
        idleUntil { activity.mBdContentAList.isNotEmpty() }
        assertEquals(listOf("下一片"), activity.mBdContentAList.map { it.title })

        // Fullscreen turns to landscape; back returns to portrait first, then closes.
        b.ivIjkScreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        assertSame(activity, controller.get())
        // In landscape the first back only resets the orientation request; after rotating back,
        // the next back closes.
        pressBack(activity)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        pressBack(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun articleLinksOtherThanHttpStayOutOfTheWebView() {
        val activity = Robolectric.buildActivity(
            NewTextDetailActivity::class.java, detailIntent(NewTextDetailActivity::class.java, "https://news.example/a", "本文")
        ).setup().get()
        val web = activity.binding.webView
        val client = shadowOf(web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, "https://news.example/c"))
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://open#Intent;scheme=app;end"))
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"))
    }

    @Test
    fun customWebViewHandsMailLinksToOtherAppsAndKeepsWebLinks() {
        // A plain Activity hosts the web view, so the started intent is read from that activity's
        // shadow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val web = CustomWebView(activity)
        assertFalse(web.customWebViewClient.shouldOverrideUrlLoading(web, "https://news.example/a"))
        // A mailto link returns true and starts an activity whose data is that link.
        assertTrue(web.customWebViewClient.shouldOverrideUrlLoading(web, "mailto:editor@news.example"))
        assertEquals("mailto:editor@news.example", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun videoLeftWhilePlayingPlaysAgainOnReturn() {
        val controller = Robolectric.buildActivity(
            NewDetailActivity::class.java, detailIntent(NewDetailActivity::class.java, "https://video.example/a.mp4", "本片")
        ).setup()
        val player = NewDetailActivity::class.java.getDeclaredField("aliPlayer")
            .apply { isAccessible = true }.get(controller.get()) as AliPlayer
        looper.idle()
        // Pausing the controller pauses the player, and resuming plays it again.
        controller.pause()
        assertEquals(IPlayer.paused, player.state)
        controller.resume()
        assertEquals(IPlayer.started, player.state)
    }

    /**
     * Builds the video page for a.mp4 and gives the looper 500 ms to run its startup work.
     */
    private fun startVideoPage(): NewDetailActivity {
        val activity = Robolectric.buildActivity(
            NewDetailActivity::class.java, detailIntent(NewDetailActivity::class.java, "https://video.example/a.mp4", "本片")
        ).setup().get()
        looper.idleFor(Duration.ofMillis(500))
        return activity
    }

    @Test
    fun videoRelatedPageDropsTheOpenVideoKeepsEightAndPlacesAdsAfterEverySecondAndOnTop() {
        // Ten videos v1 to v10 follow the open video and one ad row.
        val videos = (1..10).map { item(1022, "video", "v$it", "https://video.example/$it.mp4") }
        NativeCPUManager.setContent(
            "[" + item(1022, "video", "本片", "https://video.example/a.mp4") + "," +
                item(1022, "ad", "广告", "https://ad.example/x") + "," + videos.joinToString(",") + "]"
        )
        // Five Baidu ads, ad0 to ad4, fill the cache and the CSJ cache is emptied, so only these
        // can be placed.
        val ads = (0..4).map { ExpressResponse(RuntimeEnvironment.getApplication(), "ad$it") }
        HomeActivity.mCacheAdCSJLists.clear()
        HomeActivity.mCacheAdBDLists.apply { clear(); addAll(ads) }
        val activity = startVideoPage()
        idleUntil { activity.mBdContentAList.isNotEmpty() }
        // Ad rows are labelled by which cached ad they wrap; the open video and the ad content row
        // are gone, v1 to v8 are kept, and ad0 to ad3 follow every second video.
        val rows = activity.mBdContentAList.map { if (it is TTAdData) "ad" + ads.indexOf(it.mBdNativeExpressAd) else it.title }
        assertEquals(listOf("v1", "v2", "ad0", "v3", "v4", "ad1", "v5", "v6", "ad2", "v7", "v8", "ad3"), rows)
        // The adapter holds one more item than the list, at position 0 with view type 4, and ad4
        // has been taken from the cache.
        assertEquals(13, activity.adapter!!.itemCount)
        assertEquals(4, activity.adapter!!.getItemViewType(0))
        assertFalse(HomeActivity.mCacheAdBDLists.contains(ads[4]))
    }

    @Test
    fun videoRelatedLoadErrorShowsNoNetworkAndItsTapLoadsAgain() {
        // An empty array leaves the related list empty, which this page shows as no network.
        NativeCPUManager.setContent("[]")
        val activity = startVideoPage()
        idleUntil { activity.binding.llNoNet.visibility == View.VISIBLE }
        NativeCPUManager.setContent("[" + item(1022, "video", "下一片", "https://video.example/b.mp4") + "]")
        // Tapping the no-network view loads again with the new content and hides both the
        // no-network and loading views.
        activity.binding.llNoNet.performClick()
        idleUntil { activity.mBdContentAList.isNotEmpty() }
        assertEquals(View.GONE, activity.binding.llNoNet.visibility)
        assertEquals(View.GONE, activity.binding.llLoading.visibility)
        assertEquals(listOf("下一片"), activity.mBdContentAList.map { it.title })
    }

    @Test
    fun videoTabBuildsItsContentViewAndTheRetryButtonBuildsItAgain() {
        NativeCPUManager.setContent("[]")
        // A bare AppCompatActivity hosts the fragment in android.R.id.content, and commitNow
        // attaches it at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BdVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        looper.idle()
        val root = fragment.requireView()
        val container = root.findViewById<ViewGroup>(R.id.cpu_video_container)!!
        // The fragment's content view is kept in HomeActivity.mCpuView and placed in
        // cpu_video_container; with empty content the no-network view shows.
        val first = HomeActivity.mCpuView!!
        assertSame(container, first.parent)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.llNoNet)!!.visibility)

        NativeCPUManager.setContent("[" + item(1094, "video", "视频一", "https://video.example/1.mp4") + "]")
        // The retry button builds a new content view from the new content (channel 1094 here),
        // takes the old one out of the container and hides the no-network view.
        root.findViewById<View>(R.id.positiveTextView)!!.performClick()
        looper.idle()
        val second = HomeActivity.mCpuView!!
        assertNotSame(first, second)
        assertNull(first.parent) // the old view leaves the container
        assertSame(container, second.parent)
        assertEquals(View.GONE, root.findViewById<View>(R.id.llNoNet)!!.visibility)
        // The new view's second child shows the video's title.
        assertEquals("视频一", (second.getChildAt(1) as TextView).text.toString())
    }
}
