/*
 * Declares the binding type for no_internet_layout and exposes one view, container. Inflation goes
 * through ViewDataBinding.inflateInternal with the default binding component, and bind wraps a
 * view that is already inflated.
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

public abstract class NoInternetLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so callers can reach this view directly
   * after inflation.
   */
  @NonNull
  public final android.view.View container;

  protected NoInternetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static NoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NoInternetLayoutBinding>inflateInternal(inflater, R.layout.no_internet_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetLayoutBinding bind(@NonNull View view) {
    // Expects the root view of a no_internet_layout layout; the result is cast to this type.
    return (NoInternetLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.no_internet_layout);
  }
}
