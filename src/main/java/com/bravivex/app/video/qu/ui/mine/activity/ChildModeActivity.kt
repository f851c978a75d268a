/*
 * Runs the child-mode home screen. On creation it finishes HomeActivity and SettingsActivity
 * through ActivityStackManager, then builds a CustomWebView inside flWebViewContainer and loads a
 * fixed web page. The web callback shows or hides the container and feeds page progress to the
 * progress bar, and the title bar font size follows the stored "fontsize" preference. Leaving
 * child mode goes through ChildPasswordActivity, which also opens when onResume finds the current
 * time outside the allowed usage window. Message 1555 on EventBus closes this screen.
 */
package com.bravivex.app.video.qu.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.annotation.Keep

import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityChildModeBinding
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ChildrenModeManager
import com.bravivex.app.video.qu.util.FontSettingUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.weight.CustomWebCallback
import com.bravivex.app.video.qu.weight.CustomWebView
import com.bravivex.app.video.qu.weight.gone
import com.bravivex.app.video.qu.weight.visible

import app.event.Message

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildModeActivity : BaseChildModeActivity() {

    private lateinit var binding: ActivityChildModeBinding

    private lateinit var mWebView: CustomWebView

    private val url: String = "https://web.example/youngsters-mode-video/index.html#/"

    @Keep
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so a 1555 message finishes this screen at any
        // point in its life.
        EventBus.getDefault().register(this)
        val isChildMode = ChildrenModeManager.getInstance().isChildrenMode(this)
        // The two screens are finished by name through ActivityStackManager before this layout is
        // set.
        ActivityStackManager.getInstance().finishActivity("HomeActivity")
        ActivityStackManager.getInstance().finishActivity("SettingsActivity")
        
        // 设置Binding
        binding = ActivityChildModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStateBar()
        // initData has to run before anything touches mWebView, because setupViews is where that
        // lateinit field is first assigned.
        initViewObservable()
        initData()
        initViews()
    }

    private fun initStateBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.viewPlaceholder)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .autoNavigationBarDarkModeEnable(true)
            .init()
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        when (message.message) {
            1555 -> {
                finish()
            }
        }
    }


    @Keep
    private fun initData() {
        // Any exception thrown during setup or loading is caught and dropped, so the screen stays
        // open and loadUrl is skipped from the failing step on.
        runCatching {
            setupWebType()
            setupViews()
            loadUrl(url)
        }
    }

    private fun initViews() {
        binding.tvExitChildMode.setOnClickListener {
            startActivity(
                Intent(this, ChildPasswordActivity::class.java).putExtra("state", "quit")
            )
        }
    }

    @Keep
    private fun onClickFontScale() {
        FontSettingUtil.showDialog(this, "browser", mFontSettingCallback)
    }

    @Keep
    private fun loadUrl(url: String) {
        mWebView.loadUrl(url)
    }


    /**
     * Back first asks ActivityStackManager to exit its stack, then the default handling finishes
     * this activity.
     */
    override fun onBackPressed() {
        ActivityStackManager.getInstance().exit()
        super.onBackPressed()
    }


    @Keep
    private val mFontSettingCallback =
        object : FontSettingUtil.FontScaleListener {
            override fun onFontScaleChanged(fontsize: Float) {
                // The dialog's scale factor becomes a WebView text-zoom percentage; for example,
                // 1.25 gives 125.
                val fontSize = (fontsize * 100).toInt()
                mWebView.getSettings().setTextZoom(fontSize)
            }

            override fun onDismiss() {
            }
        }

    @Keep
    private val mWebCallback =
        object : CustomWebCallback {
            // A failed page hides the whole web container, and a later successful load shows it
            // again.
            override fun onPageError() {
                binding.flWebViewContainer.gone()
            }

            override fun onPageSuccess() {
                binding.flWebViewContainer.visible()
            }

            override fun onProgressChanged(progress: Int) {
                binding.progress.setWebProgress(progress)
            }

        }

    @Keep
    private fun getTitleSizeValue(): Int {
        return runCatching {
            // Reads "fontsize", defaulting to "xlg", and maps it to a level: "reg" 0, "lrg" 1,
            // "xlg" 2, "xxl" 3, and any other value 2.
            val sizeLevel: Int =
                if ("reg" == SharedPreferenceUtil.getInstance()!!.getString(
                        "fontsize",
                        "xlg"
                    )
                ) 0 else if ("lrg"
                    == SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")
                ) 1 else if ("xlg"
                    == SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")
                ) 2 else if ("xxl"
                    == SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")
                ) 3 else 2
            // Levels map to title sizes 13, 18, 23 and 30. For example, a stored "lrg" gives level
            // 1 and size 18. If reading the preference throws, such as when getInstance returns
            // null, the fallback returns 23.
            return when (sizeLevel) {
                0 -> 13
                1 -> 18
                2 -> 23
                3 -> 30
                else -> 23
            }
        }.getOrElse {
            return 23
        }
    }

    @Keep
    private fun setupViews() {
        // The callback passed here is what toggles the container and drives the progress bar for
        // every page load.
        mWebView = CustomWebView(this, null, mWebCallback)
        binding.flWebViewContainer.addView(
            mWebView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.titleBar.resetFontSize(getTitleSizeValue().toFloat())
    }

    @Keep
    private fun setupWebType() {
        // setCallback runs whether or not a "type" extra is present.
        val type = intent.getStringExtra("type")
        if (type == null || type.isEmpty()) {

        }
        setCallback()
    }

    @Keep
    private fun setCallback() {
    }

    @Keep
    private fun initViewObservable() {

    }

    public override fun onResume() {
        super.onResume()

        // Unless the launching intent carried state "available", the usage-time check runs on
        // every resume. Outside the allowed time, the password screen opens in "timeOut" mode and
        // this screen finishes.
        if (intent.getStringExtra("state") != "available") {
            if (!ChildrenModeManager.getInstance().inUsingTime(this)) {
                startActivity(
                    Intent(
                        this,
                        ChildPasswordActivity::class.java
                    ).putExtra("state", "timeOut")
                )
                finish()
            }
        }
        // "available" skips the check on the first resume only.
        intent.removeExtra("state")
    }
}
