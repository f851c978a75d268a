/*
 * Concrete binding for cpu_item_video_ad_2 whose bottomContainer holds an included
 * layout_item_combox with a binding of its own. The sIncludes table tells mapBindings that the
 * view in slot 1 contains that include and that its binding goes in slot 2. sViewsWithIds places
 * the remaining ids in slots 3 to 7. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the included binding mboundView1, so the child is invalidated
 * and rebound along with this one.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravivex.app.video.qu.R;

public class CpuItemVideoAd2BindingImpl extends CpuItemVideoAd2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 is the total slot count and matches the size passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 1 is the view containing the include named layout_item_combox, and that include's
        // binding is written to slot 2. This is why the id slots start at 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_item_combox"},
            new int[] {2},
            new int[] {R.layout.layout_item_combox});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.ccc, 5);
        sViewsWithIds.put(R.id.iv_video_thumb, 6);
        sViewsWithIds.put(R.id.tv_video_duration, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.bravivex.app.video.qu.databinding.LayoutItemComboxBinding mboundView1;

    public CpuItemVideoAd2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: root in 0, bottomContainer in 1, the included binding in 2, and the five ids in
        // 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CpuItemVideoAd2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the LinearLayout that wraps the include, located through sIncludes rather
        // than by id, and it becomes bottomContainer.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Clears the tags of bottomContainer and the root once mapping is done.
        this.bottomContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.bravivex.app.video.qu.databinding.LayoutItemComboxBinding) bindings[2];
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included binding as well, so both are marked for the next pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the included binding has any, even when this binding's own flag
        // is clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so both follow one lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        // Clears the flag, then runs the included binding's pending bindings; this binding has no
        // expressions of its own.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
