package com.drasabex.app.news.spgtx.ui.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.mine.MessageLog
import com.bravivex.app.video.qu.ui.mine.idleFor
import com.bravivex.app.video.qu.ui.mine.prefs
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The drasabex article and video pages and their font screen (Robolectric's 320 px wide screen). */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private val log = MessageLog().also { EventBus.getDefault().register(it) }

    @Before
    fun clear() = prefs().removeAllObject()

    @After
    fun unregister() = EventBus.getDefault().unregister(log)

    private fun fontScreen() = Robolectric.buildActivity(SettingFontActivity::class.java).setup().get().also { idleFor(300) }

    private fun drag(view: View, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0))
        }
        idleFor(300)
    }

    @Test
    fun fontScreenMovesThePreviewSwitchesTabsAndConfirmStoresTheSize() {
        val a = fontScreen()
        val b = a.binding
        // The saved default (xlg) is the third of the stops 28, 108, 188, 268.
        assertEquals(188f, b.sliderThumb.x)
        assertEquals(25f, b.headlineText.textSize)
        a.findViewById<View>(R.id.text1)!!.performClick()
        idleFor(300)
        assertEquals(28f, b.sliderThumb.x)
        assertEquals(18f, b.detailBodyText.textSize)
        assertEquals(10f, b.captionText.textSize)
        drag(b.sliderThumb, 100f, 330f)
        assertEquals(268f, b.sliderThumb.x)
        assertEquals(28f, b.bodyText.textSize)

        b.detailTabIcon.performClick()
        assertEquals(View.GONE, b.listPreview.visibility)
        assertEquals(View.VISIBLE, b.detailPreview.visibility)
        b.listTabIcon.performClick()
        assertEquals(View.VISIBLE, b.listPreview.visibility)
        assertEquals(View.GONE, b.detailPreview.visibility)

        b.confirmButton.performClick()
        assertEquals("xxl", prefs().getString("fontsize"))
        assertEquals(listOf(1554), log.codes)
        assertTrue(a.isFinishing)
    }

    @Test
    fun thumbSnapsToTheNearestStopAndAnUnchangedSizeClosesWithoutSaving() {
        val a = fontScreen()
        val thumb = a.binding.sliderThumb
        drag(thumb, 100f, 50f)          // 138: nearer 108
        assertEquals(108f, thumb.x)
        drag(thumb, 100f, 140f)         // 148: halfway, the lower stop
        assertEquals(108f, thumb.x)
        drag(thumb, 100f, 0f)           // held at the first stop
        assertEquals(28f, thumb.x)
        drag(thumb, 100f, 260f)         // 188: back to the saved size
        a.binding.confirmButton.performClick()
        assertEquals("", prefs().getString("fontsize"))
        assertTrue(log.codes.isEmpty())
        assertTrue(a.isFinishing)

        val back = fontScreen()
        back.binding.backButton.performClick()
        assertTrue(back.isFinishing)
    }
}
