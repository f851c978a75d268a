package browser

import android.os.Handler
import com.bravivex.app.video.qu.databinding.ActivityBrowserBinding

/**
 * What the browser's listeners use of the in-app browser screens (AuditBrowserActivity and the
 * other version's BrowserActivityMr).
 */
interface BrowserPage {
    val binding: ActivityBrowserBinding
    val handler: Handler
    val deferredAction: Runnable
    fun checkPermissions(): Boolean
}
