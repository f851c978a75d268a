/*
 * Runs the home screen: a ViewPager2 of channel pages with linked tabs, both built from the shared
 * channel list held in AdCacheManager. Startup begins in initData, which loads cached channels off
 * the main thread and then calls showPrivacyThenStart. That method refreshes the remote config
 * when needed, starts the ad SDK or shows the consent dialog, and then either opens child mode or
 * builds the pager. A successful config response stores ad and audit settings in
 * SharedPreferenceUtil, replaces the channel list and rebuilds the tabs through scheduleUiInit.
 * After consent, an OAID is resolved, saved as OA_ID and used for a single registration per screen
 * instance; push extras are handled on creation and on every new intent.
 */
package com.drasabex.app.news.spgtx.ui.home

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.bean.ConfigBean
import app.event.Message
import com.drasabex.app.news.spgtx.ui.bean.RegisterDataBean
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.bravivex.app.video.qu.ui.http.model.NewConfigAPi
import com.drasabex.app.news.spgtx.ui.mine.SettingsActivity
import com.drasabex.app.news.spgtx.ui.mine.activity.ChildModeActivity
import com.drasabex.app.news.spgtx.util.AppDialogUtil
import com.bravivex.app.video.qu.ui.csj.AdSdkManager
import com.bravivex.app.video.qu.ui.dialog.NewAgreeDialogKt
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.ChildrenModeManager
import com.bravivex.app.video.qu.util.IOUtil
import com.bravivex.app.video.qu.util.ImeiUtils
import com.bravivex.app.video.qu.util.OaidHelper
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.weight.TabLayoutIndicatorFix
import com.drasabex.app.news.spgtx.util.CountDownJobUtil
import com.drasabex.app.news.spgtx.util.NetworkUtil
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager
import com.drasabex.app.news.spgtx.util.push.PushJumpUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.bravivex.app.video.qu.R
import com.qq.e.comm.managers.setting.GlobalSetting
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.ZoneId
import java.util.ArrayList
import java.util.HashMap
import kotlin.system.exitProcess
import adapter.ChannelPagerAdapter
import api.ContentApi
import api.RetrofitClient
import data.DefaultChannels
import databinding.HomePageBinding
import org.greenrobot.eventbus.EventBus

/**
 * 主页
 * - 初始化状态栏、ViewPager2、广告配置与频道数据
 * - 处理推送通知的点击意图，跳转到详情页
 */
class HomePageActivity : MrBaseActivity<HomePageBinding>() {
    /**
     * Stays null until a non-empty channel list is first shown, and setupChannelTabs replaces it.
     * The page callback and the back handler read this field on each use, so they reach whichever
     * adapter is current.
     */
    private var channelAdapter: ChannelPagerAdapter? = null
    /**
     * Zero means no recent back press. The first press stores its time, and a delayed post puts it
     * back to zero after exitInterval.
     */
    private var lastBackPressTime: Long = 0
    private var exitToast: Toast? = null
    /**
     * Stores where the current gesture started, set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL, so that dispatchTouchEvent can compare movement against this origin.
     */
    private var touchDownX: Int = 0
    private var touchDownY: Int = 0
    /**
     * Makes the consent callback's onSuccess run its work only once for this instance, even if the
     * dialog reports success again.
     */
    private var privacyAgreed: Boolean = false
    /**
     * Set before the OA_ID check in registerUser, so each instance makes at most one registration
     * attempt, even when onOaidReady runs more than once.
     */
    private var registerRequested: Boolean = false

    /**
     * Runtime type for List<Channel>, so Gson can rebuild the generic list from the cached JSON
     * instead of producing untyped maps.
     */
    private val channelListType = object : TypeToken<List<Channel>>() {}.type
    private val gson = Gson()

    /**
     * Shared by showPrivacyDialog to find a dialog that already exists before it shows a new one.
     */
    private val privacyDialogTag = "PRI_DIALOG_TAG"
    private val exitInterval = 2000L
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Rebuilds the pager and tabs after AdCacheManager.channels has been replaced. It runs on the
     * UI thread through scheduleUiInit, and any exception is printed instead of being thrown.
     */
    private fun setupChannelTabs() {
        try {
            channelAdapter = ChannelPagerAdapter(
                supportFragmentManager,
                AdCacheManager.channels,
                lifecycle
            )
            binding.viewPager.adapter = channelAdapter
            // Clears old tabs before linking again, so tabs from the earlier channel list do not
            // remain next to the new ones.
            binding.tabLayout.removeAllTabs()
            TabLayoutIndicatorFix.setupTabLayoutWithViewPager2(
                binding.tabLayout,
                binding.viewPager,
                AdCacheManager.channels
            )
            binding.viewPager.offscreenPageLimit = AdCacheManager.channels.size
            if (AdCacheManager.channels.isNotEmpty()) {
                // Whenever the list has any channels, the active channel code is reset to the
                // first channel. An empty list keeps the previous code.
                AdCacheManager.setChannelCode(AdCacheManager.channels[0].channel_code)
            }
            // 过滤后频道数量可能变化，若当前页越界则重置为第一个
            if (binding.viewPager.currentItem >= AdCacheManager.channels.size) {
                binding.viewPager.setCurrentItem(0, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The id is taken from the OAID SDK first (an empty one or one of zeros is not valid), then
     * from UMConfigure. The device id is used when both are invalid or the lookup throws.
     */
    private fun fetchOaidAndSave() {
        lifecycleScope.launch(Dispatchers.IO) {
            OaidHelper({ ids ->
            val local = IOUtil().extractString(ids ?: "", "OAID: ", "\nVAID")
            if (local.isNotEmpty() && !local.contains("0000-0")) {
                onOaidReady(local)
            } else {
                try {
                    val appContext = applicationContext
                    UMConfigure.getOaid(appContext) { oaid ->
                        if (!oaid.isNullOrEmpty() && !oaid.contains("0000-0")) {
                            onOaidReady(oaid)
                        } else {
                            onOaidReady(ImeiUtils.getDeviceId(appContext))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onOaidReady(ImeiUtils.getDeviceId(applicationContext))
                }
            }
            }, "msaoaidsec").getDeviceIds(applicationContext)
        }
    }

    /**
     * Called from initData for the launch intent and from onNewIntent for later ones. It does
     * nothing when the intent or its extras are missing.
     */
    private fun handlePushIntent(intent: Intent?) {
        if (intent == null) return
        val extras = intent.extras ?: return
        // All five keys must be present. An intent that lacks any one of them is ignored, and its
        // extras stay in place.
        if (extras.containsKey("type") && extras.containsKey("news_id") && extras.containsKey("channel_id") && extras.containsKey("name") && extras.containsKey("title")) {
            val name = extras.getString("name")
            val title = extras.getString("title")
            val newsId = extras.getString("news_id")
            val type = extras.getString("type")
            val channelId = extras.getString("channel_id")
            // Opening the detail needs a non-empty news id. The other four values are passed on as
            // read, and they may be null.
            if (!TextUtils.isEmpty(newsId)) {
                PushJumpUtil.openDetail(this, newsId, type, channelId, title, name)
            }
            // 避免重复处理：清除推送参数
            intent.removeExtra("type")
            intent.removeExtra("news_id")
            intent.removeExtra("channel_id")
            intent.removeExtra("name")
            intent.removeExtra("title")
        }
    }

    /**
     * Called from onDestroy. Any failure during release is printed and does not propagate.
     */
    private fun releaseAdCache() {
        try {
            AdCacheManager.releaseAllAds()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after the consent step in showPrivacyThenStart. The settings button is always wired,
     * but the pager, its page callback and the tabs are only set up when channels already exist.
     */
    private fun initViewPager() {
        initImmersionBar()
        binding.placeholder.visibility = View.VISIBLE
        binding.settingsButton.setOnClickListener {
            startActivity(Intent(this@HomePageActivity, SettingsActivity::class.java))
            MobclickAgent.onEvent(this@HomePageActivity, "setting_click")
        }
        // With an empty list, no page callback is registered. A later setupChannelTabs then sets
        // the adapter and tabs without that callback. The non-empty check also keeps
        // offscreenPageLimit at 1 or more, which ViewPager2 requires.
        if (AdCacheManager.channels.isNotEmpty()) {
            channelAdapter = ChannelPagerAdapter(
                supportFragmentManager,
                AdCacheManager.channels,
                lifecycle
            )
            binding.viewPager.adapter = channelAdapter
            binding.viewPager.offscreenPageLimit = AdCacheManager.channels.size
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding.viewPager.fakeDragBy(-(positionOffsetPixels.toFloat()) / 1.8f)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    try {
                        val channels = AdCacheManager.channels
                        // The list can shrink after a config update, so a position past its end is
                        // ignored rather than indexed.
                        if (channels.isEmpty() || position >= channels.size) {
                            return
                        }
                        channelAdapter?.setCurrentPosition(position)
                        val currentChannel = channels[position]
                        AdCacheManager.setChannelCode(currentChannel.channel_code)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            TabLayoutIndicatorFix.setupTabLayoutWithViewPager2(
                binding.tabLayout,
                binding.viewPager,
                AdCacheManager.channels
            )
            // MODE_AUTO lets TabLayout choose between fixed and scrollable tabs based on how much
            // room the tabs need.
            binding.tabLayout.tabMode = TabLayout.MODE_AUTO
        }
    }

    /**
     * 默认广告次数配置（当后台配置模式为空时使用）
     */
    private fun setDefaultAdTimes() {
        // The fallback used when ad_mode is empty or the config request fails. It follows the same
        // order as ad_mode: "KEY_AD_BD_TIME" 3, "KEY_AD_CSJ_TIME" 2, "KEY_AD_YLH_TIME" 1.
        val prefs = SharedPreferenceUtil.getInstance()
        prefs?.putInt("KEY_AD_BD_TIME", 3)
        prefs?.putInt("KEY_AD_CSJ_TIME", 2)
        prefs?.putInt("KEY_AD_YLH_TIME", 1)
    }

    /**
     * Fetches the remote config when a network is available, and otherwise only loads the cached
     * channels. The offline path and onConfigFailed do not rebuild the tabs; only the success path
     * schedules a UI refresh.
     */
    private fun requestConfig() {
        if (NetworkUtil.isConnected(this)) {
            MobclickAgent.onEvent(this, "get_config")
            val startTime = System.currentTimeMillis()
            // The request is bound to the application lifecycle instead of this screen. That is
            // why the success handler checks whether the screen is finishing or destroyed before
            // it writes anything.
            EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(
                    NewConfigAPi()
                        .setPkg("com.bravivex.app.video.qu")
                        .setChannel(ChannelUtil.getChannel())
                        .setVersion("3.0.5")
                        .setOaid(SharedPreferenceUtil.getInstance()?.getString("OA_ID"))
                )
                .request(object : OnHttpListener<HttpDataConfig<ConfigBean>> {
                    override fun onHttpEnd(api: IRequestApi) {
                        super.onHttpEnd(api)
                    }

                    override fun onHttpSuccess(result: HttpDataConfig<ConfigBean>) {
                        if (isFinishing || isDestroyed) return
                        if (result.data != null) {
                            val endTime = System.currentTimeMillis()
                            val requestTime = AppDialogUtil.formatTime(endTime - startTime)
                            val event = HashMap<String, String>()
                            event["get_config_result"] = "success_time:" + requestTime
                            MobclickAgent.onEvent(this@HomePageActivity, "get_config_result", event)

                            SharedPreferenceUtil.getInstance()?.apply {
                                putInt("LOOK_AD_TIME", result.data.count)
                                putInt("KEY_USE_DETAIL_TYPE", result.data.mode)
                                putInt("LOOK_AD_TIMES", result.data.time)
                                setAuditMode(result.data.audit_mode)
                                // 百度广告配置
                                putString("KEY_BAIDU_APP_ID", result.data.appid)
                                putString("KEY_BAIDU_CONTENT_ID", result.data.platform_id)
                                // An ad value of 0 is saved as 2, so ad 0 gives 2 and ad 5 gives
                                // 5.
                                putInt("KEY_AD_CONTENT_LIST", if (result.data.ad == 0) 2 else result.data.ad)
                                putLong("KEY_LAST_CONFIG", System.currentTimeMillis())
                                // Saves the server time minus the local time. For example, a
                                // server timestamp of 1,000,500 and a local time of 1,000,000
                                // store 500.
                                putLong(
                                    "KEY_SEVER_TIME",
                                    result.data.timestamp - System.currentTimeMillis()
                                )
                                putInt("KEY_AD_BANNER", result.data.ad_banner)
                                putString("KEY_CITY", result.data.city)
                                putInt("KEY_AD_CLICK_TIMES", result.data.ad_click)
                                putString("KEY_GET_CONFIG", "config3.0.3")
                            }

                            if (TextUtils.isEmpty(result.data.ad_mode)) {
                                setDefaultAdTimes()
                            } else {
                                val adMode = result.data.ad_mode
                                val list = ArrayList<Int>()

                                // Only digit characters are kept. For example, "321" sets BD 3,
                                // CSJ 2 and YLH 1. "3a2" sets only BD 3 and CSJ 2, leaving YLH as
                                // it was, and digits after the third are ignored.
                                for (j in 0 until adMode.length) {
                                    val digit = adMode[j].digitToIntOrNull()
                                    if (digit != null) {
                                        list.add(digit)
                                    }
                                }

                                // 按位置依次对应百度、穿山甲、优量汇的广告次数
                                var index = 0
                                for (num in list) {
                                    when (index) {
                                        0 -> SharedPreferenceUtil.getInstance()?.putInt("KEY_AD_BD_TIME", num)
                                        1 -> SharedPreferenceUtil.getInstance()?.putInt("KEY_AD_CSJ_TIME", num)
                                        2 -> SharedPreferenceUtil.getInstance()?.putInt("KEY_AD_YLH_TIME", num)
                                    }
                                    index++
                                }
                            }

                            // An empty or missing channel list falls back to the cache or the
                            // built-in defaults, and the tabs are rebuilt.
                            if (result.data.channel.isNullOrEmpty()) {
                                this@HomePageActivity.loadLocalChannels()
                                this@HomePageActivity.scheduleUiInit()
                            } else if (result.data.channel != AdCacheManager.channels) {
                                AdCacheManager.channels.clear()
                                AdCacheManager.channels.addAll(result.data.channel)
                                val channels = AdCacheManager.channels
                                // Channels are sorted by their index field. For example, indexes
                                // 3, 1, 2 become 1, 2, 3.
                                if (channels.size > 1) {
                                    channels.sortWith(Comparator { a: Channel, b: Channel ->
                                        compareValues(a.index, b.index)
                                    })
                                }

                                // The sorted list is saved as JSON and then read back into
                                // AdCacheManager.channels, so the pages use what was just stored.
                                val jsonString = gson.toJson(AdCacheManager.channels)
                                SharedPreferenceUtil.getInstance()?.putString("KEY_NEW_USER_HEAD_INFORMATION", jsonString)

                                val localJsonString = SharedPreferenceUtil.getInstance()?.getString("KEY_NEW_USER_HEAD_INFORMATION")
                                if (!TextUtils.isEmpty(localJsonString)) {
                                    AdCacheManager.channels.clear()
                                    AdCacheManager.channels.addAll(
                                        gson.fromJson(localJsonString, channelListType)
                                    )
                                } else {
                                    // 初始化频道列表（从Prefs）
                                    this@HomePageActivity.loadLocalChannels()
                                }
                                this@HomePageActivity.scheduleUiInit()
                            }
                        } else {
                            onConfigFailed()
                        }
                    }

                    override fun onHttpFail(throwable: Throwable) {
                        onConfigFailed()
                    }
                })
        } else {
            loadLocalChannels()
        }
    }

    override fun createBinding(): HomePageBinding {
        return HomePageBinding.inflate(layoutInflater)
    }

    private fun onConfigFailed() {
        setDefaultAdTimes()
        val event = HashMap<String, String>()
        event["get_config_result"] = "fail"
        MobclickAgent.onEvent(this, "get_config_result", event)
        loadLocalChannels()
    }

    /**
     * Calls requestConfig in any of these cases: the config was marked cleared, no time has been
     * saved yet, the saved day is before today, no channel cache exists, or the stored marker is
     * not "config3.0.3". Otherwise it does not request anything.
     */
    private fun refreshConfigIfNeeded() {
        // 判断是否需要刷新配置（隔天或本地无缓存或清空标志）
        val lastTime = SharedPreferenceUtil.getInstance()?.getLong("KEY_LAST_CONFIG", 0L) ?: 0L
        // Both times are turned into calendar dates in the device time zone. For example, a config
        // saved at 23:00 yesterday and checked at 08:00 today counts as a new day and gets
        // refreshed.
        val today = Instant.ofEpochMilli(System.currentTimeMillis())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val localDate = Instant.ofEpochMilli(lastTime)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        if (SharedPreferenceUtil.getInstance()?.isConfigCleared() == true || lastTime.toInt() == 0) {
            requestConfig()
        } else if (today.isAfter(localDate)) {
            requestConfig()
        } else if (TextUtils.isEmpty(
                SharedPreferenceUtil.getInstance()?.getString("KEY_NEW_USER_HEAD_INFORMATION")
            )
        ) {
            requestConfig()
        } else if (SharedPreferenceUtil.getInstance()?.getString("KEY_GET_CONFIG") != "config3.0.3") {
            requestConfig()
        }
    }

    /**
     * Must run after loadLocalChannels, because the child-mode check and initViewPager use
     * AdCacheManager.channels as they are at that point.
     */
    private fun showPrivacyThenStart() {
        this@HomePageActivity.lifecycleScope.launch {

            // 配置检查与请求放到 IO 线程
            withContext(Dispatchers.IO) {
                // java.time is only available from API 26. On older devices, the date check is
                // skipped and the config is requested every time.
                if (Build.VERSION.SDK_INT >= 26) {
                    refreshConfigIfNeeded()
                } else {
                    requestConfig()
                }
            }

            val callback = object : NewAgreeDialogKt.AgreeDialogCallback {
                override fun onSuccess() {
                    // Does nothing if the screen is going away or consent was already handled, so
                    // a repeated success does not post the event or start the OAID lookup twice.
                    if (isFinishing || isDestroyed || privacyAgreed) return
                    privacyAgreed = true
                    EventBus.getDefault().post(Message.getInstance(1556))
                    lifecycleScope.launch(Dispatchers.IO) {
                        // 本地没有 OAID 时再去获取
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance()!!.getString("OA_ID"))) {
                            fetchOaidAndSave()
                        }
                    }
                }

                override fun onFailure() {
                    finish()
                }
            }

            // When this flag is true, the ad SDK is started with the consent callback. When it is
            // false, the consent dialog is shown instead.
            val isFirstUser = SharedPreferenceUtil.getInstance()!!.getBoolean("趣视频IS_FIRST_USER", false)
            if (isFirstUser) {
                AdSdkManager.init(this@HomePageActivity, callback)
            } else {
                // The steps above can end while the screen is still being created: the dialog
                // waits until it has started.
                withStarted { showPrivacyDialog(callback) }
            }

            // Runs right after the dialog is shown, not after the user answers. The pager is
            // therefore built while the dialog is still open.
            if (ChildrenModeManager.getInstance().isChildrenMode(this@HomePageActivity)) {
                val intent = Intent(
                    this@HomePageActivity,
                    ChildModeActivity::class.java
                )
                startActivity(intent)
                finish()
            } else {
                initViewPager()
            }
        }
    }

    /**
     * Runs from onOaidReady on the main thread. It only sends a request when OA_ID is stored, and
     * the result comes back through Retrofit's callback.
     */
    private fun registerUser() {
        if (registerRequested) return
        registerRequested = true
        val apiService = RetrofitClient.get().create(ContentApi::class.java)
        val oaid = SharedPreferenceUtil.getInstance()?.getString("OA_ID")
        if (oaid != null) {
            apiService.register(
                ImeiUtils.getDeviceId(this@HomePageActivity),
                oaid,
                ChannelUtil.getChannel()!!,
                "3.0.5",
                "com.bravivex.app.video.qu"
            ).enqueue(object : Callback<RegisterDataBean?> {
                override fun onResponse(
                    call: Call<RegisterDataBean?>,
                    response: Response<RegisterDataBean?>
                ) {
                    if (isFinishing || isDestroyed) return
                    if (response.isSuccessful) {
                        val body = response.body()
                        // The token, its expiry and the success flag are stored only when the body
                        // has code 0 and a non-null result. Any other response leaves the earlier
                        // values unchanged.
                        if (body != null && body.code == 0 && body.result != null) {
                            SharedPreferenceUtil.getInstance()
                                ?.putString("KEY_USER_TOKEN_TIME", body.result.expireTime.toString())
                            SharedPreferenceUtil.getInstance()?.putString("KEY_USER_TOKEN", body.result.accessToken)
                            SharedPreferenceUtil.getInstance()?.putBoolean("KEY_USER_TOKEN_SUSSES", true)
                            CountDownJobUtil.uploadRetrieval(
                                oaid,
                                101
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<RegisterDataBean?>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Can be called from the OAID SDK or UMConfigure callbacks on other threads. It switches to
     * the main thread, then saves OA_ID, passes the id to GlobalSetting, registers the user and
     * uploads the push token, in that order.
     */
    private fun onOaidReady(oaid: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            SharedPreferenceUtil.getInstance()?.putString("OA_ID", oaid)
            try {
                GlobalSetting.setExtraUserData(
                    HashMap<String?, String?>().apply {
                        put("oaid", oaid)
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            registerUser()
            PushJumpUtil.uploadTokenIfNeeded(this@HomePageActivity)
        }
    }


    /**
     * Watches every touch before the children do and only switches pager input on or off. The
     * event is always passed on to super, so this method never consumes it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x.toInt()
                touchDownY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // 左右滑动切换频道、上下滑动保持在tab中
                val currentX: Int = ev.x.toInt()
                val currentY: Int = ev.y.toInt()
                val deltaX = Math.abs(currentX - touchDownX)
                val deltaY = Math.abs(currentY - touchDownY)

                // Once vertical movement outweighs horizontal, paging is disabled until ACTION_UP
                // or ACTION_CANCEL.
                // For example, down at (100,100) then a move to (110,140) gives dx 10 and dy 40,
                // which disables it.
                if (deltaX < deltaY) {
                    binding.viewPager.isUserInputEnabled = false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchDownX = 0
                touchDownY = 0
                // The gesture's end re-enables paging and clears the stored touch origin.
                binding.viewPager.isUserInputEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Replaces AdCacheManager.channels either with the cached JSON or, when no cache exists, with
     * DefaultChannels. The defaults are also saved, so later calls read them from the cache.
     */
    private fun loadLocalChannels() {
        val localJsonString = SharedPreferenceUtil.getInstance()?.getString("KEY_NEW_USER_HEAD_INFORMATION")
        // An empty cache and a missing cache are treated the same way, and both lead to the
        // defaults.
        if (TextUtils.isEmpty(localJsonString)) {
            AdCacheManager.channels.clear()
            AdCacheManager.channels.addAll(DefaultChannels.list())
            val jsonString = gson.toJson(AdCacheManager.channels)
            SharedPreferenceUtil.getInstance()?.putString("KEY_NEW_USER_HEAD_INFORMATION", jsonString)
        } else {
            AdCacheManager.channels.clear()
            AdCacheManager.channels.addAll(
                gson.fromJson(localJsonString, channelListType)
            )
        }
    }

    /**
     * Does nothing on a finishing screen or one that has not reached STARTED.
     */
    private fun showPrivacyDialog(mCallback: NewAgreeDialogKt.AgreeDialogCallback) {
        if (isFinishing || isDestroyed) return
        // 若页面未至少进入 STARTED 状态，避免对无效 FragmentManager 提交事务
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        // A dialog already there (restored with a recreated screen) takes this screen's callback;
        // none is added again
        val existedFragment = supportFragmentManager.findFragmentByTag(privacyDialogTag)
        if (existedFragment != null) {
            (existedFragment as? NewAgreeDialogKt)?.callback = mCallback
        } else {
            val dialogFragment = NewAgreeDialogKt(mCallback)
            // The dialog cannot be dismissed with back or outside taps, so the user has to choose,
            // which leads to onSuccess or onFailure.
            dialogFragment.setCancelable(false)
            dialogFragment.show(this.supportFragmentManager, privacyDialogTag)
        }
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_F7F7F7)  // 背景色
            .statusBarDarkFont(true)           // 深色文字图标
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    /**
     * 统一安排UI初始化到主线程
     */
    private fun scheduleUiInit() {
        // Callers include network callbacks off the main thread, so the tab rebuild is posted to
        // the UI thread. Nothing is scheduled once the screen is finishing.
        if (isFinishing || isDestroyed) return
        runOnUiThread {
            setupChannelTabs()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ad resources are released only after super.onDestroy has finished.
        releaseAdCache()
        MobclickAgent.onKillProcess(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent first, so later calls to getIntent see the push that opened
        // this screen again.
        setIntent(intent)
        handlePushIntent(intent)
    }

    override fun initData() {
        super.initData()
        // Handles a push that launched the screen before any other setup runs.
        handlePushIntent(intent)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val now = System.currentTimeMillis()
                    // Two presses less than exitInterval apart close every activity in the task
                    // and end the process. For example, presses at 10,000 ms and 11,500 ms are
                    // 1,500 ms apart, so the app exits.
                    if (now - lastBackPressTime < exitInterval) {
                        exitToast?.cancel()
                        finishAffinity()
                        Process.killProcess(Process.myPid())
                        exitProcess(0)
                    } else {
                        lastBackPressTime = now
                        exitToast = Toast.makeText(
                            this@HomePageActivity,
                            "再按一次退出应用",
                            Toast.LENGTH_SHORT
                        )
                        exitToast?.show()

                        // The first press also scrolls the visible page to the top, but only when
                        // that page is a NewTypeFragment.
                        val currentFragment = channelAdapter?.getCurrentFragment()
                        if (currentFragment is NewTypeFragment) {
                            currentFragment.scrollToTop()
                        }

                        // Resets the timer after exitInterval, so a press that comes later counts
                        // as a new first press.
                        mainHandler.postDelayed({
                            lastBackPressTime = 0
                        }, exitInterval)
                    }
                }
            }
        )
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            init()
            init()
        }

        try {
            // The cached channels are loaded on the IO dispatcher, and showPrivacyThenStart is
            // called only after that. This order lets the consent and pager steps see the loaded
            // list.
            AdCacheManager.updateRiskFlag()
            lifecycleScope.launch {
                // 先加载本地缓存的频道信息
                withContext(Dispatchers.IO) {
                    loadLocalChannels()
                }
                showPrivacyThenStart()
            }
        } catch (_: Exception) {
        }
    }
}
