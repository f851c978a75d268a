/*
 * Declares the child-mode screen's binding: the web view container, the WebProgress, the title
 * bar, the exit text and a placeholder. ActivityChildModeBindingImpl supplies these views through
 * the protected constructor. The static inflate and bind methods obtain an instance through
 * DataBindingUtil with its default component.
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

public abstract class ActivityChildModeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flWebViewContainer;

  @NonNull
  public final com.bravivex.app.video.qu.weight.WebProgress progress;

  @NonNull
  public final com.bravivex.app.video.qu.weight.TitleBarWhiteDetail titleBar;

  @NonNull
  public final android.widget.TextView tvExitChildMode;

  @NonNull
  public final android.view.View viewPlaceholder;

  protected ActivityChildModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flWebViewContainer,
      com.bravivex.app.video.qu.weight.WebProgress progress,
      com.bravivex.app.video.qu.weight.TitleBarWhiteDetail titleBar,
      android.widget.TextView tvExitChildMode,
      android.view.View viewPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebViewContainer = flWebViewContainer;
    this.progress = progress;
    this.titleBar = titleBar;
    this.tvExitChildMode = tvExitChildMode;
    this.viewPlaceholder = viewPlaceholder;
  }

  @NonNull
  public static ActivityChildModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_child_mode and binds it in one step, returning the binding DataBindingUtil
    // creates for that layout.
    return ViewDataBinding.<ActivityChildModeBinding>inflateInternal(inflater, R.layout.activity_child_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChildModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller is left to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModeBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_child_mode; the cast relies on DataBindingUtil's
    // binding for that layout being of this type.
    return (ActivityChildModeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_child_mode);
  }
}
