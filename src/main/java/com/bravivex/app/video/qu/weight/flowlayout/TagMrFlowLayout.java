/*
 * A flow layout that builds one child view per tag from a SearchTagAdapter and passes each tap to
 * a listener by the tag's position. setAdapter rebuilds every child, and the listener is read at
 * tap time, so it can be set before or after the adapter.
 */
package com.bravivex.app.video.qu.weight.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bravivex.app.video.qu.ui.home.SearchTagAdapter;
import com.google.android.material.internal.FlowLayout;

/**
 * The search pages' history tags in wrapping rows, one view of the adapter a tag; a tap on a tag
 * hands its position to the tag-click listener.
 */
public class TagMrFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(int position);
    }

    private SearchTagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagMrFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 8dp in pixels, used for both the gap between tags and the gap between rows; at
        // density 2.0 it is 16px.
        int spacing = (int) (8 * getResources().getDisplayMetrics().density);
        setItemSpacing(spacing);
        setLineSpacing(spacing);
    }

    public SearchTagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SearchTagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, position);
            tag.setOnClickListener(v -> {
                // The listener's boolean result is not used.
                if (onTagClickListener != null) onTagClickListener.onTagClick(position);
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }
}
