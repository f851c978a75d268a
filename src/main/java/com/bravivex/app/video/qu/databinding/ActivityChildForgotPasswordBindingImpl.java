/*
 * Maps the forgot-password layout into a five-slot array with ViewDataBinding.mapBindings and
 * passes the views to the parent's constructor. Slot 0 is the root, and slots 1 to 4 hold the
 * views with the four listed ids. With no includes, variables or observed fields, the dirty flag
 * is the whole rebind state: invalidateAll sets it to 0x1 and executeBindings clears it.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChildForgotPasswordBindingImpl extends ActivityChildForgotPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id's number is the slot its view takes in the array handed to the constructor
        // below; for example, tv_confirm in slot 2 becomes tvConfirm.
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.iv_title_back, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_confirm, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_find_app, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.view_placeholder, 4);
    }

    public ActivityChildForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChildForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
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
        // Reports any variable id as set even though nothing is stored, since the layout declares
        // no variables.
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
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
