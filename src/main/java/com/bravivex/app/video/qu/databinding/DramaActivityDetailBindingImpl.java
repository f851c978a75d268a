/*
 * Builds the detail screen binding for a layout with a block view, eight buttons, four text
 * inputs, a container and an info text. A static table gives each id a slot, and the constructor
 * walks the tree into a sixteen-slot array and passes slots 1 to 15 to the base constructor.
 * Because nothing is bound by expression, the binding then only cycles a dirty flag.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DramaActivityDetailBindingImpl extends DramaActivityDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 15 follow the ids in alphabetical order, and the constructor's casts must use
        // the same numbers; for example, et_drama_msec is slot 11 and is cast to EditText.
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.block_view, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.btn_go, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.btn_go_msec, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.btn_leave, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.btn_open_drama_gallery, 5);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.btn_set_drama_speed, 6);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.btn_set_single_speed, 7);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.btn_unlock, 8);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.change_video, 9);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.et_drama_index, 10);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.et_drama_msec, 11);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.et_drama_speed, 12);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.et_single_speed, 13);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.fl_container, 14);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_info, 15);
    }

    public DramaActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: fifteen mapped ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DramaActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight Buttons in slots 2 to 9 and the four EditTexts in slots 10 to 13 share types,
        // so a misnumbered slot still compiles but binds the wrong view. If a view's type changes
        // in the layout, its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is locked because hasPendingBindings and executeBindings touch the same field
        // under this lock; requestRebind runs after the lock is released.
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
        // Afterwards, hasPendingBindings returns false until invalidateAll sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
