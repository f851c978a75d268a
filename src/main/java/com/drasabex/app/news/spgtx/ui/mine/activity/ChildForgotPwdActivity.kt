/*
 * Tells a user who forgot the teen-mode password how to find the app, naming it by its installed
 * label. It also offers a button that turns the mode off without any password. That button closes
 * teen mode, posts Message 1555 so the other teen-mode screens finish, relaunches the app's start
 * screen and then closes this one.
 */
package com.drasabex.app.news.spgtx.ui.mine.activity

import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import app.event.Message
import com.drasabex.app.news.spgtx.ui.home.HomePageActivity
import com.bravivex.app.video.qu.util.ChildrenModeManager
import com.bravivex.app.video.qu.R
import databinding.ActivityForgotPwdBinding
import org.greenrobot.eventbus.EventBus

class ChildForgotPwdActivity : MrBaseActivity<ActivityForgotPwdBinding>() {

    override fun initViews() {
        setupStatusBar()

        // 返回按钮
        binding.backButton.setOnClickListener { onBackClick() }

        // 显示应用名称
        val pm = packageManager
        // Reads this app's own label from the package manager; flag 0 asks for no extra metadata.
        val appInfo = pm.getApplicationInfo(packageName, 0)
        val appName = pm.getApplicationLabel(appInfo).toString()
        binding.guideText.text = "    找到【${appName}】点击并进入"

        // 跳转按钮
        binding.enterButton.setOnClickListener { openHomeApp() }
    }

    override fun createBinding(): ActivityForgotPwdBinding {
        return ActivityForgotPwdBinding.inflate(layoutInflater)
    }

    fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.headerLayout)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .autoNavigationBarDarkModeEnable(true)
            .init()
    }

    private fun onBackClick() {
        finish()
    }

    private fun openHomeApp() {
        val pm = packageManager

        // 1. 关闭儿童模式
        ChildrenModeManager.getInstance().closeChildrenMode(this)

        // 2. 发送退出事件
        EventBus.getDefault().post(Message.getInstance(1555))

        // 3. 获取启动 Intent
        val intent = pm.getLaunchIntentForPackage(packageName)

        if (intent != null) {
            // CLEAR_TOP with SINGLE_TOP brings an existing instance of the launch activity forward
            // and finishes the activities stacked above it, instead of adding a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } else {
            // 4. 如果没有 Intent，显式跳转
            try {
                // This is the fallback when the package has no launch intent; a failure to start
                // is only printed.
                startActivity(Intent(this, HomePageActivity::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 5. 结束当前 Activity
        finish()
    }
}
