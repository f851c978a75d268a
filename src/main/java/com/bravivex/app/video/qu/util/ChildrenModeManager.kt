package com.bravivex.app.video.qu.util

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import com.bravivex.app.video.qu.ShortApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 青少年模式: on/off with its password, and the day's usage time, counted while a children-mode
 * screen is in front (BaseChildModeActivity) and limited to USAGE_LIMIT a day.
 */
class ChildrenModeManager private constructor() {

    private var startTime = 0L

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())

    fun isChildrenMode(context: Context): Boolean = prefs(context).getBoolean(KEY_ON, false)

    fun openChildrenMode(context: Context, pwd: String) {
        prefs(context).edit().putBoolean(KEY_ON, true).putString(KEY_PWD, pwd).apply()
    }

    fun isPwdCorrect(context: Context, pwd: String): Boolean =
        pwd.isNotEmpty() && pwd == prefs(context).getString(KEY_PWD, null)

    /** Turns children mode off if the password is right. */
    fun closeChildrenMode(context: Context, pwd: String): Boolean {
        if (!isPwdCorrect(context, pwd)) return false
        closeChildrenMode(context)
        return true
    }

    /** Turns children mode off and forgets its password and usage time. */
    fun closeChildrenMode(context: Context) {
        prefs(context).edit().clear().apply()
    }

    /** Opens a usage interval at this SystemClock.elapsedRealtime(). */
    fun setStartTime(time: Long) {
        startTime = time
    }

    /** Closes the open usage interval and adds it to the day's usage time. */
    fun updateUsingTime() {
        val context = ShortApplication.sInstance ?: return
        if (startTime == 0L || !isChildrenMode(context)) return
        val interval = SystemClock.elapsedRealtime() - startTime
        startTime = 0L
        prefs(context).edit()
            .putString(KEY_DAY, today())
            .putLong(KEY_USED, usedToday(context) + interval)
            .apply()
    }

    private fun usedToday(context: Context): Long =
        if (prefs(context).getString(KEY_DAY, null) == today()) prefs(context).getLong(KEY_USED, 0L) else 0L

    /** Whether the day's usage time, the open interval included, is still under USAGE_LIMIT. */
    fun inUsingTime(context: Context): Boolean {
        val open = if (startTime == 0L) 0L else SystemClock.elapsedRealtime() - startTime
        return usedToday(context) + open < USAGE_LIMIT
    }

    companion object {
        /** 每日可用时长: 40 分钟 */
        const val USAGE_LIMIT = 40 * 60 * 1000L
        private const val SP_NAME = "children_mode"
        private const val KEY_ON = "children_mode_on"
        private const val KEY_PWD = "children_mode_pwd"
        private const val KEY_DAY = "children_mode_day"
        private const val KEY_USED = "children_mode_used"

        private val sInstance = ChildrenModeManager()

        @JvmStatic
        fun getInstance(): ChildrenModeManager = sInstance
    }
}
