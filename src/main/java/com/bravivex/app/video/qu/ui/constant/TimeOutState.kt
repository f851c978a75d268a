package com.bravivex.app.video.qu.ui.constant

import app.config.PasswordPrompt
import com.bravivex.app.video.qu.ui.mine.activity.ChildPasswordActivity

/** The day's usage time is used up: the password lets the child page continue. */
class TimeOutState : PasswordPrompt {
    override fun getTitle(): CharSequence = "今日使用时长已达上限"
    override fun getContent(): CharSequence = "请输入密码，继续使用"
    override fun getConfirmBtnText(): CharSequence = "继续使用"
    override fun handleClickBtn1Click(activity: ChildPasswordActivity) = activity.timeOutSuccess()
    override fun isForgetVisible(): Boolean = true
}
