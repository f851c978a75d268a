package state

import app.config.PasswordPrompt
import com.bravivex.app.video.qu.ui.constant.QuitPasswordState
import com.bravivex.app.video.qu.ui.constant.SetPasswordState
import com.bravivex.app.video.qu.ui.constant.TimeOutState
import com.drasabex.app.news.spgtx.ui.mine.activity.ChildPasswordActivity

/**
 * What the drasabex password screen shows and does in one state: the texts are the program's
 * password states' (ui.constant), the confirm button calls into ChildPasswordActivity.
 */
abstract class PasswordState(private val prompt: PasswordPrompt) {
    val title: CharSequence get() = prompt.getTitle()
    fun tipText(): CharSequence = prompt.getContent()
    fun buttonText(): CharSequence = prompt.getConfirmBtnText()
    fun showForgot(): Boolean = prompt.isForgetVisible()
    abstract fun onConfirm(activity: ChildPasswordActivity)
}

/** Setting the password: the first entry is kept, then the same again turns children mode on. */
class DefaultState(private val confirming: Boolean = false) : PasswordState(SetPasswordState(confirming)) {
    override fun onConfirm(activity: ChildPasswordActivity) {
        if (confirming) {
            activity.setPassword()
        } else {
            activity.saveFirstPassword()
            activity.applyState(DefaultState(true))
        }
    }
}

class QuitState : PasswordState(QuitPasswordState()) {
    override fun onConfirm(activity: ChildPasswordActivity) = activity.exitChildMode()
}

class TimeoutState : PasswordState(TimeOutState()) {
    override fun onConfirm(activity: ChildPasswordActivity) = activity.enterChildMode()
}
