package app.config

import com.bravivex.app.video.qu.util.FontSettingUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

/**
 * The list and title text size for the saved "fontsize" (reg/lrg/xlg/xxl), and its web zoom.
 */
object FontSizeConfig {
    fun getDefaultSize(): Int {
        val index = FontSettingUtil.FONT_SCALE_DES.indexOf(SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg"))
        return FontSettingUtil.FONT_SIZE_VALUES[if (index < 0) 2 else index]
    }

    fun fontScale(fontSize: String): Float = FontSettingUtil.getFontScaleF(fontSize)
}
