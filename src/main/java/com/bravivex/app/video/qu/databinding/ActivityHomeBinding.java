/*
 * Gives typed access to the views of the activity_home layout, including the CustomTabLayout and
 * the ViewPager2, and creates the binding from that layout through static inflate and bind
 * factories. The short overloads add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_home.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravivex.app.video.qu.R;
import com.bravivex.app.video.qu.weight.CustomTabLayout;

public abstract class ActivityHomeBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ImageView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final ViewPager2 vpHomePager;

  /**
   * Each view is stored once in a final field and cannot be replaced later, so a fresh instance of
   * the layout needs a new binding.
   */
  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layout2, View lineBottom, ImageView setting, CustomTabLayout tabLayout,
      ImageView title, RelativeLayout titleBar, View viewPlaceholder, ViewPager2 vpHomePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout2 = layout2;
    this.lineBottom = lineBottom;
    this.setting = setting;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleBar = titleBar;
    this.viewPlaceholder = viewPlaceholder;
    this.vpHomePager = vpHomePager;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the inflated root is added to parent; with false, parent still
   * supplies layout params without adding the root, and a null parent leaves the root without
   * them.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.activity_home to this binding type, so the
    // view passed in should be a root inflated from that layout.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
