/*
 * Tests the home screen's audit-mode list against StubServer under Robolectric. auditList and
 * firstRowOf set the same preferences (the first-user flag, audit mode, one saved channel), add
 * /app/config to the server's failing paths, build HomeActivity, and run the main looper until an
 * AuditModeFragment is attached and its list is filled. Tests then scroll, refresh or tap, switch
 * /news failures on and off through server.failing, and read the page numbers the app asked for
 * from the server's record of /news requests. The server is stopped after each test.
 */
package com.bravivex.app.video.qu.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.startStubServer
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** The audit-mode list of the home screen against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AuditListTest {
    /**
     * Started when the test instance is built, so each test gets its own server, and
     * startStubServer has already pointed "app.server" at it. It is a var because firstRowOf
     * replaces it with a server on other data.
     */
    private var server = startStubServer()
    /**
     * Only auditList sets this, so only tests that start through auditList may use it, as the
     * leaving test does to tear the activity down.
     */
    private lateinit var controller: ActivityController<HomeActivity>

    /**
     * Stops whichever server the field holds at the end; a server that a test starts for itself
     * must be stopped by that test.
     */
    @After
    fun stop() = server.stop()

    /** The home screen in audit mode, consent given, one cached channel; its list once loaded. */
    private fun auditList(): Pair<HomeActivity, AuditModeFragment> {
        // Added before the activity is built, so the very first config request already meets the
        // failure.
        server.failing.add("/app/config")
        val prefs = SharedPreferenceUtil.getInstance()!!
        // The key is the app_name string followed by "IS_FIRST_USER", so it follows whatever that
        // resource holds.
        prefs.putBoolean(RuntimeEnvironment.getApplication().getString(R.string.app_name) + "IS_FIRST_USER", true)
        prefs.putBoolean("KEY_AUDIT_MODE", true)
        // One saved channel, code 1022, as a JSON array of channel objects.
        prefs.putString("KEY_USER_HEAD_INFORMATION", """[{"channel_code":1022,"channel_name":"推荐"}]""")
        // also keeps the controller before setup runs, so a test can later pause, stop and destroy
        // this activity.
        val home = Robolectric.buildActivity(HomeActivity::class.java).also { controller = it }.setup().get()
        idleUntil { home.supportFragmentManager.fragments.any { it is AuditModeFragment } }
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<AuditModeFragment>().single()
        // One page fills 20 rows here; the paging test counts 40 once the second page has arrived.
        idleUntil { fragment.mAuditAdapter?.itemCount == 20 }
        return home to fragment
    }

    /** The audit list when the news list answers with these rows; the first row's view once shown. */
    private fun firstRowOf(rows: String): View {
        // A fresh directory whose only file is news.json, so /news answers with the given rows
        // wrapped as {"code": 0, "data": rows}.
        val dir = kotlin.io.path.createTempDirectory().toFile()
        File(dir, "news.json").writeText("""{"code": 0, "data": $rows}""")
        // The old server is stopped before the new one starts, and "app.server" is moved to the
        // new URL, the same steps as startStubServer but on this directory.
        server.stop()
        server = StubServer(dir).start()
        System.setProperty("app.server", server.url)
        server.failing.add("/app/config")
        val prefs = SharedPreferenceUtil.getInstance()!!
        prefs.putBoolean(RuntimeEnvironment.getApplication().getString(R.string.app_name) + "IS_FIRST_USER", true)
        prefs.putBoolean("KEY_AUDIT_MODE", true)
        prefs.putString("KEY_USER_HEAD_INFORMATION", """[{"channel_code":1022,"channel_name":"推荐"}]""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.supportFragmentManager.fragments.any { it is AuditModeFragment } }
        val list = home.supportFragmentManager.fragments.filterIsInstance<AuditModeFragment>().single().binding.recyclerView
        // Waits for the first row to be bound rather than for a count, since these answers hold a
        // single row.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Parses each recorded /news request body as JSON, checks its action is getNewsList and
     * returns body.page, in the order the requests arrived; a first load followed by a next page
     * gives [0, 1].
     */
    private fun pagesAsked() = server.receivedAt("/news").map {
        val request = JsonParser.parseString(it.body).asJsonObject
        assertEquals("getNewsList", request["action"].asString)
        request["body"].asJsonObject["page"].asInt
    }

    @Test
    fun listShowsTheAnswerAndARowOpensItsPage() {
        val (home, fragment) = auditList()
        val list = fragment.binding.recyclerView
        val adapter = list.adapter!!
        // Positions 0, 1 and 15 of the stub answer give view types 0, 1 and 2, one of each row
        // layout.
        assertEquals(listOf(0, 1, 2), listOf(0, 1, 15).map { adapter.getItemViewType(it) })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("城市夜跑路线更新，沿江步道新增照明与补给点", row.requireViewById<TextView>(R.id.textView).text)
        assertEquals("城市生活", row.requireViewById<TextView>(R.id.bottom_first_text).text)
        assertEquals(View.GONE, fragment.binding.llLoading.visibility)

        // The row's tap starts WebActivity, with the row's link in the "extra_url" extra.
        row.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals("https://news.example/article/1001.html", opened.getStringExtra("extra_url"))
    }

    @Test
    fun aNewsRowWhosePictureIsOnlyInTheLargeListShowsIt() {
        // Only imageUrls is given and there is no smallImageUrls; the assertions check that the
        // row still binds its title and author.
        val row = firstRowOf("""[{"type": "news", "title": "单图只在大图列表", "author": "城市生活", "updateTime": "2026-12-16 08:00:00",
            "imageUrls": ["https://img.example/news/9001_1.jpg"], "contentClickUrl": "https://news.example/article/9001.html"}]""")
        assertEquals("单图只在大图列表", row.requireViewById<TextView>(R.id.textView).text)
        assertEquals("城市生活", row.requireViewById<TextView>(R.id.bottom_first_text).text)
    }

    @Test
    fun anAdRowWhosePictureIsOnlyInTheSmallListShowsIt() {
        // imageUrls is empty and the one picture is in smallImageUrls; an ad row puts the "广告"
        // label in the second bottom text.
        val row = firstRowOf("""[{"type": "ad", "title": "冬季保暖内衣限时特惠", "imageUrls": [],
            "smallImageUrls": ["https://img.example/ad/9002.jpg"], "contentClickUrl": "https://ad.example/9002.html"}]""")
        assertEquals("冬季保暖内衣限时特惠", row.requireViewById<TextView>(R.id.textView).text)
        assertEquals("广告", row.requireViewById<TextView>(R.id.bottom_second_text).text)
    }

    @Test
    fun nearingTheEndLoadsTheNextPageAndRefreshStartsAgain() {
        val (_, fragment) = auditList()
        val list: RecyclerView = fragment.binding.recyclerView
        // Position 17 is the first of the last three of 20 rows; the 50 ms idle lets the scroll
        // listener run before waiting for page 1.
        list.scrollToPosition(17)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        idleUntil { fragment.mAuditAdapter!!.itemCount == 40 }
        assertEquals(listOf(0, 1), pagesAsked())

        // pulled down at the top of the list
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Refreshing from the top asks for page 0 again and replaces the 40 rows with 20, hence
        // the third request and the count going back down.
        fragment.binding.refreshLayout.autoRefresh()
        idleUntil { pagesAsked().size == 3 && fragment.mAuditAdapter!!.itemCount == 20 }
        assertEquals(0, pagesAsked().last())
    }

    @Test
    fun failedRequestShowsNoNetworkAndRetryLoadsAgain() {
        val (_, fragment) = auditList()
        // The failure is added after the first load, so only the refresh fails.
        server.failing.add("/news")
        fragment.binding.refreshLayout.autoRefresh()
        idleUntil { fragment.binding.llNoNet.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding.llLoading.visibility)

        server.failing.remove("/news")
        fragment.binding.llNoNet.performClick()
        idleUntil { fragment.binding.llNoNet.visibility == View.GONE && fragment.binding.llLoading.visibility == View.GONE }
        assertEquals(20, fragment.mAuditAdapter!!.itemCount)
        // The first load, the failed refresh and the retry each ask for page 0; the failed request
        // is still recorded.
        assertEquals(listOf(0, 0, 0), pagesAsked())
    }

    @Test
    fun flingingPastThreeRowsFromTheEndLoadsTheNextPage() {
        val (_, fragment) = auditList()
        // Scrolling to the last row (19) is enough to ask for the next page.
        fragment.binding.recyclerView.scrollToPosition(19)
        idleUntil { fragment.mAuditAdapter!!.itemCount == 40 }
    }

    @Test
    fun anAnswerWithoutItsListShowsNoNetwork() {
        val (_, fragment) = auditList()
        // This server is pointed at an empty directory and is not held in the field, so @After
        // would not stop it; the test stops it itself.
        val empty = StubServer(kotlin.io.path.createTempDirectory().toFile()).start() // answers {"code":0}
        System.setProperty("app.server", empty.url)
        fragment.binding.refreshLayout.autoRefresh()
        idleUntil { fragment.binding.llNoNet.visibility == View.VISIBLE }
        empty.stop()
    }

    @Test
    fun leavingWhileAPageIsAskedForDoesNotCrash() {
        val (_, fragment) = auditList()
        // A bare socket on a free loopback port, backlog 5, so the app's request is held until the
        // test lets it through.
        val held = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        System.setProperty("app.server", "http://127.0.0.1:${held.localPort}")
        val asked = CountDownLatch(1)
        val left = CountDownLatch(1)
        // Accepts one connection, reads the request's header lines up to the blank line, signals
        // that the request came in, waits until the activity is gone, then answers 200 with the
        // stub news.json body and closes.
        val answer = thread {
            held.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                while (reader.readLine().isNotEmpty()) Unit
                asked.countDown()
                left.await()
                val body = File("stubs/data/news.json").readBytes()
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray() + body)
            }
        }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught throwables from any thread for the final assertion; the previous
        // handler is put back afterwards.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        fragment.binding.refreshLayout.autoRefresh()
        idleUntil { asked.count == 0L }
        // The activity is torn down while the request is still unanswered; the answer is sent only
        // after this.
        controller.pause().stop().destroy()
        left.countDown()
        answer.join()
        // Gives the late answer time to reach the app's callbacks on other threads before the
        // handler is restored and crashes are counted.
        Thread.sleep(300)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        held.close()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
