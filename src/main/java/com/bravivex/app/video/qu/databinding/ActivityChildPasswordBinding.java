/*
 * Exposes the views of the activity_child_password layout as typed final fields, and builds the
 * binding either by inflating that layout or by binding a root that is already inflated. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_child_password,
 * and each bind overload ends in ViewDataBinding.bind with the same id. Overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.bravivex.app.video.qu.R;

/**
 * Abstract, so code never constructs it directly; the inflate and bind factories return the
 * concrete subclass that the data binding library picks for this layout id.
 */
public abstract class ActivityChildPasswordBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final MNPasswordEditText mnPwd;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPlaceholder;

  /**
   * Arguments are matched by position and four of them are TextViews, so swapping two would still
   * compile but bind the wrong views; the first three go to ViewDataBinding, which keeps the root.
   */
  public ActivityChildPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBack, MNPasswordEditText mnPwd, TextView tvConfirm, TextView tvContent,
      TextView tvForgetPwd, TextView tvTitle, View viewPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.mnPwd = mnPwd;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTitle = tvTitle;
    this.viewPlaceholder = viewPlaceholder;
  }

  @NonNull
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the root comes back detached and the
    // caller must set it as content or add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityChildPasswordBinding>inflateInternal(inflater, R.layout.activity_child_password, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChildPasswordBinding>inflateInternal(inflater, R.layout.activity_child_password, null, false, component);
  }

  public static ActivityChildPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChildPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChildPasswordBinding)bind(component, view, R.layout.activity_child_password);
  }
}
