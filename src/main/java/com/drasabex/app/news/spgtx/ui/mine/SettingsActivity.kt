/*
 * Shows the settings fragment in a screen with a title bar and immersive status bar, and closes
 * itself when an EventBus Message with code 1555 arrives. initViews styles the bars, wires the
 * title bar's back action and places MySettingFragment in fl_container, then registers for events;
 * onDestroy unregisters. getResources is overridden so that text scale stays at 1.0 whatever the
 * system font size is.
 */
package com.drasabex.app.news.spgtx.ui.mine

import android.content.res.Resources
import android.view.MenuItem
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.mine.MySettingFragment
import databinding.ActivitySettingsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : MrBaseActivity<ActivitySettingsBinding>() {
    //    设置页Fragment
    lateinit var mSettingFragment: MySettingFragment

    override fun initViews() {
        super.initViews()

        // 设置沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(binding.headerLayout)
            .navigationBarColor(R.color.white)
            .autoNavigationBarDarkModeEnable(true)
            .init()

        binding.titleBar.setTitle("我的设置")
        binding.titleBar.hideRightImg()
        // The title bar's back action goes through onBackPressed, so it behaves like the system
        // back key rather than calling finish directly.
        binding.titleBar.onBackInvoke = {
            navigateBack()
        }

        mSettingFragment = MySettingFragment()

        // commitAllowingStateLoss does not throw if the state is already saved; in that case the
        // replacement can be lost when the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, mSettingFragment)
            .commitAllowingStateLoss()

        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    private fun navigateBack() {
        onBackPressed()
    }

    override fun createBinding(): ActivitySettingsBinding =
        ActivitySettingsBinding.inflate(layoutInflater)

    /**
     * ChildForgotPwdActivity and ChildPasswordActivity post code 1555 after child mode is turned
     * off, and this screen then closes. It subscribes in initViews and unsubscribes in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        if (message.message == 1555) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item closes the screen directly; any other item falls through to the
        // base handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each resource lookup resets fontScale to 1.0. For example, a system scale of 1.3 is written
     * back as 1.0 and applied with updateConfiguration, so text is not enlarged. The check skips
     * the update when the scale is already 1.0.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()

        if (resources != null) {
            val config = resources.configuration
            if (config.fontScale != 1.0f) {
                config.fontScale = 1.0f
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        }

        return resources
    }
}
