/*
 * Supplies the texts for the password screen used to leave children mode. The confirm button calls
 * quitPwdSuccess, and the forget link stays visible.
 */
package com.bravivex.app.video.qu.ui.constant

import app.config.PasswordPrompt
import com.bravivex.app.video.qu.ui.mine.activity.ChildPasswordActivity

/** Leaving children mode: its password turns it off. */
class QuitPasswordState : PasswordPrompt {
    override fun getTitle(): CharSequence = "输入密码"
    override fun getContent(): CharSequence = "请输入密码，以关闭青少年模式"
    override fun getConfirmBtnText(): CharSequence = "退出青少年模式"
    /**
     * Runs only through the confirm button of ChildPasswordActivity.
     */
    override fun handleClickBtn1Click(activity: ChildPasswordActivity) = activity.quitPwdSuccess()
    override fun isForgetVisible(): Boolean = true
}
