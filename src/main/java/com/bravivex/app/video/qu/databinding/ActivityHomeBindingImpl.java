/*
 * Binds the home screen layout by collecting the root and eight id-carrying views, among them a
 * CustomTabLayout and a ViewPager2, in a single pass and handing them to the parent constructor by
 * position. No variables are bound, so the binding cycle only moves a dirty flag: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reads it under the lock, and executeBindings
 * clears it.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The number paired with each id is its index in the array that mapBindings returns; index
        // 0 is the root.
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.layout_2, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.line_bottom, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.setting, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tabLayout, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.title, 5);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.titleBar, 6);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.view_placeholder, 7);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.vp_home_pager, 8);
    }

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameter order; swapping the two
        // RelativeLayout slots or the two ImageView slots would still compile.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.bravivex.app.video.qu.weight.CustomTabLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards the 64-bit flag, because a long written without volatile or a
                // lock may be seen half-written by another thread.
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

    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
