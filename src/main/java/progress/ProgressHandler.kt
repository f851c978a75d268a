package progress

import app.event.Message
import com.bravivex.app.video.qu.ui.home.SettingFontActivity
import com.bravivex.app.video.qu.util.FontSettingUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus

/**
 * The font size screen's step (1..4, small to extra large): previews its size and saves it as
 * "fontsize"; a changed size posts the font-changed event 1554.
 */
class ProgressHandler(val activity: SettingFontActivity) {
    fun showStep(step: Int) {
        activity.applyTextSize(FontSettingUtil.FONT_SIZE_VALUES[step - 1].toFloat())
        val size = FontSettingUtil.FONT_SCALE_DES[step - 1]
        if (size != SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")) {
            SharedPreferenceUtil.getInstance()!!.putString("fontsize", size)
            EventBus.getDefault().post(Message.getInstance(1554))
        }
    }
}
