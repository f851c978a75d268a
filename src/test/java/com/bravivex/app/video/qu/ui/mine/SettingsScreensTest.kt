/*
 * Exercises the settings area: SettingsActivity's rows, dialogs and switch, SettingFontActivity's
 * slider, and ChannelActivity's draggable channel grid. The top-level MessageLog, prefs() and
 * idleFor helpers are shared with FontSizeRulesTest in this package. Each test class registers its
 * own MessageLog on EventBus and unregisters it after each test, so one test's events do not land
 * in the next test's log. Saved state is checked by building a fresh SettingsActivity with
 * settings() and reading its views.
 */
package com.bravivex.app.video.qu.ui.mine

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.startStubServer
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.dialog.RecommendDialog
import com.bravivex.app.video.qu.ui.home.HomeActivity
import com.bravivex.app.video.qu.ui.home.SettingFontActivity
import com.bravivex.app.video.qu.ui.mine.activity.ChildTipActivity
import com.bravivex.app.video.qu.ui.mine.channel.sort.ChannelActivity
import com.bravivex.app.video.qu.ui.webviewtoapp.AuditBrowserActivity
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Records the codes of the app's EventBus messages. */
class MessageLog {
    /**
     * Codes are kept in the order they were posted, so tests can compare exact sequences as well
     * as filter by code.
     */
    val codes = mutableListOf<Int>()

    /**
     * With EventBus's default posting thread mode, on() runs during post(), so a code is already
     * recorded when post() returns.
     */
    @Subscribe
    fun on(message: Message) {
        codes.add(message.message)
    }
}

/**
 * Fails with a NullPointerException if the preferences singleton has not been created.
 */
fun prefs() = SharedPreferenceUtil.getInstance()!!

/**
 * Advances the main looper's clock by ms and runs every task that falls due within that time.
 */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val log = MessageLog().also { EventBus.getDefault().register(it) }

    /** The preferences singleton outlives each test's application, so its values are cleared. */
    @Before
    fun clearPrefs() = prefs().removeAllObject()

    @After
    fun unregister() = EventBus.getDefault().unregister(log)

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun <T : View> Activity.view(id: Int) = findViewById<T>(id)!!

    private fun <T : View> Dialog.view(id: Int) = findViewById<T>(id)!!

    @Test
    fun homeOpensSettingsWhichBackAndEvent1555Close() {
        // HomeActivity needs the server until its setting button gets a click listener; the server
        // is stopped once the started intent has been captured.
        val server = startStubServer()
        prefs().putBoolean("趣视频IS_FIRST_USER", true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.view<View>(R.id.setting).hasOnClickListeners() }
        home.view<View>(R.id.setting).performClick()
        val intent = shadowOf(home).nextStartedActivity
        server.stop()
        // SettingsActivity is built from the intent that home actually started.
        val a = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        assertEquals("我的设置", a.view<TextView>(R.id.tv_title).text)
        assertEquals("字体大小", a.view<TextView>(R.id.tv_font_size).text)
        assertEquals("1.1.5", a.view<TextView>(R.id.tv_contact_qq).text)
        a.view<View>(R.id.iv_title_back).performClick()
        assertTrue(a.isFinishing)

        val b = settings()
        // Message 1555 finishes an open settings screen.
        EventBus.getDefault().post(Message.getInstance(1555))
        assertTrue(b.isFinishing)
    }

    @Test
    fun fontRowPreviewsSavesAndPostsTheEvent() {
        val a = settings()
        // With no saved size, the row shows the label for the default xlg.
        assertEquals("大", a.view<TextView>(R.id.fontText).text)
        a.view<View>(R.id.fontsize).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Picking the oversize button previews size 28 on tv_child_mode and updates the label
        // before anything is saved.
        dialog.view<RadioButton>(R.id.rb_oversize).performClick()
        assertEquals(28f, a.view<TextView>(R.id.tv_child_mode).textSize)
        assertEquals("超大", a.view<TextView>(R.id.fontText).text)
        // Confirming saves xxl and posts 1554 once; a new settings screen then shows the saved
        // label.
        dialog.view<View>(R.id.positiveTextView).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("xxl", prefs().getString("fontsize"))
        assertEquals(listOf(1554), log.codes.filter { it == 1554 })
        assertEquals("超大", settings().view<TextView>(R.id.fontText).text)
    }

    @Test
    fun recommendSwitchAndDialogSaveOneSetting() {
        val a = settings()
        // The switch starts checked when nothing is saved, and a click saves false, which a new
        // screen reads back.
        assertTrue(a.view<Switch>(R.id.persion_recommend_switch).isChecked)
        a.view<Switch>(R.id.persion_recommend_switch).performClick()
        assertFalse(prefs().getBoolean("RECOMMEND_SWITCH", true))
        assertFalse(settings().view<Switch>(R.id.persion_recommend_switch).isChecked)

        // Each call builds a new RecommendDialog on the same activity, so each dialog reads the
        // currently saved value.
        fun dialog() = RecommendDialog(a).apply { show() }
        dialog().apply {
            assertFalse(view<Switch>(R.id.persion_recommend_switch).isChecked)
            view<Switch>(R.id.persion_recommend_switch).performClick()
            // Cancel drops the switch change, so the saved value stays false.
            view<View>(R.id.tv_ui_cancel).performClick()
        }
        assertFalse(prefs().getBoolean("RECOMMEND_SWITCH", true))
        dialog().apply {
            view<Switch>(R.id.persion_recommend_switch).performClick()
            // Confirm saves the toggled value, and the settings switch reflects it.
            view<View>(R.id.tv_ui_confirm).performClick()
        }
        assertTrue(prefs().getBoolean("RECOMMEND_SWITCH", false))
        assertTrue(settings().view<Switch>(R.id.persion_recommend_switch).isChecked)
    }

    @Test
    fun clearCacheOkClearsAndCancelKeeps() {
        val a = settings()
        // Puts one file in cacheDir and one key in the "cache" preferences, so both kinds of
        // clearing can be checked.
        val file = File(a.cacheDir, "page").apply { writeText("x") }
        a.getSharedPreferences("cache", 0).edit().putString("k", "v").commit()
        a.view<View>(R.id.rlDoClearCache).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The negative button keeps the file, and the short idle lets any posted work run before
        // the check.
        idleFor(10)
        assertTrue(file.exists())
        a.view<View>(R.id.rlDoClearCache).performClick()
        val ok = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("此操作会清除全部缓存，是否继续？", ok.findViewById<TextView>(android.R.id.message)!!.text)
        // The positive button deletes the cache file and removes the key from the "cache"
        // preferences.
        ok.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleFor(10)
        assertFalse(file.exists())
        assertFalse(a.getSharedPreferences("cache", 0).contains("k"))
    }

    @Test
    fun agreementPrivacyAndFeedbackOpenTheBrowser() {
        val a = settings()
        for ((row, title, page) in listOf(
            Triple(R.id.user_agreement_view, "用户协议", "docs.example/privacy_agreement/agreement.html"),
            Triple(R.id.privacy_policy_view, "隐私政策", "docs.example/privacy_agreement/privacy.html"),
            Triple(R.id.rl_feed_back, "用户反馈", "forms.example/subform/")
        )) {
            a.view<View>(row).performClick()
            val intent = shadowOf(a).nextStartedActivity
            assertEquals(AuditBrowserActivity::class.java.name, intent.component!!.className)
            assertEquals(title, intent.getStringExtra("extra_title"))
            assertTrue(intent.getStringExtra("extra_url")!!.startsWith("https://$page"))
        }
    }

    @Test
    fun childModeRowOpensTheTip() {
        val a = settings()
        a.view<View>(R.id.rl_child_mode).performClick()
        assertEquals(ChildTipActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun fontScreenLabelAndDragMoveToAStepAndSaveIt() {
        prefs().putString("fontsize", "lrg")
        val a = Robolectric.buildActivity(SettingFontActivity::class.java).setup().get()
        // With lrg saved, the thumb settles at x 165 once the first 300 ms have run, and opening
        // the screen posts nothing.
        idleFor(300)
        assertEquals(165f, a.binding.sliderThumb.x)
        assertTrue(log.codes.isEmpty())

        // Tapping the huge label moves the thumb to 495, previews size 28, saves xxl and posts
        // 1554 exactly once.
        a.binding.hugeLabel.performClick()
        idleFor(300)
        assertEquals(495f, a.binding.sliderThumb.x)
        assertEquals(28f, a.binding.headlineText.textSize)
        assertEquals("xxl", prefs().getString("fontsize"))
        assertEquals(listOf(1554), log.codes)

        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 410f, MotionEvent.ACTION_MOVE to 210f, MotionEvent.ACTION_UP to 210f)) {
            // All three events share down time t, so they form one gesture: press at 410, move to
            // 210, release at 210.
            a.binding.sliderThumb.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0))
        }
        idleFor(300)
        assertEquals(165f, a.binding.sliderThumb.x) // a drag starts where the thumb stands: 495 - 200 - 20
        assertEquals("lrg", prefs().getString("fontsize"))
    }

    @Test
    fun channelsShowInAGridDragToANewPlaceAndEndWithOk() {
        val names = listOf("推荐", "健康", "生活", "体育")
        // Four channels with ids 0 to 3 are saved as JSON under the key the activity reads.
        prefs().putString("KEY_USER_HEAD_INFORMATION", Gson().toJson(names.mapIndexed { i, n -> Channel(i, n) }))
        val controller = Robolectric.buildActivity(ChannelActivity::class.java).setup()
        val a = controller.get()
        val rv = a.binding.recyclerView
        idleFor(100)
        fun shown() = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
        // The grid has 3 columns and shows the channels in their saved order.
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals(names, shown())

        val first = rv.getChildAt(0)
        val second = rv.getChildAt(1)
        val t = SystemClock.uptimeMillis()
        // Touches at a fraction along the view's width and at its vertical middle, all sharing
        // down time t so they form one gesture.
        fun touch(action: Int, v: View, along: Float) =
            rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, v.x + v.width * along, v.y + v.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, first, 0.5f)
        // Idling one second while pressed passes the long-press delay, which starts the drag.
        idleFor(1000)
        // The first move after the long press only hands the touch to the drag; the second moves
        // the item past the middle of the next one.
        touch(MotionEvent.ACTION_MOVE, first, 0.5f)
        touch(MotionEvent.ACTION_MOVE, second, 0.9f)
        touch(MotionEvent.ACTION_UP, second, 0.9f)
        idleFor(1000)
        // The drag swaps the first two channels, and the adapter's list holds the new order.
        assertEquals(listOf("健康", "推荐", "生活", "体育"), a.mAdapter.list.map { it.channel_name })

        // The action layout finishes the screen with RESULT_OK.
        a.binding.actionLayout.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }
}
