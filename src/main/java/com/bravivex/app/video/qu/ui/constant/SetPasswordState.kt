/*
 * Drives the two-step password setup. The first instance asks for a 4-digit password; its button
 * swaps in a confirming instance. That second instance's button calls setPwdSuccess.
 */
package com.bravivex.app.video.qu.ui.constant

import app.config.PasswordPrompt
import com.bravivex.app.video.qu.ui.mine.activity.ChildPasswordActivity

/** Setting the password: the first entry, then (confirming) the same again. */
class SetPasswordState(private val confirming: Boolean = false) : PasswordPrompt {
    override fun getTitle(): CharSequence = if (confirming) "确认密码" else "设置密码"
    override fun getContent(): CharSequence =
        if (confirming) "请再次输入密码" else "开启青少年模式，需先设置4位数字密码，该密码用于关闭青少年模式"
    override fun getConfirmBtnText(): CharSequence = if (confirming) "开启青少年模式" else "下一步"

    override fun handleClickBtn1Click(activity: ChildPasswordActivity) {
        if (confirming) {
            activity.setPwdSuccess()
        } else {
            // A new instance replaces this one, so the titles and button switch to the confirm
            // step.
            activity.setState(SetPasswordState(true))
            // Clears the digits so the second entry starts empty.
            activity.clearPwd()
        }
    }

    /**
     * Hidden, since no password exists yet to forget.
     */
    override fun isForgetVisible(): Boolean = false
}
