/*
 * Handles the teen-mode PIN screen, whose texts and confirm action come from a PasswordState
 * chosen by the state extra: quit, timeOut, or the default state for anything else. applyState
 * copies the state's title, tip and button texts, points the confirm button at
 * state.onConfirm(this) and shows the forgot link only when the state asks for it. The public
 * methods check the PIN with ChildrenModeManager to enter or leave teen mode, or take two entries
 * to set a new PIN. A 1555 Message closes the screen.
 */
package com.drasabex.app.news.spgtx.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import app.event.Message
import com.drasabex.app.news.spgtx.ui.home.HomePageActivity
import com.bravivex.app.video.qu.util.ChildrenModeManager
import com.bravivex.app.video.qu.R
import databinding.ActivityChildPasswordBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.DefaultState
import state.PasswordState
import state.QuitState
import state.TimeoutState

class ChildPasswordActivity : MrBaseActivity<ActivityChildPasswordBinding>() {

    var state: PasswordState = DefaultState()
    /**
     * Holds the first entry of a new PIN; saveFirstPassword stores it and setPassword compares
     * against it.
     */
    var firstPassword = ""

    override fun initData() {
        when (intent.getStringExtra("state")) {
            "quit" -> applyState(QuitState())
            "timeOut" -> applyState(TimeoutState())
            else -> applyState(DefaultState())
        }
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        setupStatusBar()

        // Confirm becomes clickable and dark green only once the field reports complete input.
        binding.mnPwd.setOnTextChangeListener { _, isComplete ->
            updateConfirmButton(isComplete)
        }

        showKeyboard(this, binding.mnPwd)

        binding.backButton.setOnClickListener { onBackClick() }
        binding.forgotText.setOnClickListener { onForgotClick() }
    }

    override fun createBinding(): ActivityChildPasswordBinding {
        return ActivityChildPasswordBinding.inflate(layoutInflater)
    }

    private fun setupStatusBar() {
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

    private fun onForgotClick() {
        startActivity(Intent(this, ChildForgotPwdActivity::class.java))
    }

    private fun onConfirmClick() {
        state.onConfirm(this)
    }

    fun applyState(newState: PasswordState) {
        state = newState

        binding.titleText.text = state.title
        binding.tipText.text = state.tipText()
        binding.confirmButton.text = state.buttonText()

        binding.confirmButton.setOnClickListener { onConfirmClick() }
        // A click listener makes the view clickable: clickability follows the field again.
        updateConfirmButton(binding.mnPwd.length() == binding.mnPwd.maxLength)
        binding.forgotText.visibility = if (state.showForgot()) View.VISIBLE else View.GONE
    }

    fun updateConfirmButton(isComplete: Boolean) {
        binding.confirmButton.isClickable = isComplete
        binding.confirmButton.setBackgroundResource(
            if (isComplete) R.drawable.bg_green else R.drawable.bg_green_light
        )
    }

    /**
     * Focus is requested first because the input method shows only for the focused view.
     * SHOW_IMPLICIT marks the request as not made explicitly by the user.
     */
    fun showKeyboard(context: Context, editText: View) {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.requestFocus()
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * A correct PIN opens ChildModeActivity with state available, which lets its first resume skip
     * the time check; this screen stays open. A wrong PIN clears the field and shows a toast.
     */
    fun enterChildMode() {
        val password = binding.mnPwd.text.toString()

        if (ChildrenModeManager.getInstance().isPwdCorrect(this, password)) {
            startActivity(
                Intent(this, ChildModeActivity::class.java)
                    .putExtra("state", "available")
            )
        } else {
            binding.mnPwd.setText("")
            Toast.makeText(this, "密码输入有误", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * After a correct PIN, this follows the same path as the forgot-password screen. Teen mode is
     * turned off and Message 1555 goes to every subscriber, this screen included. Then the app's
     * launch intent starts with CLEAR_TOP and SINGLE_TOP, or HomePageActivity starts if there is
     * no launch intent.
     */
    fun exitChildMode() {
        val password = binding.mnPwd.text.toString()

        if (ChildrenModeManager.getInstance().isPwdCorrect(this, password)) {
            Toast.makeText(this, "退出青少年模式成功", Toast.LENGTH_SHORT).show()

            ChildrenModeManager.getInstance().closeChildrenMode(this)
            EventBus.getDefault().post(Message.getInstance(1555))

            val intent = packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            } else {
                try {
                    startActivity(Intent(this, HomePageActivity::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            finish()

        } else {
            binding.mnPwd.setText("")
            Toast.makeText(this, "密码输入有误", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Succeeds only if the second entry equals firstPassword: teen mode opens with that PIN and
     * ChildModeActivity starts with state available. On a mismatch only the field is cleared. So
     * with a first entry of 1234 and a second of 1243, the next try is again compared with 1234.
     */
    fun setPassword() {

        val password = binding.mnPwd.text.toString()

        if (firstPassword == password) {

            Toast.makeText(this, "设置密码成功", Toast.LENGTH_SHORT).show()
            ChildrenModeManager.getInstance().openChildrenMode(this, firstPassword)
            startActivity(
                Intent(this, ChildModeActivity::class.java)
                    .putExtra("state", "available")
                    .putExtra("type", "normal")
                    .putExtra("index", 0)
                    .putExtra(
                        "url",
                        "https://u-read.cn/youngsters-mode-video/index.html#/"
                    )
            )
            finish()
        } else {
            binding.mnPwd.setText("")
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show()
        }
    }

    fun saveFirstPassword() {
        firstPassword = binding.mnPwd.text.toString()
        // Clearing the field lets the second entry start empty.
        binding.mnPwd.setText("")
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
