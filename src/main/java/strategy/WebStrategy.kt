package strategy

import android.app.Application
import android.content.Intent

/**
 * One kind of web page: the title and the URL it shows for an intent, and whether its title bar
 * shows the right icon.
 */
interface WebStrategy {
    fun getTitle(intent: Intent): String

    fun getUrl(intent: Intent, application: Application): String

    fun isShowTitleRight(): Boolean
}
