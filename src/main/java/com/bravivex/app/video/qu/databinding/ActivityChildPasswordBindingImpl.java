/*
 * Binds the child password layout. One walk of the inflated tree fills an eight-slot array: slot 0
 * holds the root and slots 1 to 7 the views listed in sViewsWithIds, among them an
 * MNPasswordEditText from the password edit text library. The parent constructor receives slots 1
 * to 7 in that order. Rebinding is bookkeeping only: invalidateAll sets one dirty bit and
 * schedules a pass, and executeBindings clears the bit without touching any view.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChildPasswordBindingImpl extends ActivityChildPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.iv_title_back, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.mn_pwd, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_confirm, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_content, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_forget_pwd, 5);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tvTitle, 6);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.view_placeholder, 7);
    }

    public ActivityChildPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A mapped id that is missing from the layout leaves its slot null, and the matching
        // parent field then holds null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChildPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.maning.pswedittextlibrary.MNPasswordEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Tags the root with this binding so the library can later return it for that view.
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
            // Any nonzero value counts, including the all-bits-set start value that is seen before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Runs on the pass that requestRebind schedules, or on executePendingBindings; with
            // nothing to set, clearing the flags is its whole effect.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
