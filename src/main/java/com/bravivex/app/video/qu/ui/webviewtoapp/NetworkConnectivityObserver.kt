/*
 * A LiveData of network availability that listens only while it has active observers. onActive
 * publishes the current state at once and registers a default-network callback, whose gained or
 * lost reports post the new state. onInactive unregisters that callback.
 */
package com.bravivex.app.video.qu.ui.webviewtoapp

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import androidx.lifecycle.LiveData

/**
 * The network's availability while observed: the current state first, then each change.
 */
class NetworkConnectivityObserver(application: Application) : LiveData<Availability>() {
    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // postValue is used rather than setting value, because these callbacks are not run on the
        // main thread.
        override fun onAvailable(network: Network) = postValue(Availability.Available)

        override fun onLost(network: Network) = postValue(Availability.Unavailable)
    }

    override fun onActive() {
        value = if (connectivityManager.activeNetworkInfo?.isConnected == true) Availability.Available else Availability.Unavailable
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
