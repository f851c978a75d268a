/*
 * Reports app activation events over HTTP and holds small timer and ad-request helpers.
 * uploadRetrievalTime starts a single RetrievalCountDownTimer, whose onFinish calls
 * uploadRetrieval. uploadRetrieval counts calls in SharedPreferences and posts a data type 1
 * report on the first day, then a data type 4 report on the next calendar day. The object's mOaid,
 * mImei and countDownTimer are shared by all these methods, and the FIRST_USER, FIRST_USER_TIME
 * and SECOND_USER preferences hold progress between launches. countDownCoroutine and initBuilder
 * are separate helpers: a flow-based countdown and the setup of a NativeCPUManager request.
 */
package com.bravivex.app.video.qu.util

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.bravivex.app.video.qu.ui.csj.AdSdkManager
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.bravivex.app.video.qu.ui.http.model.NewRetrievalAPi
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*

@SuppressLint("StaticFieldLeak")
object CountDownJobUtil {


    // Returns local midnight of today in the device's default time zone, in epoch milliseconds.
    // Both the stored FIRST_USER_TIME and the next-day checks use this value, so they compare
    // whole days rather than exact launch times.
    internal fun getStartOfCurrentDayTimestamp(): Long {
        val calendar = Calendar.getInstance()
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    // Filled from the OA_ID preference before each report; an empty value is turned into null.
    var mOaid: String? = null
    // Filled only when no OAID is available; if an OAID exists, a report keeps whatever IMEI value
    // an earlier call left here.
    var mImei: String? = null

    // Looks up the IMEI in three places: the in-memory value, then the KEY_USER_IMEI preference,
    // then ImeiUtils with the top activity. Only a non-empty result is saved to preferences. If
    // the lookup throws, it returns the stored preference value, which may be empty, and mImei is
    // left unchanged.
    private fun getSavedImei(): String? {
        if (!mImei.isNullOrEmpty()) return mImei
        var savedImei = SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_IMEI", "")
        return try {
            if (savedImei.isNullOrEmpty()) {
                savedImei = ImeiUtils.getImei(ActivityStackManager.getInstance().topActivity)
                if (!savedImei.isNullOrEmpty()) {
                    SharedPreferenceUtil.getInstance()!!.putString("KEY_USER_IMEI", savedImei)
                }
            }
            mImei = savedImei
            savedImei
        } catch (t: Throwable) {
            savedImei
        }
    }

    // There is at most one running timer. startRetrievalTime creates one only while this is null,
    // and onFinish or cancelRetrievalTime set it back to null so a later call can start another.
    private var countDownTimer: CountDownTimer? = null


    // 根据日期存取，首次打开后+2类型为1的第一次激活，第二天打开后+2类型为4的第二次激活
    class RetrievalCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // 每隔一秒调用一次
        }

        /**
         * Each finished countdown counts as one call to uploadRetrieval. Clearing the field
         * afterward lets uploadRetrievalTime start a new countdown.
         */
        override fun onFinish() {
            // 倒计时结束时调用
            uploadRetrieval()
            cancel()
            countDownTimer = null
        }
    }

    // Once SECOND_USER is set, no more timers start. After the first report, a timer starts only
    // when today's midnight is exactly 86,400,000 ms after the stored FIRST_USER_TIME. For
    // example, a report made on day D allows timers only on day D+1. Before the first report, a
    // timer always starts.
    fun uploadRetrievalTime() {
        if (SharedPreferenceUtil.getInstance()!!.getBoolean("SECOND_USER", false)) {
            return
        }
        if (SharedPreferenceUtil.getInstance()!!.getBoolean("FIRST_USER", false)) {
            val startOfCurrentDayTimestamp = getStartOfCurrentDayTimestamp()
            if (startOfCurrentDayTimestamp - SharedPreferenceUtil.getInstance()!!
                    .getLong("FIRST_USER_TIME", 0) == 24 * 60 * 60 * 1000L
            ) {
                startRetrievalTime()
            }
        } else {
            startRetrievalTime()
        }
    }

    // 每次调用就+1，达到次数后上报激活
    fun uploadRetrieval() {
        // This counter only grows, so once it reaches LOOK_AD_TIME (default 2), every later call
        // goes on to the day checks below.
        SharedPreferenceUtil.getInstance()!!.putInt(
            "KEY_USER_LOOK_AD_TIME_FIRST",
            SharedPreferenceUtil.getInstance()!!.getInt("KEY_USER_LOOK_AD_TIME_FIRST", 0) + 1
        )
        if (SharedPreferenceUtil.getInstance()!!
                .getInt("KEY_USER_LOOK_AD_TIME_FIRST", 0) >= SharedPreferenceUtil.getInstance()!!
                .getInt("LOOK_AD_TIME", 2)
        ) {
            // With a threshold of 2, the first report happens on the second call. On the next day,
            // each call raises the second counter, and the type 4 report goes out when that
            // counter also reaches 2.
            if (SharedPreferenceUtil.getInstance()!!.getBoolean("FIRST_USER", false)) {
                val startOfCurrentDayTimestamp = getStartOfCurrentDayTimestamp()
                if (startOfCurrentDayTimestamp - SharedPreferenceUtil.getInstance()!!
                        .getLong("FIRST_USER_TIME", 0) == 24 * 60 * 60 * 1000L
                ) {
                    // 第二天
                    SharedPreferenceUtil.getInstance()!!.putInt(
                        "KEY_USER_LOOK_AD_TIME_SECOND",
                        SharedPreferenceUtil.getInstance()!!
                            .getInt("KEY_USER_LOOK_AD_TIME_SECOND", 0) + 1
                    )
                    if (SharedPreferenceUtil.getInstance()!!
                            .getInt("KEY_USER_LOOK_AD_TIME_SECOND", 0) >= SharedPreferenceUtil.getInstance()!!
                            .getInt("LOOK_AD_TIME", 2)
                    ) {
                        if (SharedPreferenceUtil.getInstance()!!.getBoolean("SECOND_USER", false)) {
                            return
                        }
                        // The OAID is preferred. The IMEI lookup runs only when no OAID is stored.
                        mOaid = SharedPreferenceUtil.getInstance()!!.getString("OA_ID")
                        if (TextUtils.isEmpty(mOaid)) {
                            mOaid = null
                            mImei = getSavedImei()
                        }
                        // SECOND_USER is written before the request is sent, so this path does not
                        // send the type 4 report again whatever the result. The success callback
                        // only writes the same flag again.
                        SharedPreferenceUtil.getInstance()!!.putBoolean("SECOND_USER", true)
                        EasyHttp.post(ApplicationLifecycle.getInstance())
                            .api(
                                NewRetrievalAPi()
                                    .setPkg("com.bravivex.app.video.qu")
                                    .setChannel(AdSdkManager.getChannel())
                                    .setTimestamp(System.currentTimeMillis())
                                    .setOuId(mOaid)
                                    .set_ouId_(mOaid)
                                    .setAppType(1)
                                    .setDataType(4)
                                    .setVersion("1.1.5")
                                    .setImei(mImei)
                                    .set_imei_(mImei)
                            )
                            .request(object : OnHttpListener<HttpDataConfig<String>> {

                                override fun onHttpSuccess(result: HttpDataConfig<String>) {
                                    SharedPreferenceUtil.getInstance()!!
                                        .putBoolean("SECOND_USER", true)
                                }

                                override fun onHttpFail(throwable: Throwable) {

                                }
                            })
                    }
                }
            } else {
                mOaid = SharedPreferenceUtil.getInstance()!!.getString("OA_ID")
                if (TextUtils.isEmpty(mOaid)) {
                    mOaid = null
                    mImei = getSavedImei()
                }
                // FIRST_USER and today's midnight are stored before the request goes out. This is
                // what lets uploadRetrievalTime and the branch above recognise the following day.
                SharedPreferenceUtil.getInstance()!!.putBoolean("FIRST_USER", true)
                SharedPreferenceUtil.getInstance()!!
                    .putLong("FIRST_USER_TIME", getStartOfCurrentDayTimestamp())
                EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(
                        NewRetrievalAPi()
                            .setPkg("com.bravivex.app.video.qu")
                            .setChannel(AdSdkManager.getChannel())
                            .setTimestamp(System.currentTimeMillis())
                            .setOuId(mOaid)
                            .set_ouId_(mOaid)
                            .setAppType(1)
                            .setDataType(1)
                            .setVersion("1.1.5")
                            .set_imei_(mImei)
                            .setImei(mImei)
                    )
                    .request(object : OnHttpListener<HttpDataConfig<String>> {

                        override fun onHttpSuccess(result: HttpDataConfig<String>) {
                            SharedPreferenceUtil.getInstance()!!.putBoolean("FIRST_USER", true)
                            SharedPreferenceUtil.getInstance()!!
                                .putLong("FIRST_USER_TIME", getStartOfCurrentDayTimestamp())
                        }

                        override fun onHttpFail(throwable: Throwable) {

                        }
                    })
            }
        }
    }

    // The countdown length comes from LOOK_AD_TIMES and is read as milliseconds, so the default of
    // 10000 gives 10 seconds with 1-second ticks. A call made while a timer is already running
    // does nothing.
    fun startRetrievalTime() {
        if (countDownTimer == null) {
            val countDownTime = SharedPreferenceUtil.getInstance()!!
                .getInt("LOOK_AD_TIMES", 10000)
            countDownTimer = RetrievalCountDownTimer(countDownTime.toLong())
            countDownTimer?.start()
        }
    }

    fun cancelRetrievalTime() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        countDownTimer = null
    }

    // Sends a report with the data type the caller chooses. It does not read or change the
    // counters or flags that the other uploadRetrieval uses, and it ignores the result.
    fun uploadRetrieval(oaId: String, dataType: Int) {
        mOaid = oaId
        if (TextUtils.isEmpty(mOaid)) {
            mOaid = null
            mImei = getSavedImei()
        }
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(
                NewRetrievalAPi()
                    .setPkg("com.bravivex.app.video.qu")
                    .setChannel(AdSdkManager.getChannel())
                    .setTimestamp(System.currentTimeMillis())
                    .setOuId(mOaid)
                    .set_ouId_(mOaid)
                    .setAppType(1)
                    .setDataType(dataType)
                    .setVersion("1.1.5")
                    .setImei(mImei)
                    .set_imei_(mImei)
            )
            .request(object : OnHttpListener<HttpDataConfig<String>> {

                override fun onHttpSuccess(result: HttpDataConfig<String>) {

                }

                override fun onHttpFail(throwable: Throwable) {

                }
            })
    }

    fun countDownCoroutine(
        duration: Int, // 单位/s
        interval: Int = 1, // 单位/s
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: ((Int) -> Unit)? = null,
        onEnd: (() -> Unit)? = null
    ): Job {
        // Rejects a duration or interval of zero or less, throwing IllegalArgumentException.
        if (duration <= 0 || interval <= 0) throw IllegalArgumentException("duration or interval can not less than zero")
        // Each value is emitted only after a delay, and 0 is included. For example, duration 3
        // with interval 1 emits 3, 2, 1, 0 over about 4 seconds. Duration 5 with interval 2 emits
        // 5, 3, 1 over about 6 seconds.
        return flow {
            for (time in duration downTo 0 step interval) {
                delay((interval * 1000).toLong())
                emit(time)
            }
        }
            .onEach {
                onTick(it)
            }
            .onStart {
                onStart?.invoke(duration)
            }
            .onCompletion {
                // The error is null only when the flow ends normally, so a cancelled Job never
                // calls onEnd.
                if (it == null) onEnd?.invoke()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    // 初始化参数
    fun initBuilder(mVideo: NativeCPUManager?) {
        // A new random ID is made on every call. The UUID's 32 hex characters, with the dashes
        // removed, are cut to the first 16.
        val builder = CPUAdRequest.Builder()
        val uuid = UUID.randomUUID().toString().replace("-", "")
        val customUserId: String = uuid.substring(0, 16)
        builder.setCustomUserId(customUserId)

        // Sub-channel IDs are chosen by the exact channel string, and any channel not listed gets
        // the else value.
        val id: String = when (ChannelUtil.getChannel()) {
            "huaweiads" -> "187477"
            "toutiao" -> "187477"
            "oppoads" -> "187470"
            "xiaomiads" -> "187475"
            "vivoads" -> "187472"
            "xiaomi" -> "187473"
            "baidu" -> "187477"
            "huawei" -> "187477"
            "honor" -> "190780"
            "honorads" -> "190781"
            "vivo" -> "187471"
            "oppo" -> "187469"
            else -> "187473"
        }
        builder.setSubChannelId(id)

            // The stored font size is matched against four exact keys, with "xlg" as the default.
            // Any other stored value leaves the builder's own landing-page font size unchanged.
            SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg").apply {
                    if (this == "reg") {
                        builder.setLpFontSize(CpuLpFontSize.REGULAR)
                    }
                    if (this == "lrg") {
                        builder.setLpFontSize(CpuLpFontSize.LARGE)
                    }
                    if (this == "xlg") {
                        builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE)
                    }
                    if (this == "xxl") {
                        builder.setLpFontSize(CpuLpFontSize.XX_LARGE)
                    }
            }
        builder.setLpDarkMode(false) // 深色模式
        // mVideo must not be null; a null value throws NullPointerException here before any
        // setting is applied.
        mVideo!!.setRequestParameter(builder.build())
        // Sets a request timeout of 10 seconds and asks for 12 items per page.
        mVideo.setRequestTimeoutMillis(10000)
        mVideo.setPageSize(12)
    }

}
