/*
 * Shows one password field whose title, text, confirm label, confirm action and forgot-password
 * link all come from a PasswordPrompt state, chosen from the "state" intent extra. The confirm
 * button passes the tap to the current state, which receives this activity and can call back into
 * clearPwd, setPwdSuccess, quitPwdSuccess or timeOutSuccess. Those methods read the field and then
 * call ChildrenModeManager. During setup, the first entry is kept in firstPwd and compared with
 * the second. A successful exit posts code 1555 on EventBus, and both this screen and
 * ChildTipActivity finish when they receive it.
 */
package com.bravivex.app.video.qu.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.config.PasswordPrompt
import app.event.Message
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityChildPasswordBinding
import com.bravivex.app.video.qu.ui.constant.QuitPasswordState
import com.bravivex.app.video.qu.ui.constant.SetPasswordState
import com.bravivex.app.video.qu.ui.constant.TimeOutState
import com.bravivex.app.video.qu.ui.home.HomeActivity
import com.bravivex.app.video.qu.util.ChildrenModeManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildPasswordActivity : AppCompatActivity() {
    private var currentState: PasswordPrompt = SetPasswordState()  // 初始状态：设置密码页面
    /**
     * Holds the first entry only after clearPwd copies it; while it is empty, setPwdSuccess
     * matches only an empty field.
     */
    private var firstPwd: String = ""  // 第一次输入的密码

    private lateinit var binding: ActivityChildPasswordBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration lasts until onDestroy, so code 1555 can close this screen at any point
        // while it exists.
        EventBus.getDefault().register(this)

        // The binding must be inflated before these three calls, because each of them reads its
        // views.
        initStateBar()
        initView()
        initData()
    }

    private fun initData() {
        // 根据传入的状态设置页面
        val state = intent.getStringExtra("state")
        // Only "quit" and "timeOut" select other states; a missing or unknown extra falls through
        // to setup, so the initial value of currentState is always replaced here.
        if (state == "quit") {
            currentState = QuitPasswordState()
            setState(currentState)
        } else if (state == "timeOut") {
            currentState = TimeOutState()
            setState(currentState)
        } else {
            currentState = SetPasswordState()
            setState(currentState)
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
        // The full flag drives enablement, so the confirm button is clickable only while the field
        // is full.
        binding.mnPwd.setOnTextChangeListener { _, isTextFull ->
            setConfirmBtnEnable(isTextFull)
        }

        // 显示软件盘
        showKeyboard(this, binding.mnPwd)

        binding.ivTitleBack.setOnClickListener {
            finish()
        }

        binding.tvForgetPwd.setOnClickListener {
            startActivity(Intent(this, ChildForgotPwdActivity::class.java))
        }
    }

    /**
     * Only clickability and the background change; the click listener set in setState stays
     * attached.
     */
    private fun setConfirmBtnEnable(isEnable: Boolean){
        binding.tvConfirm.isClickable = isEnable
        binding.tvConfirm.setBackgroundResource(if (isEnable) R.drawable.bg_green else R.drawable.bg_green_light)
    }

    private fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * This is the step between the two setup entries: the current text becomes the first password,
     * and the field is emptied for the confirmation entry.
     */
    fun clearPwd(){
        firstPwd =  binding.mnPwd.text.toString()
        binding.mnPwd.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        if (message.message == 1555){
            finish()
        }
    }

    // 退出密码成功
    fun quitPwdSuccess(){
        val enteredPwd = binding.mnPwd.text.toString()
        // Calling closeChildrenMode with the entered password decides the branch; when it returns
        // false, the field is reset so the user can try again.
        if (ChildrenModeManager.getInstance().closeChildrenMode(this, enteredPwd)) {
            Toast.makeText(this, "退出青少年模式成功", Toast.LENGTH_SHORT).show()
            ChildrenModeManager.getInstance().closeChildrenMode(this)
            // This post also reaches this activity's own onEvent on the main thread, so every
            // screen subscribed to code 1555 closes along with this one.
            EventBus.getDefault().post(Message.getInstance(1555))
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            binding.mnPwd.setText("")
            Toast.makeText(this, "密码输入有误", Toast.LENGTH_SHORT).show()
        }
    }

    // 设置密码成功
    fun setPwdSuccess(){
        val secondPwd = binding.mnPwd.text.toString()

        // Example: a first entry of 1234 kept by clearPwd and a second entry of 1234 enable the
        // mode with 1234; a second entry of 1243 instead clears the field, and firstPwd keeps 1234
        // for the next try.
        if (firstPwd == secondPwd) {
            Toast.makeText(this, "设置密码成功", Toast.LENGTH_SHORT).show()
            ChildrenModeManager.getInstance().openChildrenMode(this, firstPwd)
            var intent = Intent(this, ChildModeActivity::class.java)
            intent.putExtra("state", "available")
            intent.putExtra("type", "normal")
            intent.putExtra("index",0)
            intent.putExtra(
                "url",
                "https://video-app.example/youngsters-mode-video/index.html#/"
            )
            startActivity(intent)
            finish()
        } else {
            binding.mnPwd.setText("")
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show()
        }
    }

    private fun rebootApp(mContext: Context, delaytime: Int) {
    }

    fun setState(newState: PasswordPrompt) {
        currentState = newState

        binding.tvTitle.text = currentState.getTitle()
        binding.tvContent.text = currentState.getContent()
        binding.tvConfirm.text = currentState.getConfirmBtnText()
        // The lambda reads currentState when tapped, so it always runs the action of the state set
        // most recently.
        binding.tvConfirm.setOnClickListener {
            currentState.handleClickBtn1Click(this)
        }
        // A click listener makes the view clickable: clickability follows the field again.
        setConfirmBtnEnable(binding.mnPwd.length() == binding.mnPwd.maxLength)


        binding.tvForgetPwd.visibility = if (currentState.isForgetVisible()) View.VISIBLE else View.GONE
    }

    // 超时后再次输入密码
    fun timeOutSuccess(){
        val pwd = binding.mnPwd.text.toString()
        // Unlike the other checks, this one only tests the password and does not finish, so this
        // screen stays below ChildModeActivity.
        if (ChildrenModeManager.getInstance().isPwdCorrect(this, pwd)) {
            startActivity(Intent(this, ChildModeActivity::class.java).putExtra("state", "available"))
        } else {
            binding.mnPwd.setText("")
            Toast.makeText(this, "密码输入有误", Toast.LENGTH_SHORT).show()
        }
    }
}
