/*
 * Drives the children-mode screens under Robolectric. It covers the path from the settings row
 * through the tip and password setup into the child home, out again with the right password, back
 * in after the day's time runs out, and out through the forgotten-password page. Screens are
 * chained by taking each activity's next started intent and building its target.
 * ChildrenModeManager's password checks and usage time are also tested directly; since it is a
 * shared instance, stop clears its start time after each test.
 */
package com.bravivex.app.video.qu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.bravivex.app.video.qu.ui.home.HomeActivity
import com.bravivex.app.video.qu.ui.mine.SettingsActivity
import com.bravivex.app.video.qu.ui.mine.activity.ChildForgotPwdActivity
import com.bravivex.app.video.qu.ui.mine.activity.ChildModeActivity
import com.bravivex.app.video.qu.ui.mine.activity.ChildPasswordActivity
import com.bravivex.app.video.qu.ui.mine.activity.ChildTipActivity
import com.bravivex.app.video.qu.util.ChildrenModeManager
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
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChildrenModeTest {
    private val server = startStubServer()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val manager = ChildrenModeManager.getInstance()

    @After
    fun stop() {
        manager.setStartTime(0L)
        server.stop()
    }

    private inline fun <reified A : Activity> open(intent: Intent): A {
        // Fails when the intent targets another class, then runs the target through create, start
        // and resume.
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * yields the following one, or null when none is left.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!

    private fun Activity.click(id: Int) = view<View>(id).performClick()

    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()

    private fun Activity.enter(pwd: String) {
        view<EditText>(R.id.mn_pwd).setText(pwd)
        click(R.id.tv_confirm)
    }

    /** A finger's tap on the confirm button: unlike performClick, it goes through the view's clickability. */
    private fun Activity.tapConfirm() {
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            findViewById<View>(R.id.tv_confirm)!!.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, 1f, 0))
        }
        // The click from ACTION_UP is posted to the main looper, so idle runs it before the caller
        // reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun childHome(): ChildModeActivity = open(Intent(app, ChildModeActivity::class.java))

    @Test
    fun settingsRowTipAndTwoSamePasswordsTurnChildrenModeOn() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.click(R.id.rl_child_mode)
        val tip = open<ChildTipActivity>(next(settings))
        assertEquals("我知道了", tip.text(R.id.tv_confirm))
        tip.click(R.id.tv_confirm_tip)
        assertTrue(tip.isFinishing)
        val pwd = open<ChildPasswordActivity>(next(tip))
        assertEquals(View.GONE, pwd.view<View>(R.id.tv_forget_pwd).visibility)
        // Traced: 1234 is kept as the first entry, and 5678 fails the match and only shows a
        // toast. The next 1234 is still compared with the kept entry, so a mismatch does not
        // restart the setup.
        pwd.enter("1234")
        pwd.enter("5678")
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        assertFalse(manager.isChildrenMode(app))
        pwd.enter("1234")
        assertTrue(manager.isChildrenMode(app))
        // Turning the mode on starts the child home and finishes the settings screen behind it.
        val child = open<ChildModeActivity>(next(pwd))
        assertTrue(settings.isFinishing)
        // The child home puts its WebView first in fl_web_view_container and loads the
        // children-mode page into it.
        val web = child.view<ViewGroup>(R.id.fl_web_view_container).getChildAt(0) as WebView
        assertEquals("https://web.example/youngsters-mode-video/index.html#/", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun exitButtonQuitsOnlyWithTheRightPassword() {
        manager.openChildrenMode(app, "1234")
        val child = childHome()
        child.click(R.id.tv_exit_child_mode)
        val quit = open<ChildPasswordActivity>(next(child))
        // A wrong password changes nothing. Only 1234, set by openChildrenMode, ends the mode,
        // closes both the child home and the password page, and returns to HomeActivity.
        quit.enter("4321")
        assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast())
        assertTrue(manager.isChildrenMode(app))
        assertFalse(child.isFinishing)
        quit.enter("1234")
        assertFalse(manager.isChildrenMode(app))
        assertTrue(child.isFinishing)
        assertTrue(quit.isFinishing)
        assertEquals(HomeActivity::class.java.name, next(quit).component!!.className)
    }

    @Test
    fun usedUpTimeAsksThePasswordToContinue() {
        manager.openChildrenMode(app, "1234")
        val controller = Robolectric.buildActivity(ChildModeActivity::class.java).setup()
        // 41 minutes is beyond the day's allowance, while usageTimeCountsOnlyOpenIntervalsOfTheDay
        // shows that 30 minutes is still allowed. The check runs on resume, so pause and resume
        // trigger it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(41))
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
        val pwd = open<ChildPasswordActivity>(next(controller.get()))
        // After a wrong password the page shows a toast and starts nothing.
        pwd.enter("4321")
        assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(pwd).nextStartedActivity)
        pwd.enter("1234")
        val toChild = next(pwd)
        assertEquals(ChildModeActivity::class.java.name, toChild.component!!.className)
        val child = Robolectric.buildActivity(ChildModeActivity::class.java, toChild).setup()
        assertFalse(child.get().isFinishing)
        assertTrue(manager.isChildrenMode(app))
        // The password lets the child go on this once: the next resume checks the time again.
        child.pause().resume()
        assertTrue(child.get().isFinishing)
    }

    @Test
    fun forgottenPasswordShowsTheAppAndTurnsChildrenModeOff() {
        manager.openChildrenMode(app, "1234")
        // The state extra set to quit opens the password page in its quitting state, where the
        // forgotten-password link is tapped.
        val quit: ChildPasswordActivity = open(Intent(app, ChildPasswordActivity::class.java).putExtra("state", "quit"))
        quit.click(R.id.tv_forget_pwd)
        val forgot = open<ChildForgotPwdActivity>(next(quit))
        assertEquals("    找到【趣视频】点击并进入", forgot.text(R.id.tv_find_app))
        // Confirming on the forgotten-password page ends children mode without a password,
        // finishes the quit page and opens HomeActivity.
        forgot.click(R.id.tv_confirm)
        assertFalse(manager.isChildrenMode(app))
        assertTrue(quit.isFinishing)
        assertEquals(HomeActivity::class.java.name, next(forgot).component!!.className)
    }

    @Test
    fun backInChildHomeLeavesTheApp() {
        manager.openChildrenMode(app, "1234")
        val child = childHome()
        // Back in the child home does not return to earlier screens: it finishes the page and
        // kills the app's own process, which ShadowProcess records.
        @Suppress("DEPRECATION") child.onBackPressed()
        assertTrue(child.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun passwordChecksAndOnOff() {
        assertFalse(manager.isChildrenMode(app))
        // With the mode off, even an empty password is not correct; after closing, the old
        // password no longer matches either.
        assertFalse(manager.isPwdCorrect(app, ""))
        manager.openChildrenMode(app, "1234")
        assertTrue(manager.isChildrenMode(app))
        assertFalse(manager.isPwdCorrect(app, "4321"))
        assertFalse(manager.closeChildrenMode(app, "4321"))
        assertTrue(manager.isChildrenMode(app))
        assertTrue(manager.closeChildrenMode(app, "1234"))
        assertFalse(manager.isChildrenMode(app))
        assertFalse(manager.isPwdCorrect(app, "1234"))
    }

    @Test
    fun usageTimeCountsOnlyOpenIntervalsOfTheDay() {
        manager.openChildrenMode(app, "1234")
        // Worked numbers: updateUsingTime stores the first 30 minutes, and the 60 minutes after
        // it, with no new start time, are not counted. A new start plus 11 minutes makes 41, which
        // is already over the limit while the interval is still open, and storing that total keeps
        // it over.
        manager.setStartTime(android.os.SystemClock.elapsedRealtime())
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        manager.updateUsingTime()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(60))
        assertTrue(manager.inUsingTime(app))
        manager.setStartTime(android.os.SystemClock.elapsedRealtime())
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11))
        assertFalse(manager.inUsingTime(app))
        manager.updateUsingTime()
        assertFalse(manager.inUsingTime(app))
        // commit writes synchronously, so inUsingTime sees the changed day at once; a total stored
        // for an earlier day no longer counts.
        app.getSharedPreferences("children_mode", 0).edit().putString("children_mode_day", "20000101").commit()
        assertTrue(manager.inUsingTime(app))
    }

    @Test
    fun theConfirmButtonTakesNoTapBeforeFourDigitsInBothVersions() {
        for (page in listOf(ChildPasswordActivity::class.java, com.drasabex.app.news.spgtx.ui.mine.activity.ChildPasswordActivity::class.java)) {
            val pwd = Robolectric.buildActivity(page, Intent(app, page)).setup().get()
            // With an empty field the tap does nothing and the first title stays. After four
            // digits, a tap moves to the confirming step. The third tap, with no new digits
            // entered, again does nothing: no toast, and the mode stays off.
            pwd.tapConfirm()
            assertEquals("设置密码", pwd.text(R.id.tvTitle))
            pwd.view<EditText>(R.id.mn_pwd).setText("1234")
            pwd.tapConfirm()
            assertEquals("确认密码", pwd.text(R.id.tvTitle))
            pwd.tapConfirm()
            assertNull(ShadowToast.getLatestToast())
            assertFalse(manager.isChildrenMode(app))
        }
    }
}
