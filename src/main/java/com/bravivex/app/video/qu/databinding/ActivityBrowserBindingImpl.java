/*
 * Builds the browser screen's binding from an inflated view. The static tables tell
 * ViewDataBinding.mapBindings which views to collect into a seven-slot array. Slot 0 is the root,
 * slot 3 is the included layout's binding, and slots 1, 2, 4, 5 and 6 hold the views with the
 * listed ids. No variables or observed fields exist, so a rebind only clears the dirty flag.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBrowserBindingImpl extends ActivityBrowserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits in the root view (index 0); it is inflated from no_internet_layout and
        // its binding goes to slot 3.
        sIncludes.setIncludes(0, new String[] {"no_internet_layout"}, new int[] {3}, new int[] {com.bravivex.app.video.qu.R.layout.no_internet_layout});
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.back, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.ivClose, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tvTitle, 5);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.webView, 6);
    }

    public ActivityBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count, one above the highest index 6 used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.bravivex.app.video.qu.databinding.NoInternetLayoutBinding) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[6]
            );
        // Makes this binding the container of the included one, so a rebind the included binding
        // requests is passed up to this binding.
        setContainedBinding(this.placeholderLayout);
        this.rootLayout.setTag(null);
        // Tags the root with this binding, so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
