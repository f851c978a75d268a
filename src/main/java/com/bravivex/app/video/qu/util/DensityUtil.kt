/*
 * Converts between dp, sp and pixels and reads the screen size, all from the context's display
 * metrics. Instantiation is blocked, so callers use the companion functions.
 */
package com.bravivex.app.video.qu.util

import android.content.Context
import android.util.TypedValue

/**
 * 像素转换 工具类
 */
class DensityUtil private constructor() {
    init {
        // The private constructor plus this throw keep the class a pure namespace, even if it is
        // created through reflection.
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {
        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds to the nearest pixel. At density 2.75, 10dp
            // gives 27.5 + 0.5 = 28, while dp2px truncates the same input to 27.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * px转dp
         */
        fun px2dp(context: Context, pxValue: Float): Float {
            val scale: Float = context.resources.displayMetrics.density
            return pxValue / scale
        }

        /**
         * px转sp
         */
        fun px2sp(context: Context, pxValue: Float): Float {
            // scaledDensity includes the user's text size setting, so the result differs from
            // px2dp whenever that setting is not 1.
            val fontScale: Float = context.resources.displayMetrics.scaledDensity
            return pxValue / fontScale
        }

        /**
         * sp转px
         */
        fun sp2px(context: Context, spValue: Float): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)
                .toInt()
        }

        /**
         * 取设备的宽
         */
        fun getSW(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        /**
         * 取设备的高
         */
        fun getSH(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        fun dp2px(context: Context, dipValue: Float): Int {
            val r = context.resources
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.displayMetrics)
                .toInt()
        }
        fun getScreenWidthDp(context: Context):Float{
            val density = context.resources.displayMetrics.density
            // A zero or negative density falls back to 1, which avoids dividing by zero.
            val safeDensity = if (density <= 0) 1.0f else density
            val displayMetrics = context.resources.displayMetrics
            // The 0.5 is added to the float result rather than used for rounding, so 1080 pixels
            // at density 3 returns 360.5.
            return displayMetrics.widthPixels / safeDensity + 0.5f
        }
    }
}
