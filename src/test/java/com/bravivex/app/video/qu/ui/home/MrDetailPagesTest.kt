/*
 * Starts NewDetailActivityMr, NewTextDetailActivityMr and AuditDetailActivityMr under Robolectric,
 * each built by intent() with the URL, ID and TITLE extras, then checks what each page shows and
 * requests. Related rows come from the JSON that content() hands to NativeCPUManager.setContent.
 * Pending ads are placed in the shared HomeActivityMr.pendingList. The audit page's news requests
 * are read back from a local server as JSON bodies. setUp and tearDown empty the preferences and
 * pendingList around every test because both are reached statically and persist across tests;
 * setUp also registers the two video addresses with ShadowMediaPlayer and reports a Wi-Fi
 * connection.
 */
package com.bravivex.app.video.qu.ui.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import app.event.Message
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.startStubServer
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.util.DataSource
import server.StubServer
import java.io.File
import java.time.Duration
import xyz.doikki.videocontroller.R as DkR

/** The other version's detail pages (NewDetailActivityMr, NewTextDetailActivityMr, AuditDetailActivityMr), started with their extras. */
@RunWith(RobolectricTestRunner::class)
class MrDetailPagesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPreferenceUtil.getInstance()!!

    /**
     * The channel defaults to 1022, the channel that content() writes in most tests; the retry
     * test passes 4242 so that the page's channel matches the rows it sets up for that channel.
     */
    private fun intent(page: Class<*>, url: String, channel: Int = 1022) =
        Intent(app, page).putExtra("URL", url).putExtra("ID", channel).putExtra("TITLE", "标题")

    /**
     * Builds one JSON array with a news object per title; for example, content(1022, "a", "b")
     * yields two objects whose contentClickUrl ends in their title, and the tests expect the
     * related adapter to count exactly as many rows as titles given.
     */
    private fun content(channel: Int, vararg titles: String) = NativeCPUManager.setContent(
        titles.joinToString(",", "[", "]") { """{"channel":$channel,"type":"news","title":"$it","contentClickUrl":"https://news.example/$it"}""" }
    )

    /**
     * Only ACTION_DOWN is sent; the tests show the pages react to the down event alone, by leaving
     * full screen or stepping back in the web view.
     */
    private fun back(page: android.app.Activity) = page.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Before
    fun setUp() {
        prefs.removeAllObject()
        HomeActivityMr.pendingList.clear()
        for (url in listOf("https://video.example/v.mp4", "https://video.example/a.mp4")) {
            // MediaInfo(60000, 0) gives each address a 60-second duration and no preparation
            // delay, so the shadow player can prepare and start it at once; an address not
            // registered here has no media info for the shadow player.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60000, 0))
        }
        // The player does not start on a mobile network: the host is on Wi-Fi.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    @After
    fun tearDown() {
        // Runs whatever the page posted to the main looper before the shared state is cleared, so
        // that late work lands in this test rather than the next.
        shadowOf(Looper.getMainLooper()).idle()
        HomeActivityMr.pendingList.clear()
        prefs.removeAllObject()
    }

    @Test
    fun videoPagePlaysShowsThePendingAdListsRelatedRowsAndCountsReadingTime() {
        val url = "https://video.example/v.mp4"
        content(1022, "相关一", "相关二")
        // Saved before the page starts; with this value the reading-time counter is expected to
        // reach 1 once the clock has moved a little past one second.
        prefs.putInt("LOOK_AD_TIMES", 1000)
        val ad = ExpressResponse(app, "广告 · 待展示")
        HomeActivityMr.pendingList.add(ad)
        val controller = Robolectric.buildActivity(NewDetailActivityMr::class.java, intent(NewDetailActivityMr::class.java, url)).setup()
        val page = controller.get()
        // The pending ad's view is attached during setup, before any idling, as the first child of
        // adContainer.
        assertEquals(ad.expressAdView, page.binding.adContainer.getChildAt(0))
        // The page takes the one pending ad out of the list and then asks for more until the list
        // holds 3 again; the two related rows arrive in the same wait.
        idleUntil { page.adapter!!.itemCount == 2 && HomeActivityMr.pendingList.size == 3 }
        assertTrue(page.binding.videoView.isPlaying)

        val video = page.binding.videoView
        // iv_play toggles playback: the first click pauses, the second resumes, and the fullscreen
        // button then enters full screen.
        video.findViewById<View>(DkR.id.iv_play)!!.performClick()
        assertFalse(video.isPlaying)
        video.findViewById<View>(DkR.id.iv_play)!!.performClick()
        assertTrue(video.isPlaying)
        video.findViewById<View>(DkR.id.fullscreen)!!.performClick()
        assertTrue(video.isFullScreen)
        // Back while in full screen only leaves full screen; the page stays open.
        back(page)
        assertFalse(video.isFullScreen)
        assertFalse(page.isFinishing)

        // Advancing the main looper clock by 1100 ms lets one full second of reading be counted
        // into KEY_USER_LOOK_AD_TIME_FIRST.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(1, prefs.getInt("KEY_USER_LOOK_AD_TIME_FIRST", 0))
        page.binding.ivBack.performClick()
        assertTrue(page.isFinishing)
        // Takes the page through the rest of its lifecycle before tearDown clears the shared
        // state.
        controller.pause().stop().destroy()
    }

    @Test
    fun articlePageLoadsWithTheFontSizeListsRelatedRowsStepsBackAndFollowsAFontChange() {
        // The saved font size is appended to the article URL as the prefersfontsize parameter,
        // giving "?prefersfontsize=lrg" when the URL has no query.
        prefs.putString("fontsize", "lrg")
        content(1022, "相关一", "相关二")
        val controller = Robolectric.buildActivity(NewTextDetailActivityMr::class.java, intent(NewTextDetailActivityMr::class.java, "https://cpu.baidu.com/api/a")).setup()
        val page = controller.get()
        val web = shadowOf(page.binding.webView)
        assertEquals("https://cpu.baidu.com/api/a?prefersfontsize=lrg", web.lastLoadedUrl)
        idleUntil { page.adapter!!.itemCount == 2 }

        // Two history entries make the web view able to go back, so the back key calls goBack once
        // instead of finishing the page.
        web.pushEntryToHistory("https://cpu.baidu.com/api/a")
        web.pushEntryToHistory("https://cpu.baidu.com/api/b")
        back(page)
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.isFinishing)

        // A new size is picked up only when message 1554 is posted; the page then reloads the same
        // base URL with the new parameter.
        prefs.putString("fontsize", "xxl")
        EventBus.getDefault().post(Message.getInstance(1554))
        assertEquals("https://cpu.baidu.com/api/a?prefersfontsize=xxl", web.lastLoadedUrl)
        controller.pause().stop().destroy()
    }

    @Test
    fun articlePageAddressWithAQueryTakesTheFontSizeAfterAnAmpersand() {
        prefs.putString("fontsize", "lrg")
        val url = "https://cpu.baidu.com/api/a?pkg=com.bravivex.app.video.qu"
        val controller = Robolectric.buildActivity(NewTextDetailActivityMr::class.java, intent(NewTextDetailActivityMr::class.java, url)).setup()
        // When the URL already carries a query, the parameter is joined with '&' instead of '?'.
        assertEquals("$url&prefersfontsize=lrg", shadowOf(controller.get().binding.webView).lastLoadedUrl)
        controller.pause().stop().destroy()
    }

    @Test
    fun auditVideoPageShowsOnePendingAdAndItsChannelsNewsPageByPage() {
        val server = startStubServer()
        try {
            // Two ads are pending; the page shows exactly one and leaves the other in the list.
            HomeActivityMr.pendingList.addAll(listOf(ExpressResponse(app, "广告 1"), ExpressResponse(app, "广告 2")))
            val controller = Robolectric.buildActivity(AuditDetailActivityMr::class.java, intent(AuditDetailActivityMr::class.java, "https://video.example/a.mp4")).setup()
            val page = controller.get()
            assertEquals(1, page.binding.adContainer.childCount)
            assertEquals(1, HomeActivityMr.pendingList.size)
            assertEquals("标题", page.binding.tvTitle.text.toString())
            idleUntil { server.receivedAt("/news").isNotEmpty() }
            // The first request asks getNewsList for channel 1057 and page 1; the channel is 1057
            // even though the intent's ID extra is 1022.
            val asked = JsonParser.parseString(server.receivedAt("/news")[0].body).asJsonObject
            assertEquals("getNewsList", asked["action"].asString)
            assertEquals(1057, asked["body"].asJsonObject["channelId"].asInt)
            assertEquals(1, asked["body"].asJsonObject["page"].asInt)
            // One page of news fills 20 rows; load-more requests page 2 and brings the list to 40.
            idleUntil { page.binding.recyclerView.adapter!!.itemCount == 20 }
            page.binding.refreshLayout.autoLoadMore()
            idleUntil { page.binding.recyclerView.adapter!!.itemCount == 40 }
            assertEquals(2, JsonParser.parseString(server.receivedAt("/news")[1].body).asJsonObject["body"].asJsonObject["page"].asInt)
            // The load-more's end animates before a refresh can start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            page.binding.refreshLayout.autoRefresh()
            // The refresh is the third request, and it replaces the rows, so the count drops back
            // to 20.
            idleUntil { server.receivedAt("/news").size == 3 && page.binding.recyclerView.adapter!!.itemCount == 20 }
            controller.pause().stop().destroy()
        } finally {
            server.stop()
        }
    }

    @Test
    fun anEmptyNewsAnswerLeavesTheAuditPageOpenAndARefreshShowsTheNews() {
        val dir = kotlin.io.path.createTempDirectory().toFile()
        // An empty news.json makes the server answer the first request with an empty body.
        File(dir, "news.json").writeText("")
        val server = StubServer(dir).start()
        // The app.server system property is set to this server's URL so the page sends its
        // requests here.
        System.setProperty("app.server", server.url)
        try {
            val controller = Robolectric.buildActivity(AuditDetailActivityMr::class.java, intent(AuditDetailActivityMr::class.java, "https://video.example/a.mp4")).setup()
            val page = controller.get()
            idleUntil { server.receivedAt("/news").isNotEmpty() }
            // Waits one second of wall-clock time rather than looper time, so the empty answer has
            // had time to arrive before the page is checked.
            val landed = System.currentTimeMillis() + 1000
            idleUntil { System.currentTimeMillis() > landed } // the empty answer lands
            assertFalse(page.isFinishing)
            // Copies the 20-row answer from stubs/data, a path relative to the working directory,
            // over the empty file before refreshing.
            File("stubs/data/news.json").copyTo(File(dir, "news.json"), overwrite = true)
            page.binding.refreshLayout.autoRefresh()
            idleUntil { page.binding.recyclerView.adapter!!.itemCount == 20 }
            controller.pause().stop().destroy()
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutAPendingAdTheVideoPageShowsNoneAndAsksForMore() {
        val controller = Robolectric.buildActivity(AuditDetailActivityMr::class.java, intent(AuditDetailActivityMr::class.java, "https://video.example/a.mp4")).setup()
        // With nothing pending, adContainer stays empty, and the page still fills pendingList up
        // to 3.
        assertEquals(0, controller.get().binding.adContainer.childCount)
        idleUntil { HomeActivityMr.pendingList.size == 3 }
        controller.pause().stop().destroy()
    }

    @Test
    fun aFailedRelatedListOffersTheRetryAndTheRetryLoadsIt() {
        // An empty array gives the page no related rows, and it shows the retry layout with the
        // loading layout hidden.
        NativeCPUManager.setContent("[]")
        val controller = Robolectric.buildActivity(NewDetailActivityMr::class.java, intent(NewDetailActivityMr::class.java, "https://video.example/v.mp4", 4242)).setup()
        val page = controller.get()
        idleUntil { page.binding.retryLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.binding.loadingLayout.visibility)
        content(4242, "重试后")
        // Clicking retry hides the retry layout at once; the row set for channel 4242 then loads
        // as the single item.
        page.binding.retryLayout.performClick()
        assertEquals(View.GONE, page.binding.retryLayout.visibility)
        idleUntil { page.adapter!!.itemCount == 1 }
        controller.pause().stop().destroy()
    }
}
