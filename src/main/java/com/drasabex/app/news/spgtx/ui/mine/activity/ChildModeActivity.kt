/*
 * Runs teen mode: a page of youngster videos in a CustomWebView, with usage-time checks and a quit
 * button. initData registers for EventBus and closes the normal home and settings screens through
 * ActivityStackManager. It then sets up the bars and quit button, builds the web view and loads
 * videoUrl. Each resume starts a timer and checks the allowed time, and each pause hands the time
 * used to ChildrenModeManager. A 1555 Message, posted when the mode is turned off, closes the
 * screen.
 */
package com.drasabex.app.news.spgtx.ui.mine.activity

import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import app.event.Message
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.util.ChildrenModeManager
import com.bravivex.app.video.qu.weight.CustomWebCallback
import com.bravivex.app.video.qu.weight.CustomWebView
import com.bravivex.app.video.qu.weight.gone
import com.bravivex.app.video.qu.weight.visible
import com.bravivex.app.video.qu.R
import databinding.ActivityChildModeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildModeActivity : MrBaseActivity<ActivityChildModeBinding>() {

    lateinit var mWebView: CustomWebView

    val videoUrl = "https://u-read.cn/youngsters-mode-video/index.html#/"

    // 未使用的空对象
    val emptyListener = object {}

    // region Activity 生命周期
    override fun initData() {
        EventBus.getDefault().register(this)
        // 记录当前是否为青少年模式
        val isChild = ChildrenModeManager.getInstance().isChildrenMode(this)
        Log.d("ChildMode", "isChildMode = $isChild")

        // Closes the entries named HomeActivityMr and SettingsActivity in ActivityStackManager
        // before teen mode is shown.
        with(ActivityStackManager.getInstance()) {
            finishActivity("HomeActivityMr")
            finishActivity("SettingsActivity")
        }

        setupStatusBar()
        setupPlaceholder()
        setupQuitButton()
        // An exception in any of these three steps stops the rest and is discarded, so the screen
        // still opens with its bars and quit button but without the page.
        runCatching {
            readIntentType()
            setupWebView()
            loadUrl(videoUrl)
        }
    }

    /**
     * The start time is reset on every resume, before the check, so time is measured from the
     * latest return to this screen.
     */
    override fun onResume() {
        super.onResume()
        // 开始计时
        ChildrenModeManager.getInstance().setStartTime(SystemClock.elapsedRealtime())
        // 非 available 状态且时间校验不通过时，跳回密码页
        val isNormal =
            intent.getStringExtra("state") == "available" || ChildrenModeManager.getInstance().inUsingTime(this)
        intent.removeExtra("state")
        // An "available" extra skips the time check on the first resume only. Otherwise inUsingTime
        // must return true. On failure the password screen opens in timeOut state and this one
        // closes.
        if (!isNormal) {
            startActivity(
                Intent(this, ChildPasswordActivity::class.java)
                    .putExtra("state", "timeOut")
            )
            finish()
        }
    }

    override fun onPause() {
        // Usage is recorded before the base pause, pairing with the start time set in onResume.
        ChildrenModeManager.getInstance().updateUsingTime()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册EventBus
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        if (message.message == 1555) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Pops the top entry of ActivityStackManager before the default back handling closes this
        // screen.
        ActivityStackManager.getInstance().removeTop()
        super.onBackPressed()
    }

    private fun setupQuitButton() {
        // Opens the password screen in quit state without closing this one. This screen only
        // finishes when a successful exit posts Message 1555.
        binding.quitButton.setOnClickListener {
            startActivity(
                Intent(this, ChildPasswordActivity::class.java)
                    .putExtra("state", "quit")
            )
        }
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.headerLayout)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .autoNavigationBarDarkModeEnable(true)
            .init()
    }

    // endregion

    // region WebView
    fun setupWebView() {

        mWebView = CustomWebView(
            context = this,
            callback = webCallback
        )

        binding.flWebViewContainer.addView(
            mWebView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Applies the stored reading size from getFontSize to fontView.
        binding.fontView.resetFontSize(getFontSize().toFloat())
    }


    /**
     * Created with the activity, before initData runs, so it is ready when setupWebView passes it
     * in. The page container is shown on load success and hidden on error, and loading progress
     * drives progressBar.
     */
    val webCallback = object : CustomWebCallback {
        override fun onPageSuccess() {
            binding.flWebViewContainer.visible()
        }

        override fun onPageError() {
            binding.flWebViewContainer.gone()
        }

        override fun onProgressChanged(progress: Int) {
            binding.progressBar.setWebProgress(progress)
        }


    }

    /**
     * Maps the stored fontsize preference to a size: reg 13, lrg 18, xlg 23, xxl 30. A missing key
     * defaults to xlg, and any other value keeps index 2, so both give 23. For example, lrg sets
     * index 1 and returns 18. Any throw, including one from the !! on a null instance, also
     * returns 23.
     */
    fun getFontSize(): Int {
        return try {
            val fontSizeArray = arrayOf(13, 18, 23, 30)
            var index = 2
            if (SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg") == "reg") index = 0
            if (SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg") == "lrg") index = 1
            if (SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg") == "xlg") index = 2
            if (SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg") == "xxl") index = 3
            fontSizeArray[index]
        } catch (t: Throwable) {
            23
        }
    }

    private fun loadUrl(url: String) {
        mWebView.loadUrl(url)
    }
    // endregion

    // region 初始化
    fun readIntentType() {
        // 目前各类型均走同一处理
        intent.getStringExtra("type")?.length
        handleType()
    }
    // endregion

    // region UI 辅助

    fun setupPlaceholder() {
        // no-op
    }

    fun handleType() {
    }
    // endregion

    override fun createBinding(): ActivityChildModeBinding =
        ActivityChildModeBinding.inflate(layoutInflater)

}
