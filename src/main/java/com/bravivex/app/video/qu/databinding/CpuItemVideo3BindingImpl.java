/*
 * Concrete binding for cpu_item_video3 that finds its fifteen id-bearing views plus the root in
 * one pass and hands them to the abstract parent. The static sViewsWithIds table maps each view id
 * to a slot in the array that mapBindings fills, and the private constructor reads those slots
 * back by number. Nothing is bound to data here: setVariable stores nothing and no fields are
 * observed. The dirty flag therefore only records that a rebind was requested: invalidateAll sets
 * it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravivex.app.video.qu.R;

public class CpuItemVideo3BindingImpl extends CpuItemVideo3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers start at 1 because mapBindings puts the root view in slot 0.
        // R.id.video_container, for instance, lands in bindings[1] and becomes the videoContainer
        // field.
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.cl_video_container, 3);
        sViewsWithIds.put(R.id.iv_video_thumb, 4);
        sViewsWithIds.put(R.id.iv_video_play_icon, 5);
        sViewsWithIds.put(R.id.tv_video_duration, 6);
        sViewsWithIds.put(R.id.bottom_container, 7);
        sViewsWithIds.put(R.id.bottom_info_container, 8);
        sViewsWithIds.put(R.id.headerIconUrl, 9);
        sViewsWithIds.put(R.id.bottom_00first_text, 10);
        sViewsWithIds.put(R.id.bottom_first_text, 11);
        sViewsWithIds.put(R.id.bottom_container_PitLocation, 12);
        sViewsWithIds.put(R.id.bottom_container_adlogo, 13);
        sViewsWithIds.put(R.id.bottom_second_text, 14);
        sViewsWithIds.put(R.id.bottom_container_mislike, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and returns 16 slots: index 0 for the root and 1 to
     * 15 for the ids above. The size must cover the highest slot number in sViewsWithIds.
     */
    public CpuItemVideo3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CpuItemVideo3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given in sViewsWithIds, in the parent's
        // parameter order. bindings[10], from R.id.bottom_00first_text, becomes bottom00firstText,
        // and bindings[1] goes last as videoContainer. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 1 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written while holding this object's lock, here and in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for every variable id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change ever schedules a rebind from here.
        return false;
    }
    @Override
    public void executeBindings() {
        // Only clears the dirty flag; there are no expressions to evaluate, so a pass leaves every
        // view as it was.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
