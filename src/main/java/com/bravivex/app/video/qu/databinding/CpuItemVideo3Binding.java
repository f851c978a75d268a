/*
 * Holds typed references to the views of R.layout.cpu_item_video3 and obtains them either by
 * inflating that layout or by attaching to a view already inflated from it. Each public field is
 * assigned once in the constructor and never changes, so callers read views directly instead of
 * searching by id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component-taking versions.
 * Only those versions pass the layout id to ViewDataBinding. The class is abstract; callers
 * receive the concrete binding that ViewDataBinding creates for that layout id.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravivex.app.video.qu.R;

public abstract class CpuItemVideo3Binding extends ViewDataBinding {
  /**
   * Every view field below is final and annotated non-null, so each must be supplied to the
   * constructor and stays the same view for the life of this binding.
   */
  @NonNull
  public final TextView bottom00firstText;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView bottomContainerAdlogo;

  @NonNull
  public final TextView bottomContainerMislike;

  @NonNull
  public final TextView bottomContainerPitLocation;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final LinearLayout bottomInfoContainer;

  @NonNull
  public final TextView bottomSecondText;

  @NonNull
  public final RelativeLayout clVideoContainer;

  @NonNull
  public final ShapeableImageView headerIconUrl;

  @NonNull
  public final ImageView ivVideoPlayIcon;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final ConstraintLayout videoContainer;

  /**
   * Views arrive in the alphabetical order of the field names, not in layout order.
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
   * it.
   */
  public CpuItemVideo3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottom00firstText, LinearLayout bottomContainer, ImageView bottomContainerAdlogo,
      TextView bottomContainerMislike, TextView bottomContainerPitLocation, TextView bottomFirstText,
      LinearLayout bottomInfoContainer, TextView bottomSecondText, RelativeLayout clVideoContainer,
      ShapeableImageView headerIconUrl, ImageView ivVideoPlayIcon, ImageView ivVideoThumb,
      TextView textView, TextView tvVideoDuration, ConstraintLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom00firstText = bottom00firstText;
    this.bottomContainer = bottomContainer;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerMislike = bottomContainerMislike;
    this.bottomContainerPitLocation = bottomContainerPitLocation;
    this.bottomFirstText = bottomFirstText;
    this.bottomInfoContainer = bottomInfoContainer;
    this.bottomSecondText = bottomSecondText;
    this.clVideoContainer = clVideoContainer;
    this.headerIconUrl = headerIconUrl;
    this.ivVideoPlayIcon = ivVideoPlayIcon;
    this.ivVideoThumb = ivVideoThumb;
    this.textView = textView;
    this.tvVideoDuration = tvVideoDuration;
    this.videoContainer = videoContainer;
  }

  /**
   * Uses the default component; root supplies layout parameters and attachToRoot decides whether
   * the new view is added to it, as with LayoutInflater.inflate.
   */
  @NonNull
  public static CpuItemVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new view takes no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static CpuItemVideo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the overload below. Both hand R.layout.cpu_item_video3 to
   * inflateInternal, so that id is the only link between this class and its layout.
   */
  @Deprecated
  @NonNull
  public static CpuItemVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CpuItemVideo3Binding>inflateInternal(inflater, R.layout.cpu_item_video3, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument version called with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static CpuItemVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CpuItemVideo3Binding>inflateInternal(inflater, R.layout.cpu_item_video3, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.cpu_item_video3, using the default component.
   */
  public static CpuItemVideo3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so ViewDataBinding can produce the binding for cpu_item_video3, which is
   * then cast to this type.
   */
  @Deprecated
  public static CpuItemVideo3Binding bind(@NonNull View view, @Nullable Object component) {
    return (CpuItemVideo3Binding)bind(component, view, R.layout.cpu_item_video3);
  }
}
