/*
 * Requests three express feed ads from the ad SDK for the given activity, picking the ad code id
 * from the build channel, and hands the result to a new FeedAdListener, which caches it for the
 * home screen. The context is kept in a field and used both for screen sizes and for creating the
 * ad loader.
 */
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
        // Checked first because a switch on a null String throws NullPointerException; a null
        // channel keeps the default id.
        if (channel != null) {
            switch (channel) {
                case "oppoads":
                    codeId = "959581062";
                    break;
                case "xiaomi":
                    codeId = "959581059";
                    break;
                case "honorads":
                    codeId = "960445364";
                    break;
                case "xiaomiads":
                    codeId = "959581058";
                    break;
                case "oppo":
                    codeId = "958718355";
                    break;
                case "vivo":
                    codeId = "959581061";
                    break;
                case "honor":
                    codeId = "958331538";
                    break;
                case "vivoads":
                    codeId = "959581060";
                    break;
                default:
                    break;
            }
        }

        AdSlot adSlot = (new AdSlot.Builder())
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mContext) - 30, 0)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(mContext) - 30, 0)
                .setAdCount(3)
                .build();
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative = adManager.createAdNative(mContext);
        adNative.loadNativeExpressAd(adSlot, new FeedAdListener());
    }
}
