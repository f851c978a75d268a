/*
 * Binds the settings screen: mapBindings collects 34 views by id into an array, and the private
 * constructor casts each slot and passes them in order to the parent's constructor. After the root
 * is tagged, one flag word records whether a rebind is pending. executeBindings clears it, since
 * there are no variables or expressions to apply.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids are numbered 1 to 34 in the order of the parent constructor's parameters, and slot 0
        // is left for the root; for example, the view with id persion_recommend_switch goes to
        // slot 6 and is cast to Switch.
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.clDoUpgradeVersion, 1);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.fontText, 2);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.fontsize, 3);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.iv_clear_cache_right_arrow, 4);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.iv_update_point, 5);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.persion_recommend_switch, 6);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.privacy_policy_view, 7);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rightImg, 8);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rightImg2, 9);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rightImg3, 10);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rl_channel_manage, 11);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rl_child_mode, 12);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rlDoClearCache, 13);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rl_favorite, 14);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rl_feed_back, 15);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.rl_go_small_program, 16);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.settings, 17);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_cache_size, 18);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_channel_manage, 19);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_child_mode, 20);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_clear_cache, 21);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_contact, 22);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_contact_qq, 23);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_content_recommend, 24);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_favorite, 25);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_feedback, 26);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_font_size, 27);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_go_small_program, 28);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_mini_program_tip, 29);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_new, 30);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_new_version_tip, 31);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_privacy_policy, 32);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.tv_user_agreement, 33);
        sViewsWithIds.put(com.bravivex.app.video.qu.R.id.user_agreement_view, 34);
    }

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 35 is the root plus the 34 ids; adding an id means raising this count,
        // adding its put above and adding the matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The position of each argument must line up with the parent's parameter list, and each
        // cast must match the real view type; a mismatch throws ClassCastException while the
        // binding is being constructed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Switch) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[34]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Attaches this binding to the root under its own tag key, so
        // DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single bit, and requestRebind below
                // then schedules executeBindings for a later frame.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still pending; it stays true from construction
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the class has no variable fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observable is tracked and every
        // change is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings false for all threads once this
            // binding pass has run.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
