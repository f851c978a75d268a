/*
 * Builds the three-image item binding by mapping the ids of nine views to slots 1 to 9. The
 * constructor collects them with the root into a ten-slot array and passes slots 1 to 9 to the
 * base constructor in order. It then clears the root's layout tag, links the binding to the root
 * and requests a first pass.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CpuItemThreepicsBindingImpl extends CpuItemThreepicsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot order must match the base constructor's parameters; for example, image_mid is
        // slot 4 and arrives as the fourth view argument, imageMid.
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.headerIconUrl, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.textView, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.image_left, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.image_mid, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.image_right, 5);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.bottom_first_text, 6);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.bottom_second_text, 7);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.bottom_container_adlogo, 8);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.bottom_container_mislike, 9);
    }

    public CpuItemThreepicsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be one more than the highest slot, here 9 + 1 = 10, so every mapped view
        // has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CpuItemThreepicsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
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
        // Reading under the lock matters for a long field, because Java does not guarantee that
        // unsynchronized writes to a non-volatile long are atomic.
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

    /**
     * Only the flags are cleared and no view is written, so a rebind leaves the nine views exactly
     * as other code set them.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
