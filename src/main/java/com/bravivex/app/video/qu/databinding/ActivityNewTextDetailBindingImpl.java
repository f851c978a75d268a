/*
 * Concrete binding for the text detail layout. The constructor fills an eight-slot array in one
 * tree walk, with the root at 0 and a WebView, a RecyclerView, a SmartRefreshLayout and four more
 * views at 1 to 7, then passes slots 1 to 7 to the parent by position. Since nothing is bound, the
 * dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNewTextDetailBindingImpl extends ActivityNewTextDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is the slot in the bindings array; the private constructor reads the slots
        // in this same order.
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.back, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.llLoading, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.recyclerView, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.title, 5);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.titleBar, 6);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.webView, 7);
    }

    public ActivityNewTextDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and seven mapped views; a mapped id absent from the layout leaves
        // null in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewTextDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LinearLayout slots share a type, so a swapped index compiles and only shows as views
        // in the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.webkit.WebView) bindings[7]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Begins with all bits set, so the binding reads as pending until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
