/*
 * Turns screen broadcasts into callbacks: SCREEN_OFF calls onScreenLocked, and USER_PRESENT, sent
 * after the keyguard is dismissed, calls onScreenUnlocked. Other actions, a null action or a null
 * listener do nothing. The caller registers it with a filter for both actions.
 */
package com.bravivex.app.video.qu.ui.h5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {
    private static final String TAG = "ScreenStateReceiver";
    private ScreenStateListener listener;

    public ScreenStateReceiver(ScreenStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // 息屏时的处理逻辑
                if (listener != null) {
                    listener.onScreenLocked();
                }
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                // 解锁时的处理逻辑
                if (listener != null) {
                    listener.onScreenUnlocked();
                }
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenLocked();

        void onScreenUnlocked();
    }
}
