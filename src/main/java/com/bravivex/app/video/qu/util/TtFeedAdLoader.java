package com.bravivex.app.video.qu.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.jetbrains.annotations.Nullable;

public final class TtFeedAdLoader {
    @Nullable
    private Context mContext;

    public final void init(@Nullable Activity context) {
        this.mContext = context;

        // Channels not listed below keep the default code id
        String codeId = "959581057";
        String channel = ChannelUtil.INSTANCE.getChannel();
        if (channel != null) {
            // Each case label must stay paired with the string its equals() checks. equals()
            // rejects any other channel that shares the hash.
            switch (channel.hashCode()) {
                case -1253004016:
                    if (channel.equals("oppoads")) {
                        codeId = "959581062";
                    }
                    break;
                case -759499589:
                    if (channel.equals("xiaomi")) {
                        codeId = "959581059";
                    }
                    break;
                case -447448058:
                    if (channel.equals("honorads")) {
                        codeId = "960445364";
                    }
                    break;
                case -364444139:
                    if (channel.equals("xiaomiads")) {
                        codeId = "959581058";
                    }
                    break;
                case 3418016:
                    if (channel.equals("oppo")) {
                        codeId = "958718355";
                    }
                    break;
                case 3620012:
                    if (channel.equals("vivo")) {
                        codeId = "959581061";
                    }
                    break;
                case 99462250:
                    if (channel.equals("honor")) {
                        codeId = "958331538";
                    }
                    break;
                case 469691524:
                    if (channel.equals("vivoads")) {
                        codeId = "959581060";
                    }
                    break;
                default:
                    break;
            }
        }

        // Widths are the screen minus 30, in px for images and in dp for express views. For
        // example, 1080 px and 392 dp screens request 1050 px and 362 dp.
        AdSlot adSlot = (new AdSlot.Builder())
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mContext) - 30, 0)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(mContext) - 30, 0)
                .setAdCount(3)
                .build();
        TTAdManager adManager = TTAdSdk.getAdManager();
        // mContext is the Activity passed to init, so the ad native is bound to that Activity.
        TTAdNative tTAdNative = adManager.createAdNative(mContext);
        // Results arrive asynchronously in FeedAdListener, not in this method.
        tTAdNative.loadNativeExpressAd(adSlot, new FeedAdListener());
    }
}
