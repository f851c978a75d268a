/*
 * Binds recommend_dialog: it looks up three views by id, hands them to the parent's final fields,
 * and then tracks a single pending rebind. The public constructor builds the array with
 * mapBindings, the private one casts its slots, and the flag methods share one lock-guarded word.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecommendDialogBindingImpl extends RecommendDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids take slots 1 to 3 after the root at slot 0; for example, a view with id
        // tv_ui_confirm lands in bindings[3] and becomes tvUiConfirm.
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.persion_recommend_switch, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_ui_cancel, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_ui_confirm, 3);
    }

    public RecommendDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the root plus the three ids above; it must cover the largest slot
        // number, or mapBindings cannot place that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecommendDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the type of the view carrying that id, otherwise construction
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.view.View) bindings[0]).setTag(null);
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
