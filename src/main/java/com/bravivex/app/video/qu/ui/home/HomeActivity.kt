/*
 * Runs the app's home screen: it decides whether to fetch the remote config, gets the user's
 * privacy consent, and then builds a ViewPager2 of channel pages from the shared
 * `mVoHeadNodeList`. Channels come from the JSON cached under KEY_USER_HEAD_INFORMATION, from the
 * config response, or from a built-in default list. Two paths can build the pages, and they meet
 * in `init()`. The consent callback builds them when channel JSON is already cached. Otherwise
 * `showPages()` builds them once the config answer arrives. The flag `isCall` and a null `adapter`
 * keep the pages from being built before consent is given. The activity also stops pager swiping
 * during vertical drags and asks for a second back press within two seconds before it exits.
 */
package com.bravivex.app.video.qu.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityHomeBinding
import com.bravivex.app.video.qu.ui.adapter.ViewPagerAdapter
import com.bravivex.app.video.qu.ui.base.BaseActivity
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.bean.ConfigBean
import com.bravivex.app.video.qu.ui.csj.AdSdkManager
import com.bravivex.app.video.qu.ui.dialog.NewAgreeDialogKt
import com.bravivex.app.video.qu.ui.dialog.NewAgreeDialogKt.AgreeDialogCallback
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.bravivex.app.video.qu.ui.http.model.NewConfigAPi
import com.bravivex.app.video.qu.ui.mine.SettingsActivity
import com.bravivex.app.video.qu.ui.mine.activity.ChildModeActivity
import com.bravivex.app.video.qu.util.BdFeedAdLoader
import com.bravivex.app.video.qu.util.CountDownJobUtil
import com.bravivex.app.video.qu.util.IOUtil
import com.bravivex.app.video.qu.util.OaidHelper
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.util.TtFeedAdLoader
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.ChildrenModeManager
import com.bravivex.app.video.qu.weight.TabLayoutIndicatorFix

import java.lang.reflect.Type
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.abs

class HomeActivity : BaseActivity<ActivityHomeBinding>() {
    /**
     * Stays null until `data()` runs, so `showPages()` reads null as "pages not built yet".
     */
    var adapter: ViewPagerAdapter? = null

    var demoHelper: OaidHelper? = null
    /**
     * Set once by the consent callback. It stops a second `onSuccess` from repeating the setup,
     * and it tells `showPages()` that consent has been given.
     */
    var isCall: Boolean = false
    /**
     * Holds the touch-down position recorded in `dispatchTouchEvent`. It is reset to 0 on
     * ACTION_UP or ACTION_CANCEL.
     */
    private var startX = 0
    private var startY = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }
    /**
     * Gson cannot see a generic element type at runtime, so this TypeToken carries `List<Channel>`
     * into `fromJson`.
     */
    val listType: Type = object : TypeToken<List<Channel>>() {}.type

    val gson: Gson = Gson()
    /**
     * Library name handed to `OaidHelper`. It is the same name that `checkOaId` loads with
     * `System.loadLibrary`.
     */
    var lib: String = "msaoaidsec"


    /**
     * Calls `getConfig()` when audit mode is on, or when the stored fetch time reads as 0 (the
     * default when none is saved), or when a day has passed. One day is 24*60*60*1000 = 86,400,000
     * ms. For example, a fetch 10 hours ago with cached channels means no request, while a fetch
     * 25 hours ago means a new request.
     */
    private fun checkIfActionCanBeExecuted() {
        //获取当前时间戳
        val lastExecuted = SharedPreferenceUtil.getInstance()!!.getLong("lastExecuted", 0L)
        val nowTimeCal = Calendar.getInstance()
        val nowTime = nowTimeCal.timeInMillis
        if (SharedPreferenceUtil.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false) || lastExecuted.toInt() == 0) {
            getConfig()
        } else {
            if (nowTime - lastExecuted >= 24 * 60 * 60 * 1000) {
                //大于24小时就拿最新配置
                getConfig()
            } else {
                //从缓存拿到就不用再拿云控
                if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION"))) {
                    getConfig()
                }
            }
        }
    }

    /**
     * Looks up the device OAID and stores it under OA_ID, then sends an analytics event and calls
     * `uploadRetrieval` with it. Any throwable is swallowed, including a link error from loading
     * the native library.
     */
    private fun checkOaId() {
        try {
            System.loadLibrary("msaoaidsec")

            val activity = this
            demoHelper = OaidHelper({ s ->
                val sInfo = IOUtil().extractString(s!!, "OAID: ", "\nVAID")

                // An empty result, or one that contains "0000-0", is not stored. The lookup then
                // falls back to `UMConfigure.getOaid`.
                if (!sInfo.isNullOrEmpty() && !sInfo.contains("0000-0")) {
                    try {
                        SharedPreferenceUtil.getInstance()!!.putString("OA_ID", sInfo)
                        MobclickAgent.onEvent(activity, "system")
                        CountDownJobUtil.uploadRetrieval(sInfo, 101)
                    } catch (e: Exception) {
                    }
                } else {
                    UMConfigure.getOaid(activity) { oaid: String? ->
                        try {
                            SharedPreferenceUtil.getInstance()!!.putString("OA_ID", oaid)
                            MobclickAgent.onEvent(activity, "system")
                            CountDownJobUtil.uploadRetrieval(oaid!!, 101)
                        } catch (e: Exception) {
                        }
                    }
                }
            }, lib)
            // Starts the lookup. The id reaches the lambda above, not this call.
            demoHelper!!.getDeviceIds(this)
        } catch (ignored: Throwable) {
            // 获取 OAID 失败时忽略
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        //初始化状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_F7F7F7)
            .statusBarDarkFont(true).statusBarView(binding.viewPlaceholder)
            .init()

        // The config check runs before consent is known, so the request may already be in flight
        // while the dialog is still showing.
        checkIfActionCanBeExecuted()



        //隐私权限回调
        val callback1: AgreeDialogCallback = object : AgreeDialogCallback {
            override fun onSuccess() {
                // Consent can be reported more than once, for example by `AdSdkManager` and then
                // by the dialog. Only the first report does the setup.
                if (isCall) {
                    return
                }
                isCall = true
                // Feed ad loaders are started only when the last stored config did not turn on
                // audit mode.
                if(!SharedPreferenceUtil.getInstance()!!.getBoolean("KEY_AUDIT_MODE",false)){
                    BdFeedAdLoader().init(this@HomeActivity)
                    TtFeedAdLoader().init(ActivityStackManager.getInstance().topActivity )
                }
                // Pages are built from the cached channel JSON. With nothing cached yet, the
                // config answer builds them when it comes (showPages).
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION"))) {
                    mVoHeadNodeList =
                        Gson().fromJson(
                            SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION"),
                            listType
                        )
                    init();
                }

                // The OAID lookup runs only while no id has been stored yet.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance()!!.getString("OA_ID"))) {
                    checkOaId()
                }
            }

            // Declining the privacy terms closes the home screen.
            override fun onFailure() {
                finish()
            }
        }

        //是否同意过隐私协议并展示不同隐私提示框
        val isFirstUser = SharedPreferenceUtil.getInstance()!!
            .getBoolean(getString(R.string.app_name) + "IS_FIRST_USER", false)
        // Users who agreed before skip the dialog, and `AdSdkManager.init` is handed the same
        // callback.
        if (isFirstUser) {
            //已经同意过了，尝试直接初始化SDK
            AdSdkManager.init(this, callback1)
            return
        }

        //用户没有同意过隐私政策，那么弹出隐私协议dialog
        showPriDialog(callback1)
    }


    /**
     * Builds the pager and tabs from `mVoHeadNodeList`. It must run on the UI thread, after the
     * list is filled.
     */
    private fun data() {
        binding.layout2.visibility = View.VISIBLE
        binding.setting.setOnClickListener {
            startActivity(
                Intent(this, SettingsActivity::class.java)
            )
        }
        adapter = ViewPagerAdapter(
            this.supportFragmentManager,
            mVoHeadNodeList,
            lifecycle
        )
        binding.vpHomePager.adapter = adapter
        // Keeps every channel page alive off screen. The guard is needed because ViewPager2
        // rejects a limit of 0 with an IllegalArgumentException.
        if (mVoHeadNodeList.size > 0) {
            binding.vpHomePager.offscreenPageLimit = mVoHeadNodeList.size
        }
        binding.vpHomePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.vpHomePager.fakeDragBy(-positionOffsetPixels.toFloat() / 1.8f)
            }

            // Mirrors the page index into the adapter and into the shared `selectChannel`. For
            // example, selecting position 2 stores the `channel_code` of the third channel.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter?.setCurrentPosition(position)
                selectChannel = mVoHeadNodeList[position].channel_code;
            }
        })
        // Called after the adapter is set, so the tabs are built from the same list that backs the
        // pages.
        TabLayoutIndicatorFix.setupTabLayoutWithViewPager2(binding.tabLayout, binding.vpHomePager, mVoHeadNodeList)
        binding.tabLayout.tabMode = TabLayout.MODE_AUTO
    }

    /**
     * Wraps the work in `runOnUiThread` so callers on any thread can use it. In children mode the
     * home screen is replaced by `ChildModeActivity` and finished, and no pages are built.
     */
    fun init() {
        val activity = this
        runOnUiThread {
            if (ChildrenModeManager.getInstance().isChildrenMode(activity)) {
                binding.layout2.visibility = View.VISIBLE
                startActivity(
                    Intent(
                        this@HomeActivity,
                        ChildModeActivity::class.java
                    )
                )
                finish()
            } else {
                data()
            }
        }
    }

    /**
     * Shows the consent dialog under a fixed tag. The fragment manager restores a dialog that was
     * already shown, so the tag lookup keeps copies from piling up.
     */
    private fun showPriDialog(callback: AgreeDialogCallback) {
        //防止重复弹窗
        val fragment = supportFragmentManager.findFragmentByTag(PRI_DIALOG_TAG)
        // A dialog with this tag already showing (restored after the activity was recreated)
        // takes this callback and stays; no second one is shown.
        if (fragment != null) {
            (fragment as NewAgreeDialogKt).callback = callback
            return
        }

        val newDialog =
            NewAgreeDialogKt(callback)
        // The dialog cannot be dismissed by back or by tapping outside, so only the callback ends
        // it.
        newDialog.isCancelable = false
        newDialog.show(supportFragmentManager, PRI_DIALOG_TAG)
    }

    /**
     * Fetches the remote config and stores its values in SharedPreferences. On success it replaces
     * the channel list, and on a null payload or a failure it falls back to `setDefData()`. Every
     * outcome ends in `showPages()`.
     */
    private fun getConfig() {
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(
                NewConfigAPi().setPkg("com.bravivex.app.video.qu")
                    .setChannel(ChannelUtil.getChannel()).setVersion("1.1.5").setVersion("1.1.5")
            )
            .request(object : OnHttpListener<HttpDataConfig<ConfigBean>> {
                override fun onHttpSuccess(result: HttpDataConfig<ConfigBean>) {
                    if (result.data != null) {
                        SharedPreferenceUtil.getInstance()!!
                            .putInt("LOOK_AD_TIME", result.data.count)
                        SharedPreferenceUtil.getInstance()!!
                            .putInt("LOOK_AD_TIMES", result.data.time)
                        SharedPreferenceUtil.getInstance()!!.putBoolean(
                            "KEY_AUDIT_MODE",
                            result.data.audit_mode
                        )
                        // The fetch time is saved only when data is returned. After a failure the
                        // old time stays, and `checkIfActionCanBeExecuted` decides again on the
                        // next launch.
                        SharedPreferenceUtil.getInstance()!!.putLong(
                            "lastExecuted",
                            Calendar.getInstance().timeInMillis
                        )
                        // Audit mode replaces the channels with a fixed list of eight entries, all
                        // with code 1022, and caches that list.
                        if (result.data.audit_mode) {
                            mVoHeadNodeList.clear()
                            mVoHeadNodeList.add(Channel(1022, "推荐"))
                            mVoHeadNodeList.add(Channel(1022, "健康"))
                            mVoHeadNodeList.add(Channel(1022, "社会"))
                            mVoHeadNodeList.add(Channel(1022, "体育"))
                            mVoHeadNodeList.add(Channel(1022, "小品"))
                            mVoHeadNodeList.add(Channel(1022, "娱乐"))
                            mVoHeadNodeList.add(Channel(1022, "科技"))
                            mVoHeadNodeList.add(Channel(1022, "生活"))
                            val json = gson.toJson(mVoHeadNodeList)
                            SharedPreferenceUtil.getInstance()!!
                                .putString("KEY_USER_HEAD_INFORMATION", json)
                        } else {
                            // An empty or null server channel list leaves `mVoHeadNodeList` and
                            // the cache as they were.
                            if (result.data.channel != null && !result.data.channel.isEmpty()) {
                                mVoHeadNodeList.clear()
                                mVoHeadNodeList.addAll(result.data.channel)
                                val json = gson.toJson(mVoHeadNodeList)
                                SharedPreferenceUtil.getInstance()!!
                                    .putString("KEY_USER_HEAD_INFORMATION", json)
                            }
                        }
                    } else {
                        setDefData()
                    }
                    showPages()
                }

                override fun onHttpFail(throwable: Throwable) {
                    setDefData()
                    showPages()
                }
            })
    }

    /**
     * Once consent is given, builds the pages the consent callback could not build for want of
     * channels.
     */
    private fun showPages() {
        // Suppose the response arrives before consent. Then `isCall` is false and nothing happens
        // here, and the consent callback later builds the pages from the JSON just cached. Suppose
        // instead consent comes first and no cache exists. Then the callback skips the build, and
        // this call builds the pages.
        if (isCall && adapter == null && mVoHeadNodeList.isNotEmpty()) {
            init()
        }
    }

    /**
     * With no cached JSON, it appends eight default channels and caches them. Otherwise it
     * replaces the list with the cached channels.
     */
    fun setDefData() {
        val mVoHeadJson: String =
            SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION", "")!!
        if (mVoHeadJson.isEmpty()) {
            mVoHeadNodeList.add(Channel(1022, "推荐"))
            mVoHeadNodeList.add(Channel(1043, "健康"))
            mVoHeadNodeList.add(Channel(1035, "生活"))
            mVoHeadNodeList.add(Channel(1002, "体育"))
            mVoHeadNodeList.add(Channel(1059, "小品"))
            mVoHeadNodeList.add(Channel(1061, "娱乐"))
            mVoHeadNodeList.add(Channel(1022, "科技"))
            mVoHeadNodeList.add(Channel(1022, "社会"))
            val json = gson.toJson(mVoHeadNodeList)
            SharedPreferenceUtil.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", json)
        } else {
            mVoHeadNodeList =
                Gson().fromJson(
                    SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION"),
                    listType
                )
        }

    }
    /**
     * Marks that one back press was made in the last 2000 ms.
     */
    private val isBackPressedOnce = AtomicBoolean(false)

    /**
     * The first press refreshes the current page and arms a 2000 ms window. A second press inside
     * that window exits every activity on the stack. Which fragment type the current page is cast
     * to depends on the stored audit-mode flag.
     */
    fun handleBackPress() {
        if (isBackPressedOnce.get()) {
            ActivityStackManager.getInstance().exit()
        } else {
            isBackPressedOnce.set(true)

            if (SharedPreferenceUtil.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)) {
                (adapter?.currentFragment as AuditModeFragment).refreshLoadData()
            } else {
                (adapter?.currentFragment as TypeFragment).refreshLoadData()

            }
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show()
            // 2秒内没有第二次按返回键，则重置状态
            Handler(Looper.getMainLooper()).postDelayed({
                isBackPressedOnce.set(false)
            }, 2000)
        }
    }

    /**
     * Watches each gesture before the children see it. A drag that is more vertical than
     * horizontal turns off pager swiping until the gesture ends.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val abX = abs(endX - startX)
                val abY = abs(endY - startY)
                // If the vertical movement is larger than the horizontal one (for example dx 10,
                // dy 30), pager swiping is turned off so the page keeps the gesture. It is turned
                // back on at ACTION_UP or ACTION_CANCEL.
                if (abX < abY) {
                    binding.vpHomePager.isUserInputEnabled = false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startX = 0
                startY = 0
                binding.vpHomePager.isUserInputEnabled = true

            }
        }
        // The event is always passed on. Only the pager's input flag changes here.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each cached ad in `mCacheAdCSJLists` is released with `destroy()`, and the analytics SDK is
     * told the process is ending.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (i in mCacheAdCSJLists.indices) {
            mCacheAdCSJLists[i].destroy()
        }
        MobclickAgent.onKillProcess(this)
    }

    /**
     * Static state shared by every instance of this activity and readable from other classes. It
     * outlives any single activity.
     */
    companion object {
        private const val PRI_DIALOG_TAG = "PRI_DIALOG_TAG"


        /**
         * Starts at 1022, the code of the first default channel. `onPageSelected` overwrites it.
         */
        var selectChannel : Int = 1022;
        /**
         * These ad caches are filled outside this class. Of them, only `mCacheAdCSJLists` is
         * released here, in `onDestroy`.
         */
        var mCpuView: CpuAdView? = null
        var mCacheAdBDLists: MutableList<ExpressResponse> =
            ArrayList()

        var mCacheAdCSJLists: MutableList<TTNativeExpressAd> =
            ArrayList()
        /**
         * Channels backing the pager and tabs. `getConfig` and `setDefData` fill or replace this
         * list, and the consent callback reloads it from the cache.
         */
        var mVoHeadNodeList: MutableList<Channel> = ArrayList()

        var isRefresh = false


    }


}
