package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravivex.app.video.qu.R;

public abstract class CpuItemThreepicsBinding extends ViewDataBinding {

  protected CpuItemThreepicsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CpuItemThreepicsBinding>inflateInternal(inflater, R.layout.cpu_item_threepics, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpuItemThreepicsBinding bind(@NonNull View view) {
    return (CpuItemThreepicsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cpu_item_threepics);
  }
}
