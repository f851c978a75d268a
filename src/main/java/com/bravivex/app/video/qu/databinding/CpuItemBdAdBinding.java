/*
 * Binds the cpu_item_bd_ad layout, exposing its FrameLayout container and a plain View as final
 * fields. The binding is created by inflating or binding through static factories, which fall back
 * to the default component.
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

public abstract class CpuItemBdAdBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout cardTtAdContainer;

  @NonNull
  public final View lineBottom;

  /**
   * Only two views are tracked; the first three arguments go to ViewDataBinding, which keeps the
   * root and the local field count.
   */
  public CpuItemBdAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardTtAdContainer, View lineBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTtAdContainer = cardTtAdContainer;
    this.lineBottom = lineBottom;
  }

  @NonNull
  public static CpuItemBdAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CpuItemBdAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false lets the parent supply layout params without
    // adding the root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CpuItemBdAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CpuItemBdAdBinding>inflateInternal(inflater, R.layout.cpu_item_bd_ad, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static CpuItemBdAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CpuItemBdAdBinding>inflateInternal(inflater, R.layout.cpu_item_bd_ad, null, false, component);
  }

  public static CpuItemBdAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CpuItemBdAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class the view belongs to, and the result is
    // then cast to this type.
    return (CpuItemBdAdBinding)bind(component, view, R.layout.cpu_item_bd_ad);
  }
}
