// Stand-in for Baidu mobads' express-ad loader (com.baidu.mobads.sdk.api.BaiduNativeManager): a
// load answers, on the main thread, with AD_COUNT plain labelled ads (ExpressResponse) for its
// ad position; a feed load likewise answers with AD_COUNT self-rendered ads (NativeResponse).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    static final int AD_COUNT = 3;
    private static int served;
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Ignores the request parameters and never calls onNativeFail or onNoAd. The real loader
     * fetches ads over the network and can fail or return no ad.
     */
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        List<ExpressResponse> ads = new ArrayList<>();
        for (int i = 0; i < AD_COUNT; i++) ads.add(new ExpressResponse(context, "广告 · 百度 " + adPlaceId + " #" + (++served)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeLoad(ads));
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        List<NativeResponse> ads = new ArrayList<>();
        for (int i = 0; i < AD_COUNT; i++) ads.add(new NativeResponse("广告 · 百度 " + adPlaceId + " #" + (++served)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeLoad(ads));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int reason, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
