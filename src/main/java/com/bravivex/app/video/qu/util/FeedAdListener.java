/*
 * Receives express feed ads loaded by TtFeedAdLoader, appends them to the cache list held by
 * HomeActivity's companion, and, only while that companion reports a refresh, posts message 1557
 * on the default EventBus.
 */
package com.bravivex.app.video.qu.util;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bravivex.app.video.qu.ui.home.HomeActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.Message;
import org.jetbrains.annotations.Nullable;

public final class FeedAdListener implements TTAdNative.NativeExpressAdListener {
    @Override
    public void onError(int code, @Nullable String message) {
    }

    @Override
    public void onNativeExpressAdLoad(@Nullable List<TTNativeExpressAd> nativeExpressAdList) {
        if (nativeExpressAdList != null && nativeExpressAdList.size() > 0) {

            HomeActivity.Companion.getMCacheAdCSJLists().addAll(nativeExpressAdList);
            if (HomeActivity.Companion.isRefresh()) {
                EventBus.getDefault().post(Message.getInstance(1557));
            }
        }
    }

}
