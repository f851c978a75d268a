/*
 * Declares the browser screen's binding as final references to its parts: the back, close and
 * title texts, the swipe-refresh container, the coordinator root, the web view and the binding of
 * the included no-connection layout. Concrete instances come from ActivityBrowserBindingImpl,
 * which passes the views found in the layout into the protected constructor. The static inflate
 * and bind methods obtain an instance through DataBindingUtil with its default component.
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

public abstract class ActivityBrowserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.TextView closeButton;

  /**
   * Holds a binding rather than a view, because the no-connection layout is included and bound on
   * its own.
   */
  @NonNull
  public final NoInternetLayoutBinding placeholderLayout;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.webkit.WebView webView;

  protected ActivityBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView backButton,
      android.widget.TextView closeButton,
      NoInternetLayoutBinding placeholderLayout,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout,
      android.widget.TextView titleView,
      android.webkit.WebView webView) {
    // _localFieldCount is the number of observable fields the binding watches; the Impl passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.placeholderLayout = placeholderLayout;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.webView = webView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityBrowserBinding>inflateInternal(inflater, R.layout.activity_browser, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false give an unattached view tree for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View view) {
    // Casts the binding that DataBindingUtil builds for activity_browser from a view that is
    // already inflated.
    return (ActivityBrowserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_browser);
  }
}
