// Stand-in for a Pangle express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd): a plain labelled
// ad view with a "不感兴趣" (dislike) button. render() reports success to the interaction listener; a
// tap on the view is an ad click; the dislike button goes to the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final String label;
    private LinearLayout view;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public TTNativeExpressAd(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Renders synchronously and reports the view's current size, zero before layout. onAdShow is
     * never called, though Pangle reports it when the ad is shown.
     */
    public void render() {
        View adView = getExpressAdView();
        if (interactionListener != null) interactionListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new LinearLayout(context);
            view.setBackgroundColor(Color.rgb(232, 245, 233));
            view.setPadding(24, 24, 24, 24);
            TextView text = new TextView(context);
            text.setText(label);
            text.setTextColor(Color.rgb(27, 94, 32));
            view.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            TextView dislike = new TextView(context);
            dislike.setText("不感兴趣");
            dislike.setTextColor(Color.rgb(66, 66, 66));
            // Pangle shows a dislike dialog in the given activity; here a tap reports a fixed
            // reason at once, and onCancel never comes.
            dislike.setOnClickListener(v -> {
                if (dislikeCallback == null) return;
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            });
            view.addView(dislike);
            view.setOnClickListener(v -> {
                if (interactionListener != null) interactionListener.onAdClicked(v, 0);
            });
        }
        return view;
    }

    /** Releases the view and the listeners. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        interactionListener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
