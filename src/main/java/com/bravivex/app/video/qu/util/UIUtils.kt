package com.bravivex.app.video.qu.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Screen sizes, dp conversion, play-time text and detaching a view from its parent.
 */
object UIUtils {
    @JvmStatic
    fun getScreenWidthInPx(context: Context): Int = DensityUtil.getSW(context)

    @JvmStatic
    fun getScreenWidthDp(context: Context): Float = DensityUtil.getScreenWidthDp(context)

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int = DensityUtil.dp2px(context, dpValue)

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on; 65 gives "01:05".
     */
    @JvmStatic
    fun getTime(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
