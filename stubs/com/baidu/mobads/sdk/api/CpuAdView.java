// Stand-in for Baidu mobads' content view (com.baidu.mobads.sdk.api.CpuAdView): a plain labelled
// view. requestData() lists the titles of its channel's items from NativeCPUManager's content and
// reports a content impression, or reports loadDataError when the channel has none.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class CpuAdView extends LinearLayout {
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.channelId = channelId;
        this.listener = listener;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void requestData() {
        List<IBasicCPUData> items = NativeCPUManager.channelItems(channelId, false);
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            if (items.isEmpty()) {
                listener.loadDataError("no content for channel " + channelId);
                return;
            }
            addLine("百度内容 · 频道 " + channelId, Color.rgb(25, 118, 210));
            for (IBasicCPUData item : items) addLine(item.getTitle(), Color.rgb(33, 33, 33));
            listener.onContentImpression(String.valueOf(items.size()));
        });
    }

    private void addLine(String text, int color) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(color);
        line.setPadding(24, 16, 24, 16);
        addView(line);
    }

    /** The stand-in plays nothing, so there is nothing to resume, pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public interface CpuAdViewInternalStatusListener {
        void onExitLp();

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentImpression(String impressionContentNums);

        void onContentClick();

        void onLpContentStatus(Map<String, Object> data);

        void loadDataError(String message);
    }
}
