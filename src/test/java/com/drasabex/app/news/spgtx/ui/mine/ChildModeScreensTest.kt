/*
 * Drives the children-mode screens under Robolectric: each test builds a screen with the extras it
 * reads, taps views by id and follows the next started intent to the following screen. Whether
 * children mode is on, and its password, live in the ChildrenModeManager singleton, so tests
 * switch it on with openChildrenMode and check it with isChildrenMode. The paths covered are: tip,
 * then password set twice, then the child page; the child page, then the password screen in the
 * "quit" or "timeOut" state; and the password screen, then the forgot-password guide.
 */
package com.drasabex.app.news.spgtx.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.home.HomeActivity
import com.bravivex.app.video.qu.util.ChildrenModeManager
import com.drasabex.app.news.spgtx.ui.mine.activity.ChildForgotPwdActivity
import com.drasabex.app.news.spgtx.ui.mine.activity.ChildModeActivity
import com.drasabex.app.news.spgtx.ui.mine.activity.ChildPasswordActivity
import com.drasabex.app.news.spgtx.ui.mine.activity.ChildTipActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The drasabex children-mode screens, each started directly with the extras it reads. */
@RunWith(RobolectricTestRunner::class)
class ChildModeScreensTest {
    /**
     * Application context that builds every intent and is passed to each manager call.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The same singleton the screens consult, so a password opened here is the one they check.
     */
    private val manager = ChildrenModeManager.getInstance()

    /**
     * Zeroes the stored start time so the next test does not inherit the session clock of this
     * one.
     */
    @After
    fun stop() = manager.setStartTime(0L)

    /**
     * Fails first if the intent names another class, so following next(...) to the wrong screen
     * breaks here. setup() runs create, start and resume; the default intent carries no extras.
     */
    private inline fun <reified A : Activity> open(intent: Intent = Intent(app, A::class.java)): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Pops the next intent the activity started; Robolectric yields null when none is queued.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /**
     * The !! makes a missing view id fail at once, not as a silent no-op.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * One submission on the password screen: type into the password field, then confirm.
     */
    private fun Activity.enter(pwd: String) {
        findViewById<EditText>(R.id.mn_pwd)!!.setText(pwd)
        click(R.id.tv_confirm)
    }

    /**
     * Opens the password screen in a given mode; the tests use "quit" and "timeOut".
     */
    private fun password(state: String) =
        open<ChildPasswordActivity>(Intent(app, ChildPasswordActivity::class.java).putExtra("state", state))

    /**
     * With no state, the password screen sets a new password: the first entry is kept, and the
     * second must match it before children mode turns on.
     */
    @Test
    fun tipClosesOrLeadsToSettingThePasswordTwice() {
        val tip = open<ChildTipActivity>()
        assertEquals("我知道了", tip.text(R.id.tv_confirm))
        tip.click(R.id.tv_confirm)
        assertTrue(tip.isFinishing)
        // A fresh tip screen is needed because the first one is already finishing.
        val again = open<ChildTipActivity>()
        again.click(R.id.tv_confirm_tip)
        val pwd = open<ChildPasswordActivity>(next(again))
        // The forgot link is hidden while a password is being set, since none exists yet.
        assertEquals(View.GONE, pwd.findViewById<View>(R.id.tv_forget_pwd)!!.visibility)
        pwd.enter("1234")
        assertEquals("确认密码", pwd.text(R.id.tvTitle))
        // Trace: 1234 moves to the confirm step; 5678 does not match 1234, so a toast appears and
        // the mode stays off.
        pwd.enter("5678")
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        assertFalse(manager.isChildrenMode(app))
        // The screen is still comparing against the first 1234, so this match turns the mode on.
        pwd.enter("1234")
        assertTrue(manager.isChildrenMode(app))
        val started = next(pwd)
        assertEquals("available", started.getStringExtra("state"))
        // Opened with the "available" state, the child page stays up and does not finish.
        assertFalse(open<ChildModeActivity>(started).isFinishing)
    }

    @Test
    fun tipInQuitStateLeadsToQuitting() {
        val tip = open<ChildTipActivity>(Intent(app, ChildTipActivity::class.java).putExtra("state", "quit"))
        // INVISIBLE rather than GONE: the button keeps its layout space but cannot be seen.
        assertEquals(View.INVISIBLE, tip.findViewById<View>(R.id.tv_confirm_tip)!!.visibility)
        tip.click(R.id.tv_confirm)
        assertEquals("quit", next(tip).getStringExtra("state"))
        assertTrue(tip.isFinishing)
    }

    /**
     * The tip, child page and password screens pass "quit" or "timeOut" between them to choose the
     * password screen's mode.
     */
    @Test
    fun childPageLoadsItsWebPageTimesOutAndQuitsThroughThePassword() {
        manager.openChildrenMode(app, "1234")
        // A settings screen must already be open, because setting up the child page is what
        // finishes it.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(ChildModeActivity::class.java).setup()
        val child = controller.get()
        assertTrue(settings.isFinishing)
        // The WebView is added to the container at runtime, so it is taken as the container's
        // first child.
        val web = child.findViewById<ViewGroup>(R.id.fl_web_view_container)!!.getChildAt(0) as WebView
        assertEquals("https://u-read.cn/youngsters-mode-video/index.html#/", shadowOf(web).lastLoadedUrl)
        child.click(R.id.tv_exit_child_mode)
        assertEquals("quit", next(child).getStringExtra("state"))
        // Moves Robolectric's clock forward; the session check runs again only on the next resume.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(41))
        controller.pause().resume()
        assertTrue(child.isFinishing)
        assertEquals("timeOut", next(child).getStringExtra("state"))
    }

    /**
     * Started with "available", the child page passes its first resume even with mode on. Once the
     * clock has moved, a later resume still times it out.
     */
    @Test
    fun theAvailableEntrySkipsTheTimeCheckOnceOnly() {
        manager.openChildrenMode(app, "1234")
        val controller = Robolectric.buildActivity(ChildModeActivity::class.java,
            Intent(app, ChildModeActivity::class.java).putExtra("state", "available")).setup()
        assertFalse(controller.get().isFinishing)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(41))
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
        assertEquals("timeOut", next(controller.get()).getStringExtra("state"))
    }

    /**
     * In the "timeOut" state, a wrong password shows a toast and starts nothing. The right one
     * hands back to the child page with "available".
     */
    @Test
    fun afterTheTimeOutOnlyTheRightPasswordLetsTheChildGoOn() {
        manager.openChildrenMode(app, "1234")
        val pwd = password("timeOut")
        pwd.enter("4321")
        assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(pwd).nextStartedActivity)
        pwd.enter("1234")
        assertEquals("available", next(pwd).getStringExtra("state"))
    }

    @Test
    fun quitWithThePasswordTurnsItOffClosesTheChildPageAndRelaunches() {
        manager.openChildrenMode(app, "1234")
        // Opened before quitting so the test can see the password screen close it too.
        val child = open<ChildModeActivity>()
        val quit = password("quit")
        quit.enter("4321")
        assertTrue(manager.isChildrenMode(app))
        // Only the stored 1234 turns the mode off. 4321 left it on just above.
        quit.enter("1234")
        assertFalse(manager.isChildrenMode(app))
        assertTrue(child.isFinishing)
        assertTrue(quit.isFinishing)
        assertEquals(HomeActivity::class.java.name, next(quit).component!!.className)
    }

    @Test
    fun forgotOpensTheGuideWhoseButtonTurnsItOffWithoutAPassword() {
        manager.openChildrenMode(app, "1234")
        val quit = password("quit")
        quit.click(R.id.tv_forget_pwd)
        val forgot = open<ChildForgotPwdActivity>(next(quit))
        // Compared exactly, including its four leading spaces.
        assertEquals("    找到【趣视频】点击并进入", forgot.text(R.id.tv_find_app))
        // The guide's button turns the mode off with no password and also finishes the password
        // screen that opened it.
        forgot.click(R.id.tv_confirm)
        assertFalse(manager.isChildrenMode(app))
        assertTrue(quit.isFinishing)
        assertEquals(HomeActivity::class.java.name, next(forgot).component!!.className)
    }
}
