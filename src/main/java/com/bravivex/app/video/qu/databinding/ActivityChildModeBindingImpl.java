/*
 * Builds the child-mode screen's binding. mapBindings collects the root into slot 0 and the five
 * views with the listed ids into slots 1 to 5 of a six-slot array, which the private constructor
 * casts into the parent's fields. The binding then clears the root's tag, tags the root with
 * itself and calls invalidateAll. With no variables, includes or observed fields, executeBindings
 * has nothing to set but the dirty flag.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChildModeBindingImpl extends ActivityChildModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.fl_web_view_container, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.progress, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.titleBar, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_exit_child_mode, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.view_placeholder, 5);
    }

    public ActivityChildModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count, one above the highest index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChildModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.bravivex.app.video.qu.weight.WebProgress) bindings[2]
            , (com.bravivex.app.video.qu.weight.TitleBarWhiteDetail) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view.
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
        // No observable fields are tracked, so a field change never asks for a rebind.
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
