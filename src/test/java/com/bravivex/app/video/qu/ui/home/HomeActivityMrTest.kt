/*
 * Starts HomeActivityMr directly under Robolectric against a StubServer that serves the stubs/data
 * files or a temp copy of them. It checks the consent dialogs, channels taken from the config or
 * the fallback defaults, audit mode, tab selection, the TypeFragmentMr feed with its pooled ads,
 * refresh and paging, error retry, video-ad play and pause, and back-to-exit. Each test goes
 * through start, which launches the server, points the app.server property at it and builds the
 * activity, and returningUser must run before start to skip consent. fresh resets the shared
 * prefs, the activity's static channel, page and ad lists and the audit flag, and runs again after
 * each test. Pages are reached through the pager adapter's fragmentsByPosition map.
 */
package com.bravivex.app.video.qu.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.ui.adapter.Adapter
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.dialog.NewNotAgreeDialogKt
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File
import java.time.Duration

/** The other version's home (HomeActivityMr) started directly: consent, config, pages, feed, back. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityMrTest {
    private val prefs get() = SharedPreferenceUtil.getInstance()!!
    /**
     * The consent flag key, prefixed with the app name; agreeing sets it to true.
     */
    private val firstUser get() = RuntimeEnvironment.getApplication().getString(R.string.app_name) + "IS_FIRST_USER"
    /**
     * Nullable, so stop() can run even in a test that never started a server or an activity.
     */
    private var server: StubServer? = null
    private var home: ActivityController<HomeActivityMr>? = null
    /**
     * The tab names the stub config yields, in server order.
     */
    private val serverTabs = listOf("推荐", "视频", "健康", "生活", "体育", "娱乐")

    @Before
    fun fresh() {
        prefs.removeAllObject()
        // These statics outlive the activity, so without a reset a previous test's channels, pages
        // and pooled ads would leak into this one.
        HomeActivityMr.channels = ArrayList()
        HomeActivityMr.pageList.clear()
        HomeActivityMr.nativeAds.clear()
        HomeActivityMr.auditFlag = false
        NativeCPUManager.setContent(File("stubs/data/content.json").readText())
    }

    @After
    fun stop() {
        // Runs pending main-looper work while the activity is still alive, before it is destroyed.
        shadowOf(Looper.getMainLooper()).idle()
        home?.destroy() // its pages leave EventBus
        server?.stop()
        // fresh runs again so the statics and prefs are empty for whatever test runs next.
        fresh()
    }

    private fun start(dataDir: File = File("stubs/data"), before: (StubServer) -> Unit = {}): HomeActivityMr {
        // The before hook runs after the server starts but before the activity is built, so
        // settings such as failing paths apply from the first request.
        server = StubServer(dataDir).start().also(before)
        // The property is set before setup(), the point at which the activity is built and starts
        // its requests.
        System.setProperty("app.server", server!!.url)
        home = Robolectric.buildActivity(HomeActivityMr::class.java).setup()
        return home!!.get()
    }

    /**
     * Marks consent as already given, so no consent dialog appears.
     */
    private fun returningUser() = prefs.putBoolean(firstUser, true)

    /**
     * Reads each tab's custom TextView, which is where the tabs show their channel names.
     */
    private fun tabs(home: HomeActivityMr) = (0 until home.binding.tabLayout.tabCount)
        .map { (home.binding.tabLayout.getTabAt(it)!!.customView as TextView).text.toString() }

    private fun awaitTabs(home: HomeActivityMr, names: List<String>) = idleUntil { tabs(home) == names }

    /**
     * Clicks a view in the dialog's window, then idles the main looper so the click's effects,
     * such as a dismissal or a follow-up dialog, have run.
     */
    private fun tap(dialog: DialogFragment, id: Int) {
        dialog.requireDialog().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null until the pager adapter has created the page at that position.
     */
    private fun page(home: HomeActivityMr, position: Int) = home.pagerAdapter?.fragmentsByPosition?.get(position)

    private fun feed(home: HomeActivityMr, position: Int = 0): TypeFragmentMr {
        // Waits until the page at position exists, is a TypeFragmentMr and has rows.
        idleUntil { ((page(home, position) as TypeFragmentMr?)?.adapter?.itemCount ?: 0) > 0 }
        return page(home, position) as TypeFragmentMr
    }

    @Test
    fun firstRunConsentAgreeShowsTheServersChannelsAndTheFirstPage() {
        val home = start()
        // Not cancelable: only its buttons can close the consent dialog.
        val dialog = home.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") as DialogFragment
        assertFalse(dialog.isCancelable)
        tap(dialog, R.id.agree)
        assertTrue(prefs.getBoolean(firstUser))
        awaitTabs(home, serverTabs)
        assertTrue(feed(home).adapter!!.itemCount > 0)
    }

    @Test
    fun firstRunDisagreeTwiceClosesTheHome() {
        val home = start()
        // The first refusal opens a second dialog, and exactly one NewNotAgreeDialogKt must exist.
        tap(home.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") as DialogFragment, R.id.tv_not_agree)
        tap(home.supportFragmentManager.fragments.filterIsInstance<NewNotAgreeDialogKt>().single(), R.id.tv_not_agree)
        assertTrue(home.isFinishing)
    }

    @Test
    fun returningUserSeesNoConsentAndGetsTheTabs() {
        returningUser()
        val home = start()
        assertNull(home.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG"))
        awaitTabs(home, serverTabs)
        // The config was requested exactly once, with its pkg parameter set to the app's package.
        assertEquals(listOf("com.bravivex.app.video.qu"), server!!.receivedAt("/app/config").map { Regex("pkg=([^&]*)").find(it.query)!!.groupValues[1] })
    }

    @Test
    fun configChannelsFollowTheUsersStoredOrderWithTheServersNames() {
        returningUser()
        // A stored order with placeholder names: the tabs must keep this order but take their
        // names from the server.
        val order = listOf(1061, 1002, 1035, 1043, 1094, 1022)
        prefs.putString("KEY_USER_HEAD_INFORMATION_NEW_SORT", Gson().toJson(order.map { Channel(it, "旧$it") }))
        val home = start()
        // The order 1061, 1002, 1035, 1043, 1094, 1022 maps to these server names, which is the
        // reverse of the server's own order.
        awaitTabs(home, listOf("娱乐", "体育", "生活", "健康", "视频", "推荐"))
        // The config also leaves 2 stored under KEY_AD_CONTENT_LIST.
        assertEquals(2, prefs.getInt("KEY_AD_CONTENT_LIST", 0))
    }

    @Test
    fun auditModeGivesTheFixedChannelsAndAnAuditPageShowingTheNews() {
        // A temp data dir holding only an audit-mode config.json and news.json, so the stub serves
        // nothing else.
        val dir = kotlin.io.path.createTempDirectory().toFile()
        File(dir, "config.json").writeText(
            File("stubs/data/config.json").readText().replace("\"audit_mode\": false", "\"audit_mode\": true")
        )
        File("stubs/data/news.json").copyTo(File(dir, "news.json"))
        returningUser()
        val home = start(dir)
        // In audit mode the tabs come from a fixed list instead of the server's, and page 0
        // becomes an AuditModeFragmentMr.
        awaitTabs(home, listOf("视频", "推荐", "养生", "体育", "社会", "娱乐", "科技", "生活"))
        // Waits until the audit page shows the 20 items from news.json.
        idleUntil { ((page(home, 0) as AuditModeFragmentMr?)?.adapter?.itemCount ?: 0) == 20 }
        val audit = page(home, 0) as AuditModeFragmentMr
        assertEquals(20, audit.items.size)
        assertEquals(1057, audit.itemId)
    }

    @Test
    fun failedConfigFallsBackToTheDefaultChannels() {
        returningUser()
        // The failing hook makes /app/config fail, so the default channels fill the tabs.
        val home = start { it.failing.add("/app/config") }
        awaitTabs(home, listOf("推荐", "健康", "生活", "社会", "体育", "小品", "娱乐", "科技"))
        // A failed config stores no KEY_LAST_CONFIG time.
        assertEquals(0L, prefs.getLong("KEY_LAST_CONFIG", 0L))
    }

    @Test
    fun selectingATabLoadsItsPageAndRecordsItsChannel() {
        returningUser()
        val home = start()
        awaitTabs(home, serverTabs)
        // Waits for page 0 first, so the tab selection below is a real change.
        feed(home)
        home.binding.tabLayout.getTabAt(2)!!.select()
        // Selecting tab 2 updates the static currentChannelCode, and page 2 must carry that same
        // channel.
        idleUntil { HomeActivityMr.currentChannelCode == 1043 }
        assertEquals(1043, feed(home, 2).channel)
    }

    @Test
    fun feedShowsTheChannelsRowsWithPooledAdsEverySecondItem() {
        returningUser()
        val home = start()
        val feed = feed(home)
        // Waits until at least 3 ad rows, typed TTAd, have come from the pools.
        idleUntil { feed.adapter!!.items.count { it.type == "TTAd" } >= 3 }
        val types = feed.adapter!!.items.map { it.type }
        // Two news rows and then an ad: an ad follows every second item.
        assertEquals(listOf("news", "news", "TTAd"), types.take(3))
        // The adapter's items and the page's dataList stay in step, one entry per row, ads
        // included.
        assertEquals(feed.dataList.map { (it as com.baidu.mobads.sdk.api.IBasicCPUData).type }, types)
    }

    @Test
    fun refreshReloadsPageOneAndLoadMoreAppendsTheNext() {
        returningUser()
        val home = start()
        val feed = feed(home)
        val content = File("stubs/data/content.json").readText()
        NativeCPUManager.setContent(content.replace("全国多地迎来降温", "今晨全国多地迎来降温"))
        feed.binding!!.topRefreshView.performClick()
        // The changed first title shows that page 1 was fetched again.
        idleUntil { feed.adapter!!.items[0].title.startsWith("今晨") }
        val firstPage = feed.dataList.size
        feed.binding!!.refreshLayout.autoLoadMore()
        // page reaches 2 and dataList grows past page 1's size, so load more appends instead of
        // replacing.
        idleUntil { feed.page == 2 && feed.dataList.size > firstPage }
    }

    @Test
    fun failedPageShowsTheErrorViewAndItsTapRetries() {
        // Empty content makes page 1's load fail into llNoNet.
        NativeCPUManager.setContent("[]")
        returningUser()
        val home = start()
        idleUntil { (page(home, 0) as TypeFragmentMr?)?.binding?.llNoNet?.visibility == View.VISIBLE }
        NativeCPUManager.setContent(File("stubs/data/content.json").readText())
        val feed = page(home, 0) as TypeFragmentMr
        feed.binding!!.llNoNet.performClick()
        idleUntil { feed.adapter!!.itemCount > 0 }
        assertEquals(View.GONE, feed.binding!!.llNoNet.visibility)
    }

    @Test
    fun videoAdRowPlaysOnScreenAndPausesWhenScrolledMostlyAway() {
        // A video ad item with a vUrl, placed first in the array so that row 0 is an
        // AdVideoTypeViewHolder.
        val ad = """{"channel": 1022, "type": "ad", "title": "视频广告", "vUrl": "https://ad.example/v.mp4"}"""
        // replaceFirst hits the first bracket, the one that opens the array.
        NativeCPUManager.setContent(File("stubs/data/content.json").readText().replaceFirst("[", "[$ad,"))
        returningUser()
        val list = feed(start()).binding!!.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0) as Adapter.AdVideoTypeViewHolder
        // Smooth-scrolls by dy and then advances the main looper 2 seconds of fake time.
        fun scroll(dy: Int) {
            list.smoothScrollBy(0, dy)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the scroll settles
        }
        // A 1-pixel scroll fires the scroll callbacks while row 0 is fully on screen, which starts
        // its playback.
        scroll(1)
        assertTrue(row.binding.surface.isPlaying)
        scroll(row.itemView.height / 2) // under 75% of the row left on screen
        assertFalse(row.binding.surface.isPlaying)
    }

    @Test
    fun backOnceHintsAndBackAgainWithinTwoSecondsCloses() {
        returningUser()
        val home = start()
        awaitTabs(home, serverTabs)
        // The second press comes with no clock advance, so it lands well inside the two seconds.
        home.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun theOtherVersionsChildModeFindsItByName() {
        returningUser()
        val home = start()
        // ActivityStackManager matches activities by this name string, so the call must find and
        // finish this home.
        ActivityStackManager.getInstance().finishActivity("HomeActivityMr") // drasabex ChildModeActivity.initData
        assertTrue(home.isFinishing)
    }
}
