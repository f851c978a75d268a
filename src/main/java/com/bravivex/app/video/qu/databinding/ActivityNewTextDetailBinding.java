/*
 * Holds typed references to the views of activity_new_text_detail, among them a WebView, a
 * RecyclerView, a SmartRefreshLayout and a LinearLayout for the loading state, all as final
 * fields. The binding is built either by inflating R.layout.activity_new_text_detail or by
 * attaching to an existing root. The non-deprecated overloads fill in the default component and
 * forward to the deprecated ones, which call into ViewDataBinding.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravivex.app.video.qu.R;

/**
 * Instances come only from inflate or bind, which ask ViewDataBinding for the subclass registered
 * for this layout.
 */
public abstract class ActivityNewTextDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Two parameters share the type LinearLayout and order is positional, so llLoading and titleBar
   * could be swapped without a compile error; each of the other views has a distinct type.
   */
  public ActivityNewTextDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout llLoading, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView title, LinearLayout titleBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.llLoading = llLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityNewTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewTextDetailBinding>inflateInternal(inflater, R.layout.activity_new_text_detail, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToParent false; component may be
    // null and is handed to the library as given.
    return ViewDataBinding.<ActivityNewTextDetailBinding>inflateInternal(inflater, R.layout.activity_new_text_detail, null, false, component);
  }

  public static ActivityNewTextDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewTextDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewTextDetailBinding)bind(component, view, R.layout.activity_new_text_detail);
  }
}
