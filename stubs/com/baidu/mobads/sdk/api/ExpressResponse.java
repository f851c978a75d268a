// Stand-in for a Baidu mobads express ad (com.baidu.mobads.sdk.api.ExpressResponse): a plain
// labelled ad view with a "不感兴趣" (dislike) button. render() reports success to the interaction
// listener; a tap on the view is an ad click; the dislike button goes to the dislike listener.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpressResponse {
    private final Context context;
    private final String label;
    private LinearLayout view;
    private ExpressInteractionListener interactionListener;
    private ExpressAdDownloadWindowListener privacyListener;
    private ExpressDislikeListener dislikeListener;
    private Activity activity;

    public ExpressResponse(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
        privacyListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public void bindInteractionActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Renders at once on the calling thread and reports the view's current width and height, which
     * are zero before layout. onAdExposed is never called here, though the real SDK reports
     * exposure once the ad is shown.
     */
    public void render() {
        View adView = getExpressAdView();
        if (interactionListener != null) interactionListener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight());
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setBackgroundColor(Color.rgb(255, 243, 224));
            view.setPadding(24, 24, 24, 24);
            TextView text = new TextView(context);
            text.setText(label);
            text.setTextColor(Color.rgb(93, 64, 55));
            view.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            TextView dislike = new TextView(context);
            dislike.setText("不感兴趣");
            dislike.setTextColor(Color.rgb(66, 66, 66));
            // No dislike window appears: the show, a fixed reason and the close are reported
            // together on one tap.
            dislike.setOnClickListener(v -> {
                if (dislikeListener == null) return;
                dislikeListener.onDislikeWindowShow();
                dislikeListener.onDislikeItemClick("不感兴趣");
                dislikeListener.onDislikeWindowClose();
            });
            view.addView(dislike);
            view.setOnClickListener(v -> {
                if (interactionListener != null) interactionListener.onAdClick();
            });
        }
        return view;
    }

    /** Releases the view and the listeners. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        interactionListener = null;
        dislikeListener = null;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdUnionClick();

        void onAdRenderSuccess(View adView, float width, float height);

        void onAdRenderFail(View adView, String reason, int code);
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADFunctionClick();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
