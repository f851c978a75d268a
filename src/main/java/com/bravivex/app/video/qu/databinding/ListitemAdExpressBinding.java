/*
 * Exposes a plain View and a FrameLayout from the listitem_ad_express layout, with the usual
 * static inflate and bind factories. All of the factories pass R.layout.listitem_ad_express to
 * ViewDataBinding.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravivex.app.video.qu.R;

public abstract class ListitemAdExpressBinding extends ViewDataBinding {

  @NonNull
  public final View lineBottom;

  @NonNull
  public final FrameLayout listitemAdExpress;

  /**
   * Parameter order is lineBottom first, then the FrameLayout, which is the reverse of
   * CpuItemBdAdBinding's constructor, so code that handles both must not assume matching
   * positions.
   */
  public ListitemAdExpressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineBottom, FrameLayout listitemAdExpress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineBottom = lineBottom;
    this.listitemAdExpress = listitemAdExpress;
  }

  @NonNull
  public static ListitemAdExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload with
    // DataBindingUtil.getDefaultComponent(); that overload inflates without a parent and returns a
    // detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemAdExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAdExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ListitemAdExpressBinding>inflateInternal(inflater, R.layout.listitem_ad_express, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ListitemAdExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListitemAdExpressBinding>inflateInternal(inflater, R.layout.listitem_ad_express, null, false, component);
  }

  public static ListitemAdExpressBinding bind(@NonNull View view) {
    // The view should be the root inflated from listitem_ad_express, because the binding is looked
    // up by that layout id and then cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemAdExpressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemAdExpressBinding)bind(component, view, R.layout.listitem_ad_express);
  }
}
