package network

/** Told by NetManager when the connection comes or goes. */
interface NetworkStateListener {
    fun onNetworkStateChange(isOnLine: Boolean)
}
