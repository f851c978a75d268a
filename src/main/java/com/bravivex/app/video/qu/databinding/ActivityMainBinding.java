/*
 * Exposes the main list screen's five views as final fields: a RecyclerView, a SmartRefreshLayout,
 * two LinearLayouts and a TopRefreshView. The binding is created by inflating activity_main or by
 * binding its already inflated root, and either way the concrete subclass supplies the views.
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

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.LinearLayout llNoNet;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final com.bravivex.app.video.qu.weight.TopRefreshView topRefreshView;

  /**
   * The views arrive in a fixed order from the subclass; because both LinearLayout parameters
   * share a type, swapping them at the call site compiles but crosses llNoNet and llLoading.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.LinearLayout llNoNet,
      android.widget.LinearLayout llLoading,
      com.bravivex.app.video.qu.weight.TopRefreshView topRefreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.llNoNet = llNoNet;
    this.llLoading = llLoading;
    this.topRefreshView = topRefreshView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates activity_main through DataBindingUtil and returns the binding the
    // library creates for it; the view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // Works only on a view inflated from activity_main, since the library chooses the class by
    // that layout id.
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
