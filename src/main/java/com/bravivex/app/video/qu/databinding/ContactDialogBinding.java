/*
 * Types the contact_dialog layout's binding, which declares no view fields. Its inflate overloads
 * create the tree through the data-binding library with the default component, and bind attaches a
 * binding to views already in place.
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

public abstract class ContactDialogBinding extends ViewDataBinding {

  protected ContactDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout params.
    return ViewDataBinding.<ContactDialogBinding>inflateInternal(inflater, R.layout.contact_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View view) {
    return (ContactDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.contact_dialog);
  }
}
