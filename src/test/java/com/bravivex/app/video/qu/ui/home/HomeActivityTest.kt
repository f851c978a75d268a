/*
 * Launches HomeActivity through the manifest's launcher intent under Robolectric, against a
 * StubServer or, in one test, a raw ServerSocket. It checks the first-run consent flow, including
 * recreation and both dialogs' choices, the links in the consent text, config from the server,
 * from the cache, in audit mode and on failure, tab and pager selection, back-to-exit, the
 * settings icon and the hand-off to child mode. start sets the app.server property before launch,
 * and a test may configure the server through the before hook first; tests that need a held answer
 * or a recreated activity build the activity themselves. The shared prefs and the activity's
 * static channel list and ad pools are reset before and after each test.
 */
package com.bravivex.app.video.qu.ui.home

import android.os.Process
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.dialog.NewAgreeDialogKt
import com.bravivex.app.video.qu.ui.dialog.NewNotAgreeDialogKt
import com.bravivex.app.video.qu.ui.mine.SettingsActivity
import com.bravivex.app.video.qu.ui.mine.activity.ChildModeActivity
import com.bravivex.app.video.qu.ui.webviewtoapp.AuditBrowserActivity
import com.bravivex.app.video.qu.util.ChildrenModeManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPreferenceUtil.getInstance()!!
    private val firstUser get() = app.getString(R.string.app_name) + "IS_FIRST_USER"
    /**
     * Set by start or by the test itself; stop() stops it when present.
     */
    private var server: StubServer? = null

    private val serverTabs = listOf("推荐", "视频", "健康", "生活", "体育", "娱乐")

    /** The app's state lives in statics that outlast a test: each test starts and leaves it fresh. */
    @Before
    fun fresh() {
        prefs.removeAllObject()
        // The channel list and both ad pools are statics, so they are replaced or cleared here.
        HomeActivity.mVoHeadNodeList = ArrayList()
        HomeActivity.mCacheAdBDLists.clear()
        HomeActivity.mCacheAdCSJLists.clear()
        NativeCPUManager.setContent(File("stubs/data/content.json").readText())
    }

    @After
    fun stop() {
        server?.stop()
        // fresh runs again after the server stops, so this test's prefs and statics don't reach
        // the next one.
        fresh()
    }

    /** The stub server answering from dataDir, then the launcher as the manifest gives it. */
    private fun start(dataDir: File = File("stubs/data"), before: (StubServer) -> Unit = {}): HomeActivity {
        server = StubServer(dataDir).start().also(before)
        System.setProperty("app.server", server!!.url)
        return launch()
    }

    private fun launch(): HomeActivity {
        // The launcher intent the manifest declares for this package; the !! fails the test if
        // none is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    private fun tabs(home: HomeActivity) = (0 until home.binding.tabLayout.tabCount)
        .map { (home.binding.tabLayout.getTabAt(it)!!.customView as TextView).text.toString() }

    private fun awaitTabs(home: HomeActivity, names: List<String>) = idleUntil { tabs(home) == names }

    /**
     * Decodes the channel list cached under KEY_USER_HEAD_INFORMATION and returns its names in
     * stored order.
     */
    private fun cachedTabs() = Gson().fromJson(prefs.getString("KEY_USER_HEAD_INFORMATION"), Array<Channel>::class.java)
        .map { it.channel_name }

    /**
     * The consent dialog, found by its tag; the cast fails if a different dialog holds that tag.
     */
    private fun consent(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") as NewAgreeDialogKt

    private fun tap(dialog: DialogFragment, id: Int) {
        dialog.requireDialog().findViewById<View>(id)!!.performClick()
        // Idling runs the click's posted work, such as dismissing this dialog and showing the next
        // one.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * A true consent flag marks a returning user, so no dialog shows.
     */
    private fun returningUser() = prefs.putBoolean(firstUser, true)

    @Test
    fun firstRunConsentAgreedAfterTheConfigAnswerShowsTheServersChannels() {
        val home = start()
        val dialog = consent(home)
        assertFalse(dialog.isCancelable)
        // lastExecuted turns non-zero once the config answer is stored, while the dialog is still
        // open.
        idleUntil { prefs.getLong("lastExecuted", 0) != 0L }
        // The answer is cached but no tabs are built before consent: 0 tabs, while cachedTabs
        // already holds the server's six.
        assertEquals(0, home.binding.tabLayout.tabCount)
        assertEquals(serverTabs, cachedTabs())

        tap(dialog, R.id.agree)
        assertTrue(prefs.getBoolean(firstUser))
        awaitTabs(home, serverTabs)
        // Once the tabs exist, layout2 is visible and a TypeFragment is the current page.
        assertEquals(View.VISIBLE, home.binding.layout2.visibility)
        assertTrue(home.adapter!!.currentFragment is TypeFragment)
    }

    @Test
    fun firstRunConsentAgreedBeforeTheConfigAnswerShowsTabsWhenItComes() {
        // A server that holds its answer until the user has agreed.
        val held = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        // The app is pointed at a socket that accepts nothing yet, so its config request stays
        // unanswered until the thread below accepts it.
        System.setProperty("app.server", "http://127.0.0.1:${held.localPort}")
        val home = launch()
        tap(consent(home), R.id.agree)
        // Agreeing before the answer arrives still shows no tabs.
        assertEquals(0, home.binding.tabLayout.tabCount)
        // The ad loaders don't wait for the config: the BD pool fills before any answer.
        idleUntil { HomeActivity.mCacheAdBDLists.isNotEmpty() } // the ad loaders started

        // Answers one request: reads header lines up to the blank line that ends them, writes a
        // 200 carrying the stub config and closes the connection.
        thread {
            held.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                while (reader.readLine().isNotEmpty()) Unit
                val body = File("stubs/data/config.json").readBytes()
                // Content-Length is the body's byte count, so the client reads exactly the config.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray() + body)
            }
        }
        // The tabs appear once the late answer lands, without asking for consent again.
        awaitTabs(home, serverTabs)
        held.close()
    }

    @Test
    fun consentRestoredAfterTheScreenIsRecreatedStillAgrees() {
        server = StubServer(File("stubs/data")).start()
        System.setProperty("app.server", server!!.url)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // recreate() rebuilds the activity before any tap, so the tap goes to the dialog that
        // comes back with the new activity.
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().recreate().get()
        tap(consent(home), R.id.agree)
        awaitTabs(home, serverTabs)
    }

    @Test
    fun consentLinksOpenTheBrowserOnTheirAddresses() {
        val home = start()
        val text = consent(home).requireDialog().findViewById<TextView>(R.id.tv_content)!!
        // Clicks every ClickableSpan over the whole consent text in turn and collects the activity
        // each one starts.
        val opened = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).map {
            it.onClick(text)
            shadowOf(home).nextStartedActivity
        }
        // All the links open AuditBrowserActivity; titles and URLs are compared as sets, so span
        // order doesn't matter.
        assertEquals(listOf(AuditBrowserActivity::class.java.name), opened.map { it.component!!.className }.distinct())
        assertEquals(setOf("用户协议", "隐私政策"), opened.map { it.getStringExtra("extra_title") }.toSet())
        assertEquals(
            setOf(
                "https://legal.example/privacy_agreement/privacy.html?main=app&pkg=com.example.app&channel=",
                "https://legal.example/privacy_agreement/agreement.html?main=app&pkg=com.example.app&channel="
            ), opened.map { it.getStringExtra("extra_url") }.toSet()
        )
    }

    @Test
    fun disagreeThenExitOnTheSecondChanceClosesTheHome() {
        val home = start()
        tap(consent(home), R.id.tv_not_agree)
        val second = home.supportFragmentManager.fragments.filterIsInstance<NewNotAgreeDialogKt>().single()
        // The second-chance dialog can't be cancelled either.
        assertFalse(second.isCancelable)
        tap(second, R.id.tv_not_agree)
        assertTrue(home.isFinishing)
        // Leaving on the second chance keeps the consent flag false, so the next start asks again.
        assertFalse(prefs.getBoolean(firstUser))
    }

    @Test
    fun disagreeThenAgreeOnTheSecondChanceShowsTheTabs() {
        val home = start()
        tap(consent(home), R.id.tv_not_agree)
        // Agreeing on the second chance sets the flag just as agreeing on the first one does.
        tap(home.supportFragmentManager.fragments.filterIsInstance<NewNotAgreeDialogKt>().single(), R.id.agree)
        assertTrue(prefs.getBoolean(firstUser))
        awaitTabs(home, serverTabs)
        assertFalse(home.isFinishing)
    }

    @Test
    fun aHomeRecreatedOnTheSecondChanceAsksForConsentAgain() {
        server = StubServer(File("stubs/data")).start()
        System.setProperty("app.server", server!!.url)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        tap(consent(controller.get()), R.id.tv_not_agree)
        // Recreated while the second-chance dialog is open: that dialog doesn't come back, and the
        // first consent dialog shows again.
        controller.recreate()
        val home = controller.get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.fragments.none { it is NewNotAgreeDialogKt })
        tap(consent(home), R.id.agree)
        awaitTabs(home, serverTabs)
    }

    @Test
    fun returningUserSeesNoDialogAndGetsTheTabs() {
        returningUser()
        val home = start()
        assertNull(home.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG"))
        awaitTabs(home, serverTabs)
    }

    @Test
    fun auditModeGivesTheFixedChannelsWithAuditPagesAndNoAds() {
        val dir = kotlin.io.path.createTempDirectory().toFile()
        File(dir, "config.json").writeText(
            File("stubs/data/config.json").readText().replace("\"audit_mode\": false", "\"audit_mode\": true")
        )
        File("stubs/data/news.json").copyTo(File(dir, "news.json"))
        returningUser()
        // KEY_AUDIT_MODE is preset to true alongside the audit config.
        prefs.putBoolean("KEY_AUDIT_MODE", true)
        val home = start(dir)
        // Audit mode gives a fixed list of eight tabs instead of the server's six.
        awaitTabs(home, listOf("推荐", "健康", "社会", "体育", "小品", "娱乐", "科技", "生活"))
        // Idling lets any ad loader run, and both pools must still be empty afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(HomeActivity.mCacheAdBDLists.isEmpty() && HomeActivity.mCacheAdCSJLists.isEmpty())
        assertTrue(prefs.getBoolean("KEY_AUDIT_MODE"))
        assertTrue(home.adapter!!.currentFragment is AuditModeFragment)
        // Every channel node carries code 1022, whatever its tab name.
        assertEquals(setOf(1022), HomeActivity.mVoHeadNodeList.map { it.channel_code }.toSet())
    }

    @Test
    fun failedConfigFallsBackToTheDefaultChannels() {
        returningUser()
        // /app/config fails, so the eight default channels are shown and are also cached under
        // KEY_USER_HEAD_INFORMATION.
        val home = start { it.failing.add("/app/config") }
        val defaults = listOf("推荐", "健康", "生活", "体育", "小品", "娱乐", "科技", "社会")
        awaitTabs(home, defaults)
        assertEquals(defaults, cachedTabs())
    }

    @Test
    fun configCachedWithin24HoursIsReusedWithoutAsking() {
        returningUser()
        // 23 hours back is inside the 24-hour window, so the two cached channels are used.
        prefs.putLong("lastExecuted", System.currentTimeMillis() - 23 * 60 * 60 * 1000L)
        prefs.putString("KEY_USER_HEAD_INFORMATION", Gson().toJson(listOf(Channel(1022, "推荐"), Channel(1043, "健康"))))
        val home = start()
        awaitTabs(home, listOf("推荐", "健康"))
        // Gives a stray config request time to reach the server before the check that none
        // arrived.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(server!!.receivedAt("/app/config").isEmpty())
    }

    @Test
    fun tappingOrSwipingSelectsThePageAndItsChannel() {
        returningUser()
        val home = start()
        awaitTabs(home, serverTabs)
        // A tab tap moves the pager, and the static selectChannel follows it: tab 2 is channel
        // 1043.
        home.binding.tabLayout.getTabAt(2)!!.select()
        idleUntil { home.binding.vpHomePager.currentItem == 2 }
        assertEquals(1043, HomeActivity.selectChannel)
        // Setting the pager directly selects the matching tab, and pager item 4 is channel 1002.
        home.binding.vpHomePager.currentItem = 4
        idleUntil { home.binding.tabLayout.selectedTabPosition == 4 }
        assertEquals(1002, HomeActivity.selectChannel)
    }

    @Test
    fun backOnceHintsAndBackAgainWithinTwoSecondsExits() {
        returningUser()
        val home = start()
        awaitTabs(home, serverTabs)
        // Presses back through the OnBackPressedDispatcher, as a system back would.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
        // Exiting also kills the app's own process, not just the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun settingsIconOpensTheSettings() {
        returningUser()
        val home = start()
        awaitTabs(home, serverTabs)
        // The settings icon starts SettingsActivity.
        home.binding.setting.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun childrenModeOpensTheChildHomeAndClosesThisOne() {
        // Child mode is switched on before the home starts, with "1234" passed as its argument.
        ChildrenModeManager.getInstance().openChildrenMode(app, "1234")
        returningUser()
        val home = start()
        // The home finishes on its own once child mode is on, after starting ChildModeActivity.
        idleUntil { home.isFinishing }
        assertEquals(ChildModeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
