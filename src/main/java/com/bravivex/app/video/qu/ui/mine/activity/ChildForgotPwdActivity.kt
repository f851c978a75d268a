/*
 * Shows the child-mode forgot-password help screen. It styles the system bars and fills in a hint
 * with the app's own label, read from the package manager. Confirm turns child mode off and posts
 * Message 1555 on the default EventBus, so registered screens such as SettingsActivity and
 * ChildModeActivity finish. It then opens HomeActivity and finishes itself.
 */
package com.bravivex.app.video.qu.ui.mine.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityChildForgotPasswordBinding
import com.bravivex.app.video.qu.ui.home.HomeActivity
import com.bravivex.app.video.qu.util.ChildrenModeManager

import app.event.Message

import org.greenrobot.eventbus.EventBus

class ChildForgotPwdActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChildForgotPasswordBinding

    private fun initStateBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.viewPlaceholder)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .autoNavigationBarDarkModeEnable(true)
            .init()
    }

    private fun initView() {
        binding.ivTitleBack.setOnClickListener {
            finish()
        }

        // 动态获取应用名称
        val packageName = packageName
        val packageManager = packageManager
        // The label comes from this app's own package info, so the hint names whatever label the
        // installed app carries.
        val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
        val appName = packageManager.getApplicationLabel(applicationInfo).toString()
        // 更新提示文字
        binding.tvFindApp.text = "    找到【$appName】点击并进入"

        // 确定按钮点击事件
        binding.tvConfirm.setOnClickListener {
            // 关闭儿童模式
            ChildrenModeManager.getInstance().closeChildrenMode(this)
            
            // 发送事件
            EventBus.getDefault().post(Message.getInstance(1555))
            
            // 跳转到首页
            val intent = Intent(this, HomeActivity::class.java)
            // Child mode is closed and the close event goes out before HomeActivity starts, so
            // listening screens are told to finish first.
            startActivity(intent)
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here before initStateBar and initView run, since both read its
        // views.
        binding = ActivityChildForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initStateBar()
        initView()
    }
}
