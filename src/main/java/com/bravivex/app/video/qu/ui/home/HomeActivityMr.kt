/*
 * Runs the home screen. It decides at start whether to fetch the remote config, shows the privacy
 * agreement, and lets the user leave by pressing back twice. initData calls getConfig only when no
 * config is stored, in audit mode, on a new calendar day, or when no channel list is saved.
 * getConfig either writes the server settings and channel list to shared preferences, or falls
 * back to loadChannels. onHttpEnd then reloads the list and calls init, but only while initPending
 * is set. The channel list and current channel code live in the companion object, so
 * HomePageChangeCallback and the pages read the same state.
 */
package com.bravivex.app.video.qu.ui.home

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.Toast
import callback.PrivacyCallback
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.umeng.analytics.MobclickAgent
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityHomeBinding
import com.bravivex.app.video.qu.ui.adapter.MrViewPagerAdapter
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.bean.ConfigBean
import com.bravivex.app.video.qu.ui.dialog.NewAgreeDialogKt
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.bravivex.app.video.qu.ui.http.model.NewConfigAPi
import com.bravivex.app.video.qu.ui.csj.AdSdkManager
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import java.lang.reflect.Type
import java.time.Instant
import java.time.ZoneId
import kotlin.math.abs

class HomeActivityMr :MrBaseActivity<ActivityHomeBinding>(){

    val gson = Gson()
    /**
     * Gson needs this full generic type to turn JSON into a List of Channel, because a plain class
     * literal loses the element type.
     */
    val channelListType: Type = object : TypeToken<List<Channel>>() {}.type
    val PRI_DIALOG_TAG = "PRI_DIALOG_TAG"
    /**
     * Two back presses closer together than this leave the app, and the runnable posted after the
     * first press waits this long.
     */
    val exitIntervalMillis = 2000L
    val mainHandler = Handler(Looper.getMainLooper())

    var pagerAdapter: MrViewPagerAdapter? = null
    var dialogShown = false
    /**
     * When this is true, onHttpEnd reloads channels from preferences and calls init; init clears
     * it, so one setting leads to at most one init.
     */
    var initPending = false
    var touchStartX = 0
    var touchStartY = 0
    /**
     * Time of the last back press that did not exit; 0 until the first press.
     */
    var lastBackPressTime: Long = 0
    var exitToast: Toast? = null

    // ── 事件分发 ─────────────────────────────────────────────────

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A move that is more vertical than horizontal turns off pager swiping, so the vertical
        // content inside the page gets the gesture. ACTION_UP or ACTION_CANCEL turns it back on.
        // Example: 10 px right and 40 px down gives deltaX 10 < deltaY 40, so paging stays off
        // until the gesture ends.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev!!.x.toInt()
                touchStartY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev!!.x.toInt() - touchStartX)
                val deltaY = abs(ev.y.toInt() - touchStartY)
                if (deltaX < deltaY) {
                    binding.vpHomePager.isUserInputEnabled = false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchStartX = 0
                touchStartY = 0
                binding.vpHomePager.isUserInputEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // ── 初始化 ───────────────────────────────────────────────────

    fun init() {
        // The flag is cleared before the runnable is posted, so a later onHttpEnd does not start
        // init a second time.
        initPending = false
        runOnUiThread(HomeRunnable(this, 1))
    }

    // ── ViewBinding ──────────────────────────────────────────────

    override fun createBinding(): ActivityHomeBinding =
        ActivityHomeBinding.inflate(layoutInflater)

    // ── 数据初始化 ───────────────────────────────────────────────

    override fun initData() {
        // Holds the epoch millis of the last config response that had data; it defaults to 0 when
        // nothing has been stored.
        val lastConfigTime = SharedPreferenceUtil.getInstance()!!.getLong("KEY_LAST_CONFIG", 0L)
        // Both times are turned into local calendar dates, so the config is fetched again once the
        // date changes, not 24 hours later; for example, 23:50 stored and 00:05 now count as a new
        // day.
        val today = Instant.ofEpochMilli(System.currentTimeMillis())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val configDate = Instant.ofEpochMilli(lastConfigTime)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val isAuditMode = SharedPreferenceUtil.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)

        // In audit mode, or when the stored time reads as 0, the config is fetched on every start.
        if (isAuditMode || lastConfigTime.toInt() == 0) {
            getConfig()
        } else if (today.isAfter(configDate)) {
            getConfig()
        } else {
            // On the same day the config is fetched only if no channel list has been saved yet.
            val headInfo = SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION")
            if (TextUtils.isEmpty(headInfo)) {
                getConfig()
            }
        }


        val callback = PrivacyCallback(this)
        // With the first-user flag set, the helper shows the agreement. Otherwise a dialog already
        // registered under the tag (restored with a recreated screen) takes the callback, and if
        // there is none a new one is shown.
        val isFirstUser = SharedPreferenceUtil.getInstance()!!.getBoolean(getString(R.string.app_name) + "IS_FIRST_USER", false)

        if (isFirstUser) {
            AdSdkManager.init(this, callback)
        } else {
            val fragment = supportFragmentManager.findFragmentByTag(PRI_DIALOG_TAG)
            if (fragment != null) {
                (fragment as NewAgreeDialogKt).callback = callback
            } else {
                val dialog = NewAgreeDialogKt()
                dialog.callback = callback
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, PRI_DIALOG_TAG)
            }
        }
    }

    fun getConfig() {
        // One analytics event per request, and startTime is kept so the response time can be
        // sorted into a bucket.
        MobclickAgent.onEvent(this@HomeActivityMr,"get_config")
        val startTime = System.currentTimeMillis()
        // The request is tied to the application's lifecycle rather than this activity's.
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(
                NewConfigAPi()
                    .setPkg("com.bravivex.app.video.qu")
                    .setChannel(ChannelUtil.getChannel())
                    .setVersion("1.1.6")
                    .setVersion("1.1.6")
                    .setOaid(SharedPreferenceUtil.getInstance()!!.getString("OA_ID"))
            )
            .request(object : OnHttpListener<HttpDataConfig<ConfigBean>> {
                override fun onHttpSuccess(result: HttpDataConfig<ConfigBean>) {
                    // A response without data counts as a failure: the stored settings and
                    // timestamp stay as they were, channels come from loadChannels, and onHttpEnd
                    // still runs afterwards.
                    if (result.data == null) {
                        val paramsFail: MutableMap<String, String> = HashMap()
                        paramsFail["get_config_result"] = "fail"
                        MobclickAgent.onEvent(this@HomeActivityMr, "get_config_result", paramsFail)
                        loadChannels()
                        return
                    }

                    val elapsedMs = System.currentTimeMillis() - startTime
                    // Below one second the buckets are 100 ms wide, then one second wide up to
                    // 5000+; for example, 250 ms gives "200+" and 1500 ms gives "1000+".
                    val timeRange = when {
                        elapsedMs < 100 ->  "100-"
                        elapsedMs < 200 ->  "100+"
                        elapsedMs < 300 ->  "200+"
                        elapsedMs < 400 ->  "300+"
                        elapsedMs < 500 ->  "400+"
                        elapsedMs < 600 ->  "500+"
                        elapsedMs < 700 ->  "600+"
                        elapsedMs < 800 ->  "700+"
                        elapsedMs < 900 ->  "800+"
                        elapsedMs < 1000 -> "900+"
                        elapsedMs < 2000 -> "1000+"
                        elapsedMs < 3000 -> "2000+"
                        elapsedMs < 4000 -> "3000+"
                        elapsedMs < 5000 -> "4000+"
                        else ->"5000+"
                    }
                    val paramsNew: MutableMap<String, String> = HashMap()
                    paramsNew["get_config_result"] = "success_time:${timeRange}"
                    MobclickAgent.onEvent(this@HomeActivityMr, "get_config_result", paramsNew)
                    // Each server value is written under its own preference key; this screen reads
                    // back only KEY_AUDIT_MODE, KEY_LAST_CONFIG and the channel lists.
                    SharedPreferenceUtil.getInstance()!!.putInt("LOOK_AD_TIME", result.data.count)
                    SharedPreferenceUtil.getInstance()!!.putInt("KEY_USE_DETAIL_TYPE", result.data.mode)
                    SharedPreferenceUtil.getInstance()!!.putInt("LOOK_AD_TIMES", result.data.time)
                    SharedPreferenceUtil.getInstance()!!.putBoolean("KEY_AUDIT_MODE", result.data.audit_mode)
                    // ad_mode comes as a string, and a value that is not a number is stored as 0.
                    SharedPreferenceUtil.getInstance()!!.putInt("KEY_AUDIT_AD_MODE", result.data.ad_mode.toIntOrNull() ?: 0)
                    SharedPreferenceUtil.getInstance()!!.putString("KEY_BAIDU_APP_ID", result.data.appid)
                    SharedPreferenceUtil.getInstance()!!.putString("KEY_BAIDU_CONTENT_ID", result.data.platform_id)
                    // A server value of 0 is stored as 2; any other value is kept as is.
                    SharedPreferenceUtil.getInstance()!!.putInt("KEY_AD_CONTENT_LIST", if (result.data.ad == 0) 2 else result.data.ad)

                    // The timestamp is written only here, after a response with data, so a failed
                    // or empty fetch is tried again on the next start.
                    SharedPreferenceUtil.getInstance()!!.putLong("KEY_LAST_CONFIG", System.currentTimeMillis())

                    // In audit mode this fixed list replaces both the server list and any saved
                    // order, and it is saved as the current channel list.
                    if (result.data.audit_mode) {
                        channels.clear()
                        channels.add(Channel(1057, "视频"))
                        channels.add(Channel(1022, "推荐"))
                        channels.add(Channel(1022, "养生"))
                        channels.add(Channel(1022, "体育"))
                        channels.add(Channel(1022, "社会"))
                        channels.add(Channel(1022, "娱乐"))
                        channels.add(Channel(1022, "科技"))
                        channels.add(Channel(1022, "生活"))
                        val json = gson.toJson(channels)
                        SharedPreferenceUtil.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", json)
                        MobclickAgent.onEvent(this@HomeActivityMr,"is_audit","true")
                    } else if (result.data.channel != null && result.data.channel.isNotEmpty()) {
                        channels.clear()
                        channels.addAll(result.data.channel)
                        val channelJson = gson.toJson(channels)
                        val newSort = SharedPreferenceUtil.getInstance()!!
                            .getString("KEY_USER_HEAD_INFORMATION_NEW_SORT")

                        // When the user has a saved order, that order is kept. Channels the server
                        // no longer sends are dropped, and names are taken from the server.
                        if (newSort != null && newSort.isNotEmpty()) {
                            val sortedArr = Gson().fromJson(newSort, Array<Channel>::class.java)
                            val final = sortedArr.toMutableList()
                            val mapNew: Map<Int, Channel> = channels.associateBy(Channel::channel_code)
                            // Only saved channels whose code the server still sends survive, in
                            // the saved order, so channels that are new on the server are not
                            // included.
                            val remaining = final.filter { channelNew -> mapNew.containsKey(channelNew.channel_code) }
                            for (channel in remaining) {
                                val serverChannel = mapNew[channel.channel_code]
                                if (serverChannel != null) {
                                    channel.channel_name = serverChannel.channel_name
                                }
                            }
                            final.clear()
                            final.addAll(remaining)

                            // The saved order is used only when more than 5 channels survive; for
                            // example, 8 saved with 4 dropped leaves 4, so the server list is
                            // saved instead.
                            if (final.size > 5) {
                                SharedPreferenceUtil.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", gson.toJson(final))
                                channels.clear()
                                channels.addAll(final)
                            } else {
                                // Here channels still holds the server order, so memory and
                                // preferences agree.
                                SharedPreferenceUtil.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", channelJson)
                            }
                        } else {
                            SharedPreferenceUtil.getInstance()!!
                                .putString("KEY_USER_HEAD_INFORMATION", channelJson)
                        }
                    }
                }

                // A network or parse failure follows the same path as a response without data: a
                // fail event and the fallback channel list.
                override fun onHttpFail(throwable: Throwable) {
                    val paramsNew: MutableMap<String, String> = HashMap()
                    paramsNew["get_config_result"] = "fail"
                    MobclickAgent.onEvent(this@HomeActivityMr, "get_config_result", paramsNew)
                    loadChannels()
                }

                // This runs after either success or failure, so both paths have written a channel
                // list to preferences by the time it is read back.
                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    if (initPending) {
                        val headInfo = SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION")
                        channels = Gson().fromJson(headInfo, channelListType)
                        init()
                    }
                }
            })
    }

    // ── 返回键（双击退出） ────────────────────────────────────────

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // A second press within the interval cancels the hint toast and closes this activity and
        // all below it in the task.
        if (now - lastBackPressTime < exitIntervalMillis) {
            exitToast?.cancel()
            super.onBackPressed()
            finishAffinity()
        } else {
            // A first press, or one after the interval, only records the time and shows the hint.
            lastBackPressTime = now
            exitToast = Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT)
            exitToast?.show()
            mainHandler.postDelayed(HomeRunnable(this, 0), exitIntervalMillis)
        }
    }

    // ── 销毁 ─────────────────────────────────────────────────────

    override fun onDestroy() {
        super.onDestroy()
        // Each ad in the shared native ad pool is destroyed when this screen goes away.
        for (i in nativeAds.indices) {
            nativeAds[i].destroy()
        }
        // Tells the analytics SDK that the process is ending, so it can save its data first.
        MobclickAgent.onKillProcess(this)
    }

    // ── 加载默认频道（接口失败时用） ──────────────────────────────

    fun loadChannels() {
        // The empty-string default lets the non-null assertion below pass when nothing has been
        // saved.
        val headInfo = SharedPreferenceUtil.getInstance()!!
            .getString("KEY_USER_HEAD_INFORMATION", "")
        // With no saved list, the default channels are appended to whatever channels already holds
        // and then saved; otherwise channels is replaced by the saved list.
        if (headInfo!!.isEmpty()) {
            channels.add(Channel(1022, "推荐"))
            channels.add(Channel(1043, "健康"))
            channels.add(Channel(1035, "生活"))
            channels.add(Channel(1022, "社会"))
            channels.add(Channel(1002, "体育"))
            channels.add(Channel(1059, "小品"))
            channels.add(Channel(1061, "娱乐"))
            channels.add(Channel(1022, "科技"))
            val json = gson.toJson(channels)
            SharedPreferenceUtil.getInstance()!!
                .putString("KEY_USER_HEAD_INFORMATION", json)
        } else {
            channels = Gson().fromJson(
                SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION"),
                channelListType
            )
        }
    }

    companion object {
        const val TAG = "HomeActivityMr"
        // The feed-ad pools are the program's: BdFeedAdLoader and TtFeedAdLoader fill them.
        val pageList get() = HomeActivity.mCacheAdBDLists
        val pendingList = ArrayList<Any>()
        /**
         * Updated by HomePageChangeCallback to the code of the selected page.
         */
        var currentChannelCode = 1022
        /**
         * Shared by the activity, the page callback and the pages; it is filled by getConfig,
         * loadChannels or onHttpEnd.
         */
        var channels: MutableList<Channel> = ArrayList()
        const val maxPageCount = 4
        val nativeAds get() = HomeActivity.mCacheAdCSJLists
        /** Set while a page waits for ads: the loaders then post 1557 (HomeActivity.isRefresh). */
        var auditFlag
            get() = HomeActivity.isRefresh
            set(value) { HomeActivity.isRefresh = value }
    }
}
