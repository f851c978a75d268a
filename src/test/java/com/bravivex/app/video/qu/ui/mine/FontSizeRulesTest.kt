/*
 * Checks the rules that map the saved fontsize preference to a text size, a zoom factor and an
 * info-stream level, and how the font dialog opened from SettingsActivity previews, cancels and
 * saves a choice. A MessageLog registered on EventBus records posted message codes, so the tests
 * can see whether 1554 went out, and MobclickAgent.events holds the change_font events the dialog
 * logs. The preferences and the logged events are emptied before each test, and the log is
 * unregistered after it.
 */
package com.bravivex.app.video.qu.ui.mine

import android.view.View
import android.widget.TextView
import app.config.FontSizeConfig
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.util.FontSettingUtil
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FontSizeRulesTest {
    private val log = MessageLog().also { EventBus.getDefault().register(it) }

    @Before
    fun clear() {
        prefs().removeAllObject()
        MobclickAgent.events.clear()
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(log)

    @Test
    fun savedValueGivesTheStepsSizeZoomAndLevel() {
        // Each row reads saved value, default size, zoom and level; for example, lrg gives 22, 1.2
        // and level 2, and an unknown value such as "other" falls back to the xlg row: 25, 1.4 and
        // level 3.
        for ((saved, size, scale, level) in listOf(
            listOf("reg", 18, 1.0f, 1), listOf("lrg", 22, 1.2f, 2), listOf("xlg", 25, 1.4f, 3),
            listOf("xxl", 28, 1.6f, 4), listOf("other", 25, 1.4f, 3)
        )) {
            // The rows are plain Lists of mixed types, so the saved value and the scale are cast
            // before use.
            prefs().putString("fontsize", saved as String)
            assertEquals(size, FontSizeConfig.getDefaultSize())
            assertEquals(scale, FontSizeConfig.fontScale(saved))
            assertEquals(level, FontSettingUtil.getInfoStreamFontLv(scale as Float))
        }
        // A scale outside the table, 0.5, gives level 2.
        assertEquals(2, FontSettingUtil.getInfoStreamFontLv(0.5f))
    }

    private fun openDialog(): Pair<SettingsActivity, android.app.Dialog> {
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        a.findViewById<View>(R.id.fontsize)!!.performClick()
        // The font dialog is taken as the latest dialog shown after the row is clicked.
        return a to ShadowDialog.getLatestDialog()
    }

    @Test
    fun cancelSavesNothingAndShowsTheSavedSizeAgain() {
        val (a, dialog) = openDialog()
        // Picking the small size previews its label on the settings screen before anything is
        // saved.
        dialog.findViewById<View>(R.id.rb_small)!!.performClick()
        assertEquals("小", a.findViewById<TextView>(R.id.fontText)!!.text)
        // Cancel closes the dialog and saves nothing, restores the label and the 25 text size of
        // the default xlg, and neither posts 1554 nor logs an event.
        dialog.findViewById<View>(R.id.negativeTextView)!!.performClick()
        assertFalse(dialog.isShowing)
        assertNull(prefs().getString("fontsize", null))
        assertEquals("大", a.findViewById<TextView>(R.id.fontText)!!.text)
        assertEquals(25f, a.findViewById<TextView>(R.id.tv_child_mode)!!.textSize)
        assertEquals(emptyList<Int>(), log.codes.filter { it == 1554 })
        assertEquals(emptyList<Any>(), MobclickAgent.events)
    }

    @Test
    fun sameSizeSavesWithoutTheEventAndTouchOutsideSavesTheChoice() {
        // Confirming without a change still saves xlg, but posts no 1554 message.
        openDialog().second.findViewById<View>(R.id.positiveTextView)!!.performClick()
        assertEquals("xlg", prefs().getString("fontsize"))
        assertEquals(emptyList<Int>(), log.codes.filter { it == 1554 })

        val dialog = openDialog().second
        dialog.findViewById<View>(R.id.rb_normal)!!.performClick()
        // Cancelling after a pick, as a touch outside would, saves the picked lrg and posts 1554
        // once; the short idle lets that run.
        dialog.cancel()
        idleFor(10)
        assertEquals("lrg", prefs().getString("fontsize"))
        assertEquals(listOf(1554), log.codes.filter { it == 1554 })
        // Each save logs one change_font event; change is "0" for the unchanged save and "1" when
        // current differs, while final reads xlg in both.
        assertEquals(
            listOf(
                listOf("change_font", mapOf("scene" to "setting", "final" to "xlg", "current" to "xlg", "change" to "0")),
                listOf("change_font", mapOf("scene" to "setting", "final" to "xlg", "current" to "lrg", "change" to "1"))
            ),
            MobclickAgent.events
        )
    }
}
