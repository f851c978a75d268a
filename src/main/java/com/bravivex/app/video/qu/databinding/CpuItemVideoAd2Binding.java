/*
 * Holds typed references to six views of R.layout.cpu_item_video_ad_2 and obtains them by
 * inflating that layout or by attaching to a view already inflated from it. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * component-taking ones, which alone pass the layout id to ViewDataBinding.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravivex.app.video.qu.R;

public abstract class CpuItemVideoAd2Binding extends ViewDataBinding {
  /**
   * Each field is final, non-null and set once by the constructor. ccc is a CardView and textView
   * a TextView.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CardView ccc;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final ConstraintLayout videoContainer;

  /**
   * Parameters follow the alphabetical order of the field names; _localFieldCount is passed
   * through to ViewDataBinding unchanged.
   */
  public CpuItemVideoAd2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, CardView ccc, ImageView ivVideoThumb, TextView textView,
      TextView tvVideoDuration, ConstraintLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.ccc = ccc;
    this.ivVideoThumb = ivVideoThumb;
    this.textView = textView;
    this.tvVideoDuration = tvVideoDuration;
    this.videoContainer = videoContainer;
  }

  /**
   * Uses the default component; root supplies layout parameters and attachToRoot decides whether
   * the new view is added to it.
   */
  @NonNull
  public static CpuItemVideoAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static CpuItemVideoAd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This and the next overload both end in inflateInternal with R.layout.cpu_item_video_ad_2.
   */
  @Deprecated
  @NonNull
  public static CpuItemVideoAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CpuItemVideoAd2Binding>inflateInternal(inflater, R.layout.cpu_item_video_ad_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CpuItemVideoAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CpuItemVideoAd2Binding>inflateInternal(inflater, R.layout.cpu_item_video_ad_2, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.cpu_item_video_ad_2, using the default component.
   */
  public static CpuItemVideoAd2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CpuItemVideoAd2Binding bind(@NonNull View view, @Nullable Object component) {
    return (CpuItemVideoAd2Binding)bind(component, view, R.layout.cpu_item_video_ad_2);
  }
}
