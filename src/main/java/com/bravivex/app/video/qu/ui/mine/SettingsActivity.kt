/*
 * Hosts the settings screen. It pins resources to a default configuration and styles the status
 * and navigation bars. It wires a title bar whose back action calls onBackPressed, and places a
 * MySettingFragment in fl_container, but only on first creation. While alive it listens on the
 * default EventBus and closes itself when a Message with code 1555 arrives, the same code the
 * child-mode screens post and listen for.
 */
package com.bravivex.app.video.qu.ui.mine

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.weight.TitleBarWhiteDetail

import app.event.Message

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "SettingActivity"
    }

    private lateinit var mSettingFragment: MySettingFragment
    private lateinit var titleBar: TitleBarWhiteDetail

    /**
     * Every call resets the returned Resources to a default Configuration, so a system-wide change
     * such as a larger font scale does not reach this screen's layout.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults() //防止系统阉割过的configuration对你造成的一切影响
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity2)
        val view = findViewById<View>(R.id.view_placeholder)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(view)
            .navigationBarColor(R.color.white)
            .autoNavigationBarDarkModeEnable(true)
            .init()
        titleBar = findViewById<TitleBarWhiteDetail>(R.id.titleBar)!!
        titleBar.setTitle("我的设置")
        titleBar.hideRightImg()
        titleBar.onBackInvoke = { onBackPressed() }
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // only when there is no saved state avoids a second copy. In that case mSettingFragment is
        // never assigned and must not be read.
        if (savedInstanceState == null) {
            mSettingFragment = MySettingFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mSettingFragment)
                .commitAllowingStateLoss()
        }

        // Paired with the unregister in onDestroy, so onEvent can fire for the whole lifetime of
        // the activity.
        EventBus.getDefault().register(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread. Only code 1555 is handled, and it finishes this screen; every
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        when (message.message) {
            1555 -> {
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }
}
