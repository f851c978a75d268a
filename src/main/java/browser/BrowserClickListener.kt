package browser

import android.content.Intent
import android.provider.Settings
import android.view.View

import android.app.Activity

/**
 * The browser's buttons, by index: 0 back (through the page history, then closes), 1 close,
 * 2 the Wi-Fi settings (the no-connection snackbar's action).
 */
class BrowserClickListener<A>(private val activity: A, private val index: Int) : View.OnClickListener where A : Activity, A : BrowserPage {
    override fun onClick(v: View?) {
        when (index) {
            0 -> if (activity.binding.webView.canGoBack()) activity.binding.webView.goBack() else activity.finish()
            1 -> activity.finish()
            else -> activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
}
