/*
 * Drives HomePageActivity under Robolectric against a StubServer, checking consent dialogs, config
 * tabs, channel lists with ad rows, refresh and load-more, error retry, back-to-exit, children
 * mode and daily retrieval reports. fresh() resets prefs, tracker prefs, children mode and
 * AdCacheManager statics and starts a server before each test. start() records every controller so
 * stop() can destroy those still alive. waitFor and idle advance the main looper and its clock
 * until a condition holds. Tests observe what the app sent through the server's recorded requests
 * (receivedAt).
 */
package com.drasabex.app.news.spgtx.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.startStubServer
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.dialog.NewAgreeDialogKt
import com.bravivex.app.video.qu.util.ChildrenModeManager
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.spgtx.util.DetailPageTracker
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File
import java.security.Permission
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    /**
     * A getter, so every use reads the current test's application rather than one captured when
     * the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The !! makes any access throw at once if getInstance() returns null.
     */
    private val prefs get() = SharedPreferenceUtil.getInstance()!!
    /**
     * The prefs file whose first_report_date and last_report_date the tracker test rewrites to
     * pretend earlier days.
     */
    private val trackerPrefs get() = app.getSharedPreferences("DetailPageTracking", 0)
    /**
     * Reassigned in the failed-list test, so stop() stops whichever server is current at the end.
     */
    private lateinit var server: StubServer
    /**
     * Holds only the latest start(); pause, resume, recreate and destroy in the tests act on that
     * one.
     */
    private lateinit var home: ActivityController<HomePageActivity>
    /**
     * Keeps earlier controllers too, since a second start() overwrites home but its first screen
     * still needs closing.
     */
    private val started = mutableListOf<ActivityController<HomePageActivity>>()

    /** The app's state lives in statics and prefs that outlast a test: each test starts fresh. */
    @Before
    fun fresh() {
        prefs.removeAllObject()
        trackerPrefs.edit().clear().commit()
        ChildrenModeManager.getInstance().closeChildrenMode(app)
        // Pooled ads and cached channels sit in statics, so without this one test's ads could fill
        // another's slots.
        AdCacheManager.releaseAllAds()
        AdCacheManager.channels.clear()
        // Sets the two flags back to true and false so every test's first list load starts from
        // the same flags.
        AdCacheManager.firstLoad = true
        AdCacheManager.listSaved = false
        server = startStubServer()
    }

    /** Lets the requests in flight land, and closes the screens (their pages leave EventBus, their trackers stop). */
    @After
    fun stop() {
        // Real time, not looper time: responses on other threads need it to arrive before idle()
        // runs the callbacks they posted.
        Thread.sleep(300)
        idle()
        // Screens a test already destroyed itself (saved-list and closed-home tests) are skipped.
        started.filter { !it.get().isDestroyed }.forEach { it.destroy() }
        server.stop()
    }

    /** Runs the main looper, its clock included (animations, delays), until the condition holds. */
    private fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        // The deadline uses the wall clock because idle() moves the looper's own clock forward on
        // every pass.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // check throws IllegalStateException("timed out"), which fails the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            // Gives threads off the main looper time to progress between looper runs.
            Thread.sleep(10)
        }
    }

    /**
     * Moves the paused looper's clock 20 ms and runs what falls due, so a posted 500 ms delay
     * completes after 25 calls.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** A user who agreed before, with a config of today (so none is asked for). */
    private fun returningUser(channels: List<Channel> = listOf(Channel(1022, "推荐"), Channel(1043, "健康"))) {
        // The key is the app name plus IS_FIRST_USER; true is the value the first test expects
        // after agreeing.
        prefs.putBoolean(app.getString(R.string.app_name) + "IS_FIRST_USER", true)
        // A config time of now, which the returningUser doc comment says stops a config request.
        prefs.putLong("KEY_LAST_CONFIG", System.currentTimeMillis())
        prefs.putString("KEY_GET_CONFIG", "config3.0.3")
        prefs.putInt("KEY_AD_CLICK_TIMES", 5)
        // Stored as JSON; the first channel (1022) becomes page f0, and the list test checks its
        // requests carry channelId=1022.
        prefs.putString("KEY_NEW_USER_HEAD_INFORMATION", Gson().toJson(channels))
    }

    private fun start(): HomePageActivity {
        // setup() takes the activity through create, start, postCreate, resume and visible in one
        // call.
        home = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        started.add(home)
        return home.get()
    }

    /**
     * The first channel page, once its first load (a refresh) has ended in rows or the error view.
     * The layout takes a refresh or a load-more only once the one before has ended.
     */
    private fun page(activity: HomePageActivity): NewTypeFragment {
        // Reassigned on each pass, since the fragment may not exist yet on early passes.
        var page: NewTypeFragment? = null
        waitFor {
            page = activity.supportFragmentManager.findFragmentByTag("f0") as NewTypeFragment?
            page?.view != null && (page!!.binding.recyclerView.adapter!!.itemCount > 0 || page!!.binding.errorView.visibility == View.VISIBLE) &&
                page!!.binding.refreshLayout.state == RefreshState.None
        }
        // waitFor returns only once the condition held, so page is non-null here.
        return page!!
    }

    private fun rows(page: NewTypeFragment) = page.getAdapterData()

    /**
     * Casts to NewTypeAdapter; any other adapter type throws ClassCastException.
     */
    private fun NewTypeFragment.getAdapterData(): List<ListDTO1> =
        (binding.recyclerView.adapter as adapter.NewTypeAdapter).getData()

    /**
     * Rows with coverMode 4 to 7 count as ad rows. For example, 9 rows with ads at 1, 4 and 7 give
     * three ad rows and six content rows.
     */
    private fun adSlots(page: NewTypeFragment) = rows(page).indices.filter { rows(page)[it].coverMode in 4..7 }

    /**
     * Reads each tab's tab_text view; a tab without a custom view fails on the !!.
     */
    private fun tabs(activity: HomePageActivity) = (0 until activity.binding.tabLayout.tabCount)
        .map { (activity.binding.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text)!!).text.toString() }

    /**
     * Counts every content/list request, failed ones included, which is why the error test waits
     * for 2.
     */
    private fun lists() = server.receivedAt("content/list").size

    /**
     * Takes the dataType number from each retrieval body, e.g. "dataType=101" gives 101; a body
     * without it fails on the !!.
     */
    private fun retrievals() = server.receivedAt("retrieval").map { Regex("dataType=(\\d+)").find(it.body)!!.groupValues[1].toInt() }

    @Test
    fun firstRunAgreeGoesOnWithEvent1556AndDeclineClosesTheScreen() {
        val events = mutableListOf<Int>()
        val listener = object {
            // Records the code of every Message posted while registered.
            @Subscribe fun on(message: Message) { events.add(message.message) }
        }
        EventBus.getDefault().register(listener)
        val activity = start()
        waitFor { activity.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG")!!
        dialog.requireView().findViewById<View>(R.id.agree)!!.performClick()
        waitFor { server.receivedAt("user/register").isNotEmpty() }
        // Unregistered before asserting, so a failed assertion does not leave the listener on the
        // default bus.
        EventBus.getDefault().unregister(listener)
        assertTrue(events.contains(1556))
        assertTrue(prefs.getBoolean(app.getString(R.string.app_name) + "IS_FIRST_USER", false))

        // Clearing prefs makes the next start a first run again, so the dialog reappears.
        prefs.removeAllObject()
        val second = start()
        waitFor { second.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") != null }
        // The first tv_not_agree only opens the second dialog; the same id there finishes the
        // screen.
        second.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG")!!.requireView().findViewById<View>(R.id.tv_not_agree)!!.performClick()
        waitFor { second.supportFragmentManager.findFragmentByTag("NOT_AGREE_DIALOG_TAG") != null }
        second.supportFragmentManager.findFragmentByTag("NOT_AGREE_DIALOG_TAG")!!.requireView().findViewById<View>(R.id.tv_not_agree)!!.performClick()
        assertTrue(second.isFinishing)
    }

    @Test
    fun theConsentStillAgreesAfterTheScreenIsRecreated() {
        start()
        waitFor { home.get().supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") != null }
        // The dialog comes back through the fragment manager, and its agree button must still lead
        // to registration.
        home.recreate()
        val dialog = { home.get().supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") as NewAgreeDialogKt }
        // Retries until dialog() finds the recreated dialog and reading its callback no longer
        // throws.
        waitFor { runCatching { dialog().callback }.isSuccess }
        dialog().requireView().findViewById<View>(R.id.agree)!!.performClick()
        waitFor { server.receivedAt("user/register").isNotEmpty() }
    }

    @Test
    fun configChannelsSortedByIndexBecomeTheTabsAndItsAdCountsAreStored() {
        val activity = start()
        // No returningUser here, so the tabs come from the config the server answers with.
        waitFor { tabs(activity).size == 6 }
        assertEquals(listOf("推荐", "健康", "视频", "生活", "体育", "娱乐"), tabs(activity))
        // The -1 default makes a key that was never stored show up as -1 instead of matching.
        assertEquals(listOf(3, 2, 1, 5), listOf("KEY_AD_BD_TIME", "KEY_AD_CSJ_TIME", "KEY_AD_YLH_TIME", "KEY_AD_CLICK_TIMES").map { prefs.getInt(it, -1) })
        assertEquals("北京", prefs.getString("KEY_CITY"))
        // Picking the third tab must switch AdCacheManager to that channel's id, 1094.
        activity.binding.tabLayout.getTabAt(2)!!.select()
        waitFor { AdCacheManager.getChannelId() == 1094 }
    }

    @Test
    fun registerStoresTheTokenThenUploadsRetrieval101() {
        returningUser()
        start()
        waitFor { retrievals().contains(101) }
        assertEquals("token-1", prefs.getString("KEY_USER_TOKEN"))
        // The token and its time are the values the server's register answer carries.
        assertEquals("1767225600000", prefs.getString("KEY_USER_TOKEN_TIME"))
    }

    @Test
    fun channelPageLoadsRowsWithAdsAtSlots147AndRowsOpenTheirDetailPage() {
        returningUser()
        val activity = start()
        val page = page(activity)
        // Nine rows: six content rows and ad rows at slots 1, 4 and 7.
        waitFor { adSlots(page) == listOf(1, 4, 7) }
        assertEquals(9, rows(page).size)
        assertTrue(server.receivedAt("content/list")[0].query.contains("channelId=1022"))

        page.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so the later call sees
        // the video screen's intent.
        val text = shadowOf(activity).nextStartedActivity
        assertEquals("com.drasabex.app.news.spgtx.ui.home.NewTextDetailActivity", text.component!!.className)
        assertEquals(listOf("https://content.example/article/1", "g1", "req-1", "作者1"),
            listOf("URL", "GroupId", "ReqId", "AUTHOR_NAME").map { text.getStringExtra(it) })
        // Row 3 may not be bound yet; idle() lays it out so findViewHolderForAdapterPosition does
        // not return null.
        page.binding.recyclerView.scrollToPosition(3)
        idle()
        page.binding.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals("com.drasabex.app.news.spgtx.ui.home.NewVideoDetailActivity", video.component!!.className)
        assertEquals(1022, video.getIntExtra("CHANNEL_ID", 0))
    }

    @Test
    fun aPageAsksForItsOwnChannelWhenAnotherTabIsPickedDuringItsFirstRefresh() {
        returningUser()
        val activity = start()
        page(activity)
        // When page f1 resumes, tab 0 is picked again on a later frame, while f1's first refresh
        // is still under way.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f.tag == "f1") activity.binding.tabLayout.post { activity.binding.tabLayout.getTabAt(0)!!.select() }
            }
        }, false)
        activity.binding.tabLayout.getTabAt(1)!!.select()
        // One request from f0 and one from f1, which must still name f1's channel 1043.
        waitFor { lists() == 2 }
        assertTrue(server.receivedAt("content/list")[1].query.contains("channelId=1043"))
    }

    @Test
    fun pullToRefreshReloadsAndLoadMoreAppendsThePageOfSix() {
        returningUser()
        val page = page(start())
        waitFor { rows(page).size == 9 }
        page.binding.refreshLayout.autoRefresh()
        // Load-more waits for the refresh to end because the layout takes one only after the other
        // has finished.
        waitFor { lists() == 2 && page.binding.refreshLayout.state == RefreshState.None }
        page.binding.refreshLayout.autoLoadMore()
        // Six content rows from the refresh plus six appended gives 12; ad rows are left out by
        // coverMode < 4.
        waitFor { rows(page).count { it.coverMode!! < 4 } == 12 }
        assertTrue(server.receivedAt("content/list").all { it.query.contains("count=6") })
    }

    @Test
    fun failedListAnswersShowTheErrorViewAndItsRetryLoads() {
        returningUser()
        // The temp directory outlives runs; copyTo with overwrite true replaces files left from
        // earlier runs.
        val data = File(System.getProperty("java.io.tmpdir"), "h3-list-data").apply { mkdirs() }
        File("stubs/data").listFiles()!!.forEach { it.copyTo(File(data, it.name), true) }
        val list = File(data, "list.json")
        // A list answer of {"code": 1} is treated as a failure, so the first load ends in the
        // error view.
        list.writeText("{\"code\": 1}")
        server.stop()
        server = StubServer(data).start()
        // The new server has its own url, so app.server is set to it before the screen starts.
        System.setProperty("app.server", server.url)
        val page = page(start())
        assertEquals(View.VISIBLE, page.binding.errorView.visibility)
        // The retry now fails at the server instead; the request count reaches 2 and the error
        // view stays.
        server.failing.add("content/list")
        page.binding.errorView.performClick()
        waitFor { lists() == 2 && page.binding.errorView.visibility == View.VISIBLE }
        server.failing.clear()
        // Restores the good list answer so the second retry loads rows and hides the error view.
        File("stubs/data/list.json").copyTo(list, true)
        page.binding.errorView.performClick()
        waitFor { rows(page).isNotEmpty() }
        assertEquals(View.GONE, page.binding.errorView.visibility)
    }

    @Test
    fun backToTopAndThreeMinutesAwayRefreshFromTheTop() {
        returningUser()
        val page = page(start())
        page.binding.recyclerView.scrollToPosition(8)
        // The extra 10 px scroll makes the list report a scroll, which is what shows the
        // back-to-top button.
        page.binding.recyclerView.scrollBy(0, 10)
        waitFor { page.binding.backTopView.visibility == View.VISIBLE }
        page.binding.backTopView.performClick()
        waitFor { lists() == 2 && page.binding.refreshLayout.state == RefreshState.None }

        home.pause()
        // lastPauseTime is set by reflection to 180001 ms ago, 1 ms past three minutes, so
        // resume() refreshes without waiting.
        NewTypeFragment::class.java.getDeclaredField("lastPauseTime").apply { isAccessible = true }
            .setLong(page, System.currentTimeMillis() - 3 * 60 * 1000 - 1)
        home.resume()
        waitFor { lists() == 3 }
    }

    @Test
    fun event1554RedrawsRowsInTheNewFontSizeAnd1556PlacesPooledAds() {
        returningUser()
        // With these three ad counts at 0 the first load has six rows and no ad rows.
        listOf("KEY_AD_BD_TIME", "KEY_AD_CSJ_TIME", "KEY_AD_YLH_TIME").forEach { prefs.putInt(it, 0) }
        val page = page(start())
        waitFor { rows(page).size == 6 }
        prefs.putString("fontsize", "reg")
        EventBus.getDefault().post(Message.getInstance(1554))
        // "reg" must give 18sp titles, compared in pixels as 18 × scaledDensity.
        waitFor { page.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(com.drasabex.app.news.spgtx.R.id.item_title)?.textSize == 18f * app.resources.displayMetrics.scaledDensity }

        // Two pooled ads give ad rows at slots 1 and 4 only once event 1556 is posted.
        AdCacheManager.addTtExpressAd(com.bytedance.sdk.openadsdk.TTNativeExpressAd(app, "广告"))
        AdCacheManager.addTtExpressAd(com.bytedance.sdk.openadsdk.TTNativeExpressAd(app, "广告"))
        EventBus.getDefault().post(Message.getInstance(1556))
        waitFor { adSlots(page) == listOf(1, 4) }
    }

    @Test
    fun aVipGetsNoAdRows() {
        returningUser()
        prefs.putBoolean("KEY_IS_VIP", true)
        val page = page(start())
        // Waits out late ad answers, so an ad row added after the list would still be caught.
        Thread.sleep(200)
        waitFor { rows(page).size == 6 }
        idle()
        assertEquals(emptyList<Int>(), adSlots(page))
    }

    @Test
    fun theSavedListServesTheFirstLoadFor24Hours() {
        returningUser()
        // Six saved content rows, titled by index so the first row can be recognised.
        val saved = Gson().toJson(List(6) { ListDTO1().apply { coverMode = 0; title = "保存的 $it" } })
        prefs.putString("key_list_data", saved)
        // 23 × 3600 × 1000 = 82,800,000 ms old, inside 24 hours, so no list request is expected.
        prefs.putLong("key_list_data_time", System.currentTimeMillis() - 23 * 3600 * 1000L)
        val page = page(start())
        assertEquals("保存的 0", rows(page)[0].title)
        Thread.sleep(300)
        idle()
        assertEquals(0, lists())

        home.destroy()
        // fresh() starts a new server, so lists() then counts from 0 for the 25-hour case, which
        // must make one request.
        fresh()
        returningUser()
        prefs.putString("key_list_data", saved)
        prefs.putLong("key_list_data_time", System.currentTimeMillis() - 25 * 3600 * 1000L)
        page(start())
        waitFor { lists() == 1 }
    }

    @Test
    fun settingsButtonOpensSettingsAndChildrenModeOpensItsScreenInstead() {
        returningUser()
        val activity = start()
        waitFor { activity.binding.viewPager.adapter != null }
        activity.binding.settingsButton.performClick()
        assertEquals("com.drasabex.app.news.spgtx.ui.mine.SettingsActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        // With children mode on, start() must finish the home screen and open ChildModeActivity
        // instead.
        ChildrenModeManager.getInstance().openChildrenMode(app, "1234")
        val child = start()
        waitFor { child.isFinishing }
        assertEquals("com.drasabex.app.news.spgtx.ui.mine.activity.ChildModeActivity", shadowOf(child).nextStartedActivity.component!!.className)
    }

    @Test
    fun backScrollsToTopWithAToastThenASecondBackWithin2sExits() {
        returningUser()
        val activity = start()
        val list = page(activity).binding.recyclerView
        list.scrollToPosition(8)
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Turns System.exit into a SecurityException carrying the status; checkPermission allows
        // everything else.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        })
        val exit = try {
            activity.onBackPressedDispatcher.onBackPressed()
            null
        } catch (e: SecurityException) {
            e.message
        } finally {
            // Restored in finally, so an assertion elsewhere never runs with this manager in
            // place.
            System.setSecurityManager(null)
        }
        idle()
        // The first back press must also have scrolled the list back to row 0.
        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertTrue(activity.isFinishing)
        assertEquals("exit 0", exit)
    }

    @Test
    fun trackerPostsTheDaysRetrievalTypeOnceADayForTheFirst8Days() {
        returningUser()
        // With these counts set, a retrieval of type 1 is expected once the page loads.
        prefs.putInt("LOOK_AD_TIMES", 100)
        prefs.putInt("LOOK_AD_TIME", 1)
        page(start())
        waitFor { retrievals().contains(1) }

        val tracker = DetailPageTracker(app)
        // Sets both report dates to day days ago (yyyyMMdd), calls reportDaily and returns the
        // first new dataType, or null if none was sent.
        fun reportOnDay(day: Long): Int? {
            // Lets retrievals already in flight land before counting, so they are not taken as
            // this day's report.
            Thread.sleep(300)
            idle()
            val before = retrievals().size
            val first = LocalDate.now().minusDays(day).format(DateTimeFormatter.BASIC_ISO_DATE)
            trackerPrefs.edit().putString("first_report_date", first).putString("last_report_date", first).commit()
            tracker.reportDaily()
            Thread.sleep(300)
            idle()
            return retrievals().drop(before).firstOrNull()
        }
        // Day 0 sends nothing, day 1 sends 4, day 7 sends 10 and day 8 sends nothing.
        assertNull(reportOnDay(0))
        assertEquals(4, reportOnDay(1))
        assertEquals(10, reportOnDay(7))
        assertNull(reportOnDay(8))
    }

    @Test
    fun aClosedHomesPageReportsNothing() {
        returningUser()
        // A high count, so a page still alive would post retrieval 1 within the wait.
        prefs.putInt("LOOK_AD_TIMES", 1000)
        prefs.putInt("LOOK_AD_TIME", 1)
        val activity = start()
        waitFor { activity.supportFragmentManager.findFragmentByTag("f0")?.isResumed == true }
        home.destroy()
        // 1300 ms of real time, after which the test expects no type-1 retrieval from the
        // destroyed screen's page.
        Thread.sleep(1300)
        idle()
        assertFalse(retrievals().contains(1))
    }
}
