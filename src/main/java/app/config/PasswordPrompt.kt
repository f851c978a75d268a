package app.config

import com.bravivex.app.video.qu.ui.mine.activity.ChildPasswordActivity

/** One state of the children-mode password screen: its texts and what its confirm button does. */
interface PasswordPrompt {
    fun getTitle(): CharSequence
    fun getContent(): CharSequence
    fun getConfirmBtnText(): CharSequence
    fun handleClickBtn1Click(activity: ChildPasswordActivity)
    fun isForgetVisible(): Boolean
}
