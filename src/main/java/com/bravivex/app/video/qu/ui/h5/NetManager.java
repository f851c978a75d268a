/*
 * Provides a process-wide receiver for connectivity broadcasts that fans each change out to
 * registered listeners. One NetManager instance lives in InstanceHolder and is built when that
 * holder class is first used. Its listener list is therefore shared by every caller. The static
 * add/remove pairs must both be used: one registers or unregisters the receiver with a Context,
 * the other adds or removes a listener from the list. On every broadcast, onReceive reads the
 * active network and calls each listener with true when connected and false otherwise.
 */
package com.bravivex.app.video.qu.ui.h5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import network.NetworkState;
import network.NetworkStateListener;

/**
 * 手机网络连接状态检测
 */
public class NetManager extends BroadcastReceiver {

    private List<NetworkStateListener> mObservers = new ArrayList<>();

    public static class InstanceHolder {
        private static final NetManager INSTANCE = new NetManager();

        private InstanceHolder() { }

        public static NetManager getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null active network, or one not yet connected, counts as offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        notifyObservers(info != null && info.isConnected() ? NetworkState.NET_CONNECTED : NetworkState.NET_NO);
    }

    public static void addNetworkChangeListener(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The same singleton is registered on each call, so every context that registers it must
        // unregister it, or the system keeps delivering broadcasts to it.
        context.registerReceiver(InstanceHolder.getInstance(), intentFilter);
    }

    public static void removeNetworkChangeListener(Context context) {
        context.unregisterReceiver(InstanceHolder.getInstance());
    }

    /**
     * A null listener is ignored; removing a listener that was never added leaves the list
     * unchanged.
     */
    public static void removeNetworkChangeListener(Context context, NetworkStateListener networkStateListener) {
        if (null == networkStateListener) {
            return;
        }
        if (null == InstanceHolder.getInstance().mObservers) {
            return;
        }
        InstanceHolder.getInstance().mObservers.remove(networkStateListener);
    }

    public static void addNetworkChangeListener(Context context, NetworkStateListener listener) {
        if (null == listener) {
            return;
        }
        // Duplicates are skipped, so a listener added twice is notified once per broadcast.
        if (!InstanceHolder.getInstance().mObservers.contains(listener)) {
            InstanceHolder.getInstance().mObservers.add(listener);
        }
    }

    /**
     * Listeners are called in the order they were added, each with the same boolean.
     */
    private void notifyObservers(NetworkState networkType) {
        if (networkType == NetworkState.NET_NO) {
            for (NetworkStateListener observer : mObservers) {
                observer.onNetworkStateChange(false);
            }
        } else {
            for (NetworkStateListener observer : mObservers) {
                observer.onNetworkStateChange(true);
            }
        }
    }
}
