package browser

import androidx.lifecycle.Observer

import com.bravivex.app.video.qu.ui.webviewtoapp.Availability

/**
 * Hands each change of the network's availability to the callback.
 */
class NetworkStateObserver(private val callback: (Availability) -> Unit) : Observer<Availability> {
    override fun onChanged(value: Availability) = callback(value)
}
