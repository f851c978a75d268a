/*
 * Declares the binding type for item_test2, with no view fields. The inflate overloads use
 * ViewDataBinding.inflateInternal and the default component, and bind wraps a view that is already
 * inflated.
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

public abstract class ItemTest2Binding extends ViewDataBinding {

  protected ItemTest2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTest2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTest2Binding>inflateInternal(inflater, R.layout.item_test2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTest2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so no parent layout params apply and the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTest2Binding bind(@NonNull View view) {
    return (ItemTest2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_test2);
  }
}
