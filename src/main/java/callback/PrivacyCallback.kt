package callback

import com.bravivex.app.video.qu.ui.dialog.NewAgreeDialogKt
import com.bravivex.app.video.qu.ui.home.HomeActivityMr
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.google.gson.Gson

/** HomeActivityMr's consent answer: agree builds the pages (or once the config has answered), disagree ends the screen. */
class PrivacyCallback(private val activity: HomeActivityMr) : NewAgreeDialogKt.AgreeDialogCallback {
    override fun onSuccess() {
        val json = SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION")
        if (json.isNullOrEmpty()) {
            activity.initPending = true
        } else {
            HomeActivityMr.channels = Gson().fromJson(json, activity.channelListType)
            activity.init()
        }
    }

    override fun onFailure() = activity.finish()
}
