/*
 * Shows a teen-mode notice whose buttons depend on the state extra. With quit, the confirm tip is
 * hidden and disabled, and the action button opens the password screen in quit state. Otherwise
 * the action button just closes the notice, and the tip opens the password screen in its default
 * state. Each route away finishes this screen, and a 1555 Message also closes it.
 */
package com.drasabex.app.news.spgtx.ui.mine.activity

import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.weight.invisible
import databinding.ActivityChildTipBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildTipActivity : MrBaseActivity<ActivityChildTipBinding>() {

    override fun initData() {
        if (intent.getStringExtra("state") == "quit") {
            binding.tvConfirmTip.invisible()
            binding.tvConfirmTip.isClickable = false
            binding.actionButton.text = "退出青少年模式"
            binding.actionButton.setOnClickListener { onQuitClick() }
        } else {
            binding.actionButton.text = "我知道了"
            binding.tvConfirmTip.setOnClickListener { onConfirmClick() }
            binding.actionButton.setOnClickListener { onDismissClick() }
        }
    }

    override fun initViews() {
        // Registered here and unregistered in onDestroy, so the 1555 Message from a successful
        // exit closes this notice too.
        EventBus.getDefault().register(this)
        setupStatusBar()

        binding.backButton.setOnClickListener { onCloseClick() }
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.headerLayout)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .autoNavigationBarDarkModeEnable(true)
            .init()
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onConfirmClick() {
        // No state extra is passed, so the password screen falls back to its default state.
        startActivity(Intent(this, ChildPasswordActivity::class.java))
        finish()
    }

    private fun onDismissClick() {
        finish()
    }

    private fun onQuitClick() {
        // Opens the password screen with state quit, which ChildPasswordActivity maps to
        // QuitState.
        startActivity(
            Intent(this, ChildPasswordActivity::class.java)
                .putExtra("state", "quit")
        )
        finish()
    }

    override fun createBinding(): ActivityChildTipBinding {
        return ActivityChildTipBinding.inflate(layoutInflater)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        if (message.message == 1555) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册EventBus
        EventBus.getDefault().unregister(this)
    }
}
