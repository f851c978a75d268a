/*
 * Concrete binding for the detail page layout. One walk of the inflated tree fills a sixteen-slot
 * array, with the root at slot 0 and fifteen views at 1 to 15, and the private constructor casts
 * each slot to the type the parent field expects. Nothing is bound to the views, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear a single dirty flag under the
 * lock.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNewDetailBindingImpl extends ActivityNewDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index order here must match the parent constructor's parameter order: back at 1 through
        // group_bottom at 15.
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.back, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.title, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.iv_ijk_play, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.seek_ijk_bar, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.iv_ijk_screen, 5);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.surface, 6);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.llTitleBar, 7);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.llNoNet, 8);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.llLoading, 9);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.ivPause, 10);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_ijk_current, 11);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_ijk_duration, 12);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.refreshLayout, 13);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.recyclerView, 14);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.group_bottom, 15);
    }

    public ActivityNewDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover the root plus the fifteen ids; an id missing from the layout leaves
        // its slot null, and the cast of null passes silently.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityNewDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, so onFieldChange is never given anything to
        // handle; a type change in the layout surfaces here as ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.SurfaceView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can find it again from the view.
        setRootTag(root);
        // Must come after every field is set, since it schedules a pass over this binding.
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
                // Nonzero means a pass is still due, including before the first one, when all bits
                // are set.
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
            // Runs on the scheduled pass or on executePendingBindings; with nothing to apply,
            // clearing the flags is all it does.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
