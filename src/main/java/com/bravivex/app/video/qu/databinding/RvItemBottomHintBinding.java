/*
 * Declares the binding type for rv_item_bottom_hint, which has no view fields. The inflate
 * overloads delegate to ViewDataBinding.inflateInternal with the default component, and bind
 * attaches to a view built from that layout.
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

public abstract class RvItemBottomHintBinding extends ViewDataBinding {

  protected RvItemBottomHintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RvItemBottomHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RvItemBottomHintBinding>inflateInternal(inflater, R.layout.rv_item_bottom_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemBottomHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so parent layout params are not applied and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBottomHintBinding bind(@NonNull View view) {
    // The view must be the root of an rv_item_bottom_hint layout for the cast to hold.
    return (RvItemBottomHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rv_item_bottom_hint);
  }
}
