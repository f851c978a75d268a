/*
 * Unit conversions between dp, sp and px based on the display metrics, a status bar height lookup,
 * and builders that give a view a rectangular GradientDrawable background with a fill, an optional
 * stroke and rounded corners.
 */
package com.bravivex.app.video.qu.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 控件相关工具类
 */
public class ViewUtils {

    /**
     * dp转化成px
     */
    public static int dp2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    /**
     * px转化成sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding in reverse: 42 px at scaledDensity 3 gives 14 + 0.5, truncated to 14 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp转换成px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 给控件设置背景
     *
     * @param radius      圆角半径，单位：dp
     * @param bgColor     背景色
     * @param strokeWidth 内边框厚度
     * @param strokeColor 内边框颜色
     */
    public static void setGradientDrawable(View view, int radius, @ColorInt int bgColor, int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        // A zero or negative width, or a color of -1, leaves out the stroke; the width is used as
        // pixels, not converted.
        if (strokeWidth > 0 && strokeColor != -1) {
            gd.setStroke(strokeWidth, strokeColor);
        }
        // The radius is converted from dp to pixels here, unlike the array overload.
        gd.setCornerRadius(DensityUtil.Companion.dp2px(view.getContext(), radius));
        gd.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(gd);
    }

    /**
     * 给当前控件设置背景
     *
     * @param radii       圆角半径数组
     * @param bgColor     背景色
     * @param strokeWidth 内边框厚度
     * @param strokeColor 内边框颜色
     */
    public static void setGradientDrawable(View view, float[] radii, @ColorInt int bgColor, int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        if (strokeWidth > 0 && strokeColor != -1) {
            gd.setStroke(strokeWidth, strokeColor);
        }
        // The array is used as given, in pixels; GradientDrawable reads it as eight values, an x
        // and y radius per corner, starting top-left and going clockwise.
        gd.setCornerRadii(radii);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(gd);
    }

    /**
     * 给控件设置背景
     *
     * @param radius      圆角半径
     * @param strokeWidth 内边框厚度
     * @param strokeColor 内边框颜色
     */
    public static void setGradientDrawable(View view, int radius, int strokeWidth, @ColorInt int strokeColor) {
        // A bgColor of 0 is a fully transparent fill, so only the stroke shows.
        setGradientDrawable(view, radius, 0, strokeWidth, strokeColor);
    }

    /**
     * 给当前控件设置背景
     *
     * @param radii       圆角半径数组
     * @param strokeWidth 内边框厚度
     * @param strokeColor 内边框颜色
     */
    public static void setGradientDrawable(View view, float[] radii, int strokeWidth, @ColorInt int strokeColor) {
        setGradientDrawable(view, radii, 0, strokeWidth, strokeColor);
    }
}
