/*
 * Declares the binding type for layout_item_combox, which has no view fields. Inflation goes
 * through ViewDataBinding.inflateInternal with the default binding component, and bind attaches to
 * a view already built from that layout.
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

public abstract class LayoutItemComboxBinding extends ViewDataBinding {

  protected LayoutItemComboxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutItemComboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutItemComboxBinding>inflateInternal(inflater, R.layout.layout_item_combox, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemComboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, leaving the view detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemComboxBinding bind(@NonNull View view) {
    // The view passed in must be the root of a layout_item_combox layout for this cast to succeed.
    return (LayoutItemComboxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_item_combox);
  }
}
