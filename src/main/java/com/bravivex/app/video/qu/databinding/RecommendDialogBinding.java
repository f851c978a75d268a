/*
 * Declares the binding type for recommend_dialog and exposes a Switch and two TextViews. The
 * protected constructor stores the views it is handed, the inflate overloads use
 * ViewDataBinding.inflateInternal with the default component, and bind wraps an inflated view.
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

public abstract class RecommendDialogBinding extends ViewDataBinding {
  /**
   * This field and the two TextViews are final and non-null, so they are fixed for the life of the
   * binding.
   */
  @NonNull
  public final android.widget.Switch persionRecommendSwitch;

  @NonNull
  public final android.widget.TextView tvUiCancel;

  @NonNull
  public final android.widget.TextView tvUiConfirm;

  /**
   * The parameter order (switch, cancel, confirm) is what subclasses rely on when they pass views
   * in.
   */
  protected RecommendDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Switch persionRecommendSwitch,
      android.widget.TextView tvUiCancel,
      android.widget.TextView tvUiConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.persionRecommendSwitch = persionRecommendSwitch;
    this.tvUiCancel = tvUiCancel;
    this.tvUiConfirm = tvUiConfirm;
  }

  @NonNull
  public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RecommendDialogBinding>inflateInternal(inflater, R.layout.recommend_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDialogBinding bind(@NonNull View view) {
    return (RecommendDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_dialog);
  }
}
