// Stand-in for Baidu mobads' content feed (com.baidu.mobads.sdk.api.NativeCPUManager). It answers
// loads from the content list handed to setContent (a JSON array of items, each with its channel and
// the IBasicCPUData fields): loadAd(page, channel, showAd) gives that channel's items page by page,
// pageSize to a page, on the main thread; an empty page is answered with onAdError.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    private static final List<Item> content = new ArrayList<>();

    /** The one entry point for the content: a JSON array of items, replacing what was given before. */
    public static void setContent(String json) {
        List<Item> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) items.add(new Item(array.getJSONObject(i)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("content is not a JSON array of items", e);
        }
        synchronized (content) {
            content.clear();
            content.addAll(items);
        }
    }

    /** The items of one channel, in the order given; ads ("ad") only when showAd. */
    static List<IBasicCPUData> channelItems(int channel, boolean showAd) {
        List<IBasicCPUData> items = new ArrayList<>();
        synchronized (content) {
            for (Item item : content) {
                if (item.channel == channel && (showAd || !"ad".equals(item.type))) items.add(item);
            }
        }
        return items;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CPUAdListener listener;
    /**
     * The request settings are stored but never read here, so the user id, sub-channel, font size
     * and dark mode change nothing in what loadAd returns.
     */
    private CPUAdRequest request;
    /**
     * The timeout is stored but never used, because a load here only reads the in-memory list and
     * posts its answer at once; the SDK's own manager fetches content over the network.
     */
    private int timeoutMillis;
    private int pageSize = 10;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    /** Pages count from 1. */
    public void loadAd(int page, int channel, boolean showAd) {
        List<IBasicCPUData> items = channelItems(channel, showAd);
        int from = (page - 1) * pageSize;
        List<IBasicCPUData> result = from >= 0 && from < items.size()
                ? new ArrayList<>(items.subList(from, Math.min(from + pageSize, items.size())))
                : new ArrayList<>();
        main.post(() -> {
            if (result.isEmpty()) listener.onAdError("no content for channel " + channel + " page " + page, 0);
            else listener.onAdLoaded(result);
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int errorCode);

        void onDisLikeAdClick(int position, String reason);

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();
    }

    public interface DataPostBackListener {
    }

    /** One content item as the list gives it. */
    private static class Item implements IBasicCPUData {
        final int channel;
        final String type, title, author, iconUrl, vUrl, contentClickUrl, thumbUrl;
        final List<String> imageUrls, smallImageUrls;
        final int readCounts, playCounts, duration;

        Item(JSONObject o) {
            channel = o.optInt("channel");
            type = o.optString("type", "news");
            title = o.optString("title");
            author = o.optString("author", null);
            iconUrl = o.optString("iconUrl", null);
            vUrl = o.optString("vUrl", null);
            contentClickUrl = o.optString("contentClickUrl", null);
            thumbUrl = o.optString("thumbUrl", null);
            imageUrls = strings(o.optJSONArray("imageUrls"));
            smallImageUrls = strings(o.optJSONArray("smallImageUrls"));
            readCounts = o.optInt("readCounts");
            playCounts = o.optInt("playCounts");
            duration = o.optInt("duration");
        }

        private static List<String> strings(JSONArray array) {
            List<String> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) list.add(array.optString(i));
            return list;
        }

        @Override public String getType() { return type; }
        @Override public String getTitle() { return title; }
        @Override public String getAuthor() { return author; }
        @Override public String getIconUrl() { return iconUrl; }
        @Override public List<String> getImageUrls() { return imageUrls; }
        @Override public List<String> getSmallImageUrls() { return smallImageUrls; }
        @Override public String getVUrl() { return vUrl; }
        @Override public String getContentClickUrl() { return contentClickUrl; }
        @Override public String getThumbUrl() { return thumbUrl; }
        @Override public int getReadCounts() { return readCounts; }
        @Override public int getPlayCounts() { return playCounts; }
        @Override public int getDuration() { return duration; }
    }
}
