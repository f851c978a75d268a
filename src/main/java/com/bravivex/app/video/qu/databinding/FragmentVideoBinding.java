/*
 * Types the video fragment layout's binding, exposing two LinearLayouts, a RelativeLayout
 * container and a TextView as public final fields set once in the protected constructor. inflate
 * builds the tree through the data-binding library with the default component, and bind wraps an
 * existing tree.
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

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.LinearLayout llNoNet;

  @NonNull
  public final android.widget.RelativeLayout cpuVideoContainer;

  @NonNull
  public final android.widget.TextView positiveTextView;

  /**
   * llLoading and llNoNet are both LinearLayouts, so only argument position keeps each field on
   * its own view.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llLoading,
      android.widget.LinearLayout llNoNet,
      android.widget.RelativeLayout cpuVideoContainer,
      android.widget.TextView positiveTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.llNoNet = llNoNet;
    this.cpuVideoContainer = cpuVideoContainer;
    this.positiveTextView = positiveTextView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View view) {
    // Throws ClassCastException if the binding built for R.layout.fragment_video is not a subclass
    // of this type.
    return (FragmentVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video);
  }
}
