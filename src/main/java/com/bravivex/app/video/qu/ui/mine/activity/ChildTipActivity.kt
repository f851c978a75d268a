/*
 * Shows the children-mode notice and leads to ChildPasswordActivity. With state "quit", the
 * confirm button starts the exit-password flow. Otherwise, the tip link starts password setup and
 * the confirm button just closes the screen. Both forward routes finish this screen, and code 1555
 * on EventBus also closes it.
 */
package com.bravivex.app.video.qu.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.event.Message
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityChildModeEnterBinding
import com.bravivex.app.video.qu.weight.invisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildTipActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChildModeEnterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildModeEnterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        initStateBar()
        initView()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // 根据传入的状态设置页面
        val isQuit = intent.getStringExtra("state") == "quit"
        if (isQuit) {
            binding.tvConfirmTip.invisible()
            // No listener is attached to the tip in this branch, and it is also made
            // non-clickable.
            binding.tvConfirmTip.isClickable = false
            binding.tvConfirm.text = "退出青少年模式"
            binding.tvConfirm.setOnClickListener {
                // The "quit" extra makes ChildPasswordActivity pick QuitPasswordState.
                startActivity(Intent(this, ChildPasswordActivity::class.java).putExtra("state", "quit"))
                finish()
            }
        }else{
            binding.tvConfirm.text = "我知道了"
            binding.tvConfirmTip.setOnClickListener {
                // No state extra is passed, so ChildPasswordActivity falls back to
                // SetPasswordState.
                startActivity(Intent(this, ChildPasswordActivity::class.java))
                finish()
            }
            binding.tvConfirm.setOnClickListener {
                finish()
            }
        }
    }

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
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message){
        // 1555 is the code ChildPasswordActivity posts after children mode has been closed.
        if (message.message == 1555){
            finish()
        }
    }
}
