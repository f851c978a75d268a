package callback

import browser.BrowserPage
import com.bravivex.app.video.qu.ui.webviewtoapp.Availability
import com.google.android.material.snackbar.Snackbar

/**
 * With the network available, the no-connection snackbar goes and the page loads; without it,
 * the snackbar shows.
 */
class NetworkSnackbarCallback(
    private val activity: BrowserPage,
    private val snackbar: Snackbar
) : (Availability) -> Unit {
    override fun invoke(availability: Availability) {
        if (availability == Availability.Available) {
            snackbar.dismiss()
            activity.handler.post(activity.deferredAction)
        } else {
            snackbar.show()
        }
    }
}
