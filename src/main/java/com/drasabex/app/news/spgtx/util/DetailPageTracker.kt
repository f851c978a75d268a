/*
 * Counts calls and, once a threshold is reached, sends at most one retrieval upload per calendar
 * day for the eight days starting at the first upload, each day mapped to its own dataType.
 * startTracking arms a one-shot Timer that calls reportDaily after a stored delay. reportDaily
 * decides whether to report, and reportTracking builds the request, sharing oaId and imei with
 * CountDownJobUtil. The tracking flag stops a second timer being armed until stopTracking resets
 * it.
 */
package com.drasabex.app.news.spgtx.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.bravivex.app.video.qu.ui.http.model.NewRetrievalAPi
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.umeng.analytics.MobclickAgent
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Schedules a single delayed reportDaily. The first and last report dates live in their own
 * preferences file, while the call counter lives in SharedPreferenceUtil.
 */
class DetailPageTracker(private val context: Context) {

    /**
     * Holds the pending one-shot timer; it is replaced on each arming and cleared by stopTracking.
     */
    private var timer: Timer? = null
    /**
     * Stays true after the timer fires, so startTracking does nothing again until stopTracking is
     * called.
     */
    private var tracking = false
    private val tag = "DetailPageTracker"

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "DetailPageTracking", Context.MODE_PRIVATE
        )
    }

    /** 计算两个日期之间相差的天数 */
    private fun daysBetween(date1: String, date2: String): Int {
        // Both strings must be in yyyyMMdd form; a shorter or non-numeric string throws and the
        // method returns 0. For example, the first and the third of the same month give 2, and an
        // earlier date2 gives a negative count.
        return try {
            val year1 = date1.substring(0, 4).toInt()
            val month1 = date1.substring(4, 6).toInt() - 1
            val day1 = date1.substring(6, 8).toInt()
            val year2 = date2.substring(0, 4).toInt()
            val month2 = date2.substring(4, 6).toInt() - 1
            val day2 = date2.substring(6, 8).toInt()

            // Setting the date keeps the current time of day, so the time fields are zeroed to
            // compare the two midnights.
            val cal1 = Calendar.getInstance()
            cal1.set(year1, month1, day1)
            cal1.set(Calendar.HOUR_OF_DAY, 0)
            cal1.set(Calendar.MINUTE, 0)
            cal1.set(Calendar.SECOND, 0)
            cal1.set(Calendar.MILLISECOND, 0)

            val cal2 = Calendar.getInstance()
            cal2.set(year2, month2, day2)
            cal2.set(Calendar.HOUR_OF_DAY, 0)
            cal2.set(Calendar.MINUTE, 0)
            cal2.set(Calendar.SECOND, 0)
            cal2.set(Calendar.MILLISECOND, 0)

            val diff = cal2.timeInMillis - cal1.timeInMillis
            // Rounded, as a daylight-saving change makes a day 23 or 25 hours long.
            Math.round(diff / (1000.0 * 60 * 60 * 24)).toInt()
        } catch (_: Exception) {
            0
        }
    }

    /** 获取今日日期，格式 yyyyMMdd */
    private fun todayDate(): String {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1, and zero padding keeps the eight-character
        // form that daysBetween parses.
        return String.format(
            "%04d%02d%02d",
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * 计数 KEY_USER_LOOK_AD_TIME_FIRST 自增1，
     * 达到 LOOK_AD_TIME 后按距首次上报的天数每日上报一次
     */
    fun reportDaily() {
        // The counter is bumped on every call and compared with LOOK_AD_TIME, default 2. Starting
        // from 0, the first call leaves it at 1 and reports nothing, and the second reaches 2 and
        // may report. Each path past the threshold resets it to 0, reportTracking included.
        SharedPreferenceUtil.getInstance()!!.putInt(
            "KEY_USER_LOOK_AD_TIME_FIRST",
            SharedPreferenceUtil.getInstance()!!.getInt("KEY_USER_LOOK_AD_TIME_FIRST", 0) + 1
        )
        if (SharedPreferenceUtil.getInstance()!!.getInt(
                "KEY_USER_LOOK_AD_TIME_FIRST", 0
            ) >= SharedPreferenceUtil.getInstance()!!.getInt(
                "LOOK_AD_TIME", 2
            )
        ) {
            val today = todayDate()
            val firstDate = prefs.getString("first_report_date", null)

            // first_report_date is written once and never cleared here, so the eight-day window
            // stays anchored to the first report.
            if (firstDate == null) {
                // 首次上报，并写入 first_report_date 与 last_report_date
                reportTracking(1)
                prefs.edit().putString("first_report_date", today)
                    .putString("last_report_date", today).apply()
                return
            }
            // A parse failure yields 0 here, which leads to dayIndex 1 unless last_report_date is
            // today.
            val diffDays = daysBetween(firstDate, today)

            // 距首次上报满8天后不再上报
            if (diffDays >= 8) {
                SharedPreferenceUtil.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST", 0)
                return
            }
            // 检查 last_report_date 是否为今天，若是则忽略
            val lastDate = prefs.getString("last_report_date", "")
            // A first report made today also set last_report_date to today, so another threshold
            // hit on that day stops here.
            if (lastDate == today) {
                SharedPreferenceUtil.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST", 0)
                return
            }
            // 根据 diffDays 执行对应上报
            val dayIndex = diffDays + 1
            reportTracking(dayIndex)
            prefs.edit().putString("last_report_date", today).apply()
        }
    }

    /**
     * 按第 idx 天上报对应的数据类型
     */
    fun reportTracking(idx: Int) {
        // Resetting here means that any caller, not only reportDaily, restarts the count toward
        // LOOK_AD_TIME.
        SharedPreferenceUtil.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST", 0)
        // Day 1 maps to 1, and days 2 through 8 map to 4 through 10. Any other index, such as zero
        // or a negative value after the clock moves back, falls back to 1.
        val dataType = when (idx) {
            1 -> 1
            2 -> 4
            3 -> 5
            4 -> 6
            5 -> 7
            6 -> 8
            7 -> 9
            8 -> 10
            else -> 1
        }
        MobclickAgent.onEvent(ActivityStackManager.getInstance().application, "upload", "$dataType")

        // The imei written below stays in CountDownJobUtil's shared field. It is therefore also
        // sent by a later uploadRetrieval call that has a non-empty oaId.
        CountDownJobUtil.oaId = SharedPreferenceUtil.getInstance()!!.getString("OA_ID")

        if (TextUtils.isEmpty(CountDownJobUtil.oaId)) {
            CountDownJobUtil.oaId = null
            CountDownJobUtil.imei = CountDownJobUtil.loadImei()
        }

        // Apart from dataType, the payload matches uploadRetrieval's. The result event carries the
        // dataType, so each day's outcome can be told apart.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(
                NewRetrievalAPi()
                    .setPkg("com.bravivex.app.video.qu")
                    .setChannel(ChannelUtil.getChannel())
                    .setTimestamp(System.currentTimeMillis())
                    .setOuId(CountDownJobUtil.oaId)
                    .set_ouId_(CountDownJobUtil.oaId)
                    .setAppType(1)
                    .setDataType(dataType)
                    .setVersion("3.0.5")
                    .set_imei_(CountDownJobUtil.imei)
                    .setImei(CountDownJobUtil.imei)
            )
            .request(object : OnHttpListener<HttpDataConfig<String>> {
                override fun onHttpSuccess(result: HttpDataConfig<String>) {
                    val bundle = HashMap<String, String>()
                    bundle["upload_result"] = "success:$dataType"
                    MobclickAgent.onEvent(
                        ActivityStackManager.getInstance().application, "upload_result", bundle
                    )
                }

                override fun onHttpFail(throwable: Throwable) {
                    val bundle = HashMap<String, String>()
                    bundle["upload_result"] = "fail:$dataType"
                    MobclickAgent.onEvent(
                        ActivityStackManager.getInstance().application, "upload_result", bundle
                    )
                }
            })
    }

    /**
     * 开始跟踪用户停留时间
     */
    fun startTracking() {
        if (tracking) return
        Log.e(tag, "开始跟踪用户停留时间")
        // stopTracking returns early when tracking is false, so the flag is set first to make it
        // cancel any earlier timer. The flag is then set again, because stopTracking cleared it.
        tracking = true

        // 停止之前的定时器
        stopTracking()
        tracking = true
        // The delay comes from LOOK_AD_TIMES in milliseconds, default 10000. The task runs once,
        // on the Timer's own thread rather than the main thread.
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        reportDaily()
                    }
                }, SharedPreferenceUtil.getInstance()!!.getInt(
                    "LOOK_AD_TIMES",
                    10000
                ).toLong()
            )
        }

    }

    /**
     * 停止跟踪用户停留时间
     */
    fun stopTracking() {
        if (!tracking) return
        tracking = false
        // Cancelling discards the task if it has not yet run; a reportDaily call already running
        // is not interrupted.
        timer?.cancel()
        timer = null
    }

    companion object
}
