package com.drasabex.app.news.spgtx.ui.home

import adapters.VideoListAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.startStubServer
import com.bravivex.app.video.qu.ui.mine.MessageLog
import com.bravivex.app.video.qu.ui.mine.idleFor
import com.bravivex.app.video.qu.ui.mine.prefs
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.StubServer
import kotlin.math.roundToInt

/** The drasabex article and video pages and their font screen (Robolectric's 320 px wide screen). */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private val log = MessageLog().also { EventBus.getDefault().register(it) }

    private lateinit var server: StubServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun clear() {
        prefs().removeAllObject()
        prefs().putInt("KEY_AD_CLICK_TIMES", 5)
        server = startStubServer()
    }

    @After
    fun unregister() {
        EventBus.getDefault().unregister(log)
        // Pausing stops the pages' DetailPageTracker timers, which would fire in later tests.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        Thread.sleep(300)
        server.stop()
    }

    private fun <T : android.app.Activity> open(page: Class<T>, url: String) = Robolectric.buildActivity(
        page, Intent(RuntimeEnvironment.getApplication(), page).putExtra("URL", url).putExtra("TITLE", "本文")
            .putExtra("GroupId", "g0").putExtra("ReqId", "req-0").putExtra("CHANNEL_ID", 4)
    ).setup().also { opened.add(it) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun field(received: StubServer.Received, name: String) =
        (received.query + "&" + received.body).split("&").first { it.startsWith("$name=") }.substringAfter("=")

    private fun fontScreen() = Robolectric.buildActivity(SettingFontActivity::class.java).setup().get().also { idleFor(300) }

    private fun drag(view: View, from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 10f, 0))
        }
        idleFor(300)
    }

    @Test
    fun fontScreenMovesThePreviewSwitchesTabsAndConfirmStoresTheSize() {
        val screen = fontScreen()
        val views = screen.binding
        // The saved default (xlg) is the third of the stops 28, 108, 188, 268.
        assertEquals(188f, views.sliderThumb.x)
        assertEquals(25f, views.headlineText.textSize)
        screen.findViewById<View>(R.id.text1)!!.performClick()
        idleFor(300)
        assertEquals(28f, views.sliderThumb.x)
        assertEquals(18f, views.detailBodyText.textSize)
        assertEquals(10f, views.captionText.textSize)
        drag(views.sliderThumb, 100f, 330f)
        assertEquals(268f, views.sliderThumb.x)
        assertEquals(28f, views.bodyText.textSize)

        views.detailTabIcon.performClick()
        assertEquals(View.GONE, views.listPreview.visibility)
        assertEquals(View.VISIBLE, views.detailPreview.visibility)
        views.listTabIcon.performClick()
        assertEquals(View.VISIBLE, views.listPreview.visibility)
        assertEquals(View.GONE, views.detailPreview.visibility)

        views.confirmButton.performClick()
        assertEquals("xxl", prefs().getString("fontsize"))
        assertEquals(listOf(1554), log.codes)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun thumbSnapsToTheNearestStopAndAnUnchangedSizeClosesWithoutSaving() {
        val screen = fontScreen()
        val thumb = screen.binding.sliderThumb
        drag(thumb, 100f, 50f)          // 138: nearer 108
        assertEquals(108f, thumb.x)
        drag(thumb, 100f, 140f)         // 148: halfway, the lower stop
        assertEquals(108f, thumb.x)
        drag(thumb, 100f, 0f)           // held at the first stop
        assertEquals(28f, thumb.x)
        drag(thumb, 100f, 260f)         // 188: back to the saved size
        screen.binding.confirmButton.performClick()
        assertEquals("", prefs().getString("fontsize"))
        assertTrue(log.codes.isEmpty())
        assertTrue(screen.isFinishing)

        val back = fontScreen()
        back.binding.backButton.performClick()
        assertTrue(back.isFinishing)
    }

    @Test
    fun articlePageShowsTheArticleRelatedRowsAndAdsStepsBackAndReports() {
        val controller = open(NewTextDetailActivity::class.java, "https://content.example/article/9")
        val page = controller.get()
        val rv = page.binding.recyclerView
        val web = (rv.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        assertEquals("https://content.example/article/9", shadowOf(web).lastLoadedUrl)
        assertEquals("6", field(server.receivedAt("content/list").single(), "count"))
        assertEquals("4", field(server.receivedAt("content/list").single(), "channelId"))
        idleUntil { texts(rv).containsAll(listOf("一图新闻 1", "三图新闻 2")) }
        // The ads, loaded with the page, fill the slots on screen once a scroll comes to rest.
        rv.smoothScrollBy(0, 40)
        idleUntil { rv.adapter!!.itemCount == 8 }
        rv.scrollToPosition(3)
        idleFor(100)
        assertTrue(texts(rv).any { it.startsWith("广告") })
        assertEquals("g0", field(server.receivedAt("report/read").single(), "groupId"))

        // The font button; event 1554 applies the saved size to the article.
        page.binding.fontSetting.performClick()
        assertEquals(SettingFontActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        prefs().putString("fontsize", "xxl")
        EventBus.getDefault().post(Message.getInstance(1554))
        assertEquals(160, web.settings.textZoom)

        // The notification prompt comes after 3 s, once.
        idleFor(3000)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(page).lastRequestedPermission.requestedPermissions.toList())

        // Reading 300 px past the screen's height of a 1000 px article is reported on leaving.
        rv.scrollToPosition(0)
        (web.parent as View).layoutParams.height = 1000
        idleFor(100)
        rv.scrollBy(0, 300)
        val progress = ((rv.height + 300) / 10.0).roundToInt().toString()
        shadowOf(web).pushEntryToHistory("https://content.example/article/9")
        shadowOf(web).pushEntryToHistory("https://content.example/article/9#more")
        page.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        page.onBackPressed()
        assertTrue(page.isFinishing)
        controller.pause().stop().destroy()
        idleUntil { server.receivedAt("report/stay").isNotEmpty() }
        assertEquals(progress, field(server.receivedAt("report/stay").single(), "progress"))
    }

    private fun videoPage(): ActivityController<NewVideoDetailActivity> {
        val url = "https://content.example/video/3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60000, 0))
        return open(NewVideoDetailActivity::class.java, url)
    }

    private fun player(page: NewVideoDetailActivity) = (page.binding.recyclerView.adapter as VideoListAdapter).getVideoView()!!

    @Test
    fun videoPagePlaysPausesWhileScrolledAwayLeavesFullScreenAndReports() {
        val controller = videoPage()
        val page = controller.get()
        val rv = page.binding.recyclerView
        idleUntil { texts(rv).contains("一图新闻 1") }
        val player = player(page)
        assertTrue(player.isPlaying)
        rv.scrollBy(0, 150)
        assertFalse(player.isPlaying)
        rv.scrollBy(0, -150)
        assertTrue(player.isPlaying)
        assertEquals("g0", field(server.receivedAt("report/view").single(), "groupId"))

        page.binding.settingButton.performClick()
        assertEquals(SettingFontActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        player.startFullScreen()
        page.binding.exitButton.performClick()
        assertFalse(player.isFullScreen)

        page.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(page.isFinishing)
        controller.pause().stop().destroy()
        idleUntil { server.receivedAt("report/play").isNotEmpty() }
        assertEquals("g0", field(server.receivedAt("report/play").single(), "groupId"))
    }

    @Test
    fun backInLandscapeReturnsToPortraitInsteadOfClosing() {
        val controller = videoPage()
        val page = controller.get()
        // as the controller's full-screen button does: landscape asked for, then full screen
        page.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        player(page).startFullScreen()
        controller.configurationChange(Configuration(page.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        page.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(page.isFinishing)
        assertFalse(player(page).isFullScreen)
    }

    @Test
    fun aFailedRelatedListLeavesTheArticleAndTheNextPullLoadsIt() {
        server.failing.add("content/list")
        val page = open(NewTextDetailActivity::class.java, "https://content.example/article/9").get()
        idleUntil { server.receivedAt("content/list").isNotEmpty() && page.binding.loadingView.visibility == View.GONE }
        assertEquals(1, page.binding.recyclerView.adapter!!.itemCount)
        server.failing.clear()
        Thread.sleep(300)
        idleFor(500)
        page.binding.refreshLayout.autoLoadMore()
        idleUntil { texts(page.binding.recyclerView).contains("一图新闻 1") }
    }

    @Test
    fun bothPagesReportTheDailyRetrievalAfterTheirTime() {
        prefs().putInt("LOOK_AD_TIMES", 50)
        prefs().putInt("LOOK_AD_TIME", 1)
        open(NewTextDetailActivity::class.java, "https://content.example/article/9")
        val tracking = RuntimeEnvironment.getApplication().getSharedPreferences("DetailPageTracking", 0)
        // The tracker notes the day just after it sends the report.
        idleUntil { server.receivedAt("retrieval").isNotEmpty() && tracking.contains("last_report_date") }
        assertEquals("1", field(server.receivedAt("retrieval").single(), "dataType"))
        tracking.edit().clear().commit()
        videoPage()
        idleUntil { server.receivedAt("retrieval").size == 2 }
    }
}
