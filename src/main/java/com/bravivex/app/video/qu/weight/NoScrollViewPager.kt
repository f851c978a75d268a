/*
 * Shows pages that change only through code: key and touch events are refused, so users cannot
 * swipe or page with keys.
 */
package com.bravivex.app.video.qu.weight

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ViewPager(context, attrs) {

    override fun setCurrentItem(item: Int) {
        // Animates only between adjacent pages: going from 2 to 3 slides, while going from 0 to 3
        // jumps.
        super.setCurrentItem(item, Math.abs(getCurrentItem() - item) == 1)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
