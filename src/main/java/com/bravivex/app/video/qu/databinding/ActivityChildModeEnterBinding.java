/*
 * Holds typed references to the four id-carrying views of the child mode entry layout and builds
 * an instance either by inflating that layout or by binding a view already inflated from it. Both
 * paths go through the library's default binding component, and the concrete subclass fills the
 * final fields through the protected constructor.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravivex.app.video.qu.R;

public abstract class ActivityChildModeEnterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivTitleBack;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvConfirmTip;

  @NonNull
  public final android.view.View viewPlaceholder;

  /**
   * The local field count goes straight to ViewDataBinding, which sizes its tracking of observable
   * fields from it.
   */
  protected ActivityChildModeEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivTitleBack,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvConfirmTip,
      android.view.View viewPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.tvConfirm = tvConfirm;
    this.tvConfirmTip = tvConfirmTip;
    this.viewPlaceholder = viewPlaceholder;
  }

  @NonNull
  public static ActivityChildModeEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityChildModeEnterBinding>inflateInternal(inflater, R.layout.activity_child_mode_enter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChildModeEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModeEnterBinding bind(@NonNull View view) {
    // The library picks the concrete class by layout id, so the view must be the root of
    // activity_child_mode_enter.
    return (ActivityChildModeEnterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_child_mode_enter);
  }
}
