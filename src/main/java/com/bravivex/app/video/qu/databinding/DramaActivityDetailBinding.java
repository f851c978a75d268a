/*
 * Holds typed references to the fifteen views of R.layout.drama_activity_detail: the LinearLayout
 * blockView, eight Button fields, four EditText fields, the FrameLayout flContainer and the
 * TextView tvInfo. It obtains them by inflating that layout or by attaching to a view already
 * inflated from it. The public fields are assigned once in the constructor and stay fixed. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated component-taking ones, which are the only places that name the layout id.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravivex.app.video.qu.R;

public abstract class DramaActivityDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final, non-null and set only by the constructor.
   */
  @NonNull
  public final LinearLayout blockView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnGoMsec;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnOpenDramaGallery;

  @NonNull
  public final Button btnSetDramaSpeed;

  @NonNull
  public final Button btnSetSingleSpeed;

  @NonNull
  public final Button btnUnlock;

  /**
   * changeVideo is a Button like the btn fields above it.
   */
  @NonNull
  public final Button changeVideo;

  /**
   * The four EditText fields are exposed as widgets, not values, so callers read the current text
   * from the widget itself.
   */
  @NonNull
  public final EditText etDramaIndex;

  @NonNull
  public final EditText etDramaMsec;

  @NonNull
  public final EditText etDramaSpeed;

  @NonNull
  public final EditText etSingleSpeed;

  /**
   * The binding only hands out flContainer and puts nothing into it.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvInfo;

  /**
   * Parameters follow the alphabetical order of the field names, which puts changeVideo after the
   * btn fields. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public DramaActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blockView, Button btnGo, Button btnGoMsec, Button btnLeave,
      Button btnOpenDramaGallery, Button btnSetDramaSpeed, Button btnSetSingleSpeed,
      Button btnUnlock, Button changeVideo, EditText etDramaIndex, EditText etDramaMsec,
      EditText etDramaSpeed, EditText etSingleSpeed, FrameLayout flContainer, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockView = blockView;
    this.btnGo = btnGo;
    this.btnGoMsec = btnGoMsec;
    this.btnLeave = btnLeave;
    this.btnOpenDramaGallery = btnOpenDramaGallery;
    this.btnSetDramaSpeed = btnSetDramaSpeed;
    this.btnSetSingleSpeed = btnSetSingleSpeed;
    this.btnUnlock = btnUnlock;
    this.changeVideo = changeVideo;
    this.etDramaIndex = etDramaIndex;
    this.etDramaMsec = etDramaMsec;
    this.etDramaSpeed = etDramaSpeed;
    this.etSingleSpeed = etSingleSpeed;
    this.flContainer = flContainer;
    this.tvInfo = tvInfo;
  }

  /**
   * Uses the default component; root supplies layout parameters and attachToRoot decides whether
   * the new view is added to it.
   */
  @NonNull
  public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This and the next overload both end in inflateInternal with R.layout.drama_activity_detail.
   */
  @Deprecated
  @NonNull
  public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DramaActivityDetailBinding>inflateInternal(inflater, R.layout.drama_activity_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DramaActivityDetailBinding>inflateInternal(inflater, R.layout.drama_activity_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.drama_activity_detail, using the default
   * component.
   */
  public static DramaActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so ViewDataBinding can produce the binding for drama_activity_detail,
   * which is then cast to this type.
   */
  @Deprecated
  public static DramaActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DramaActivityDetailBinding)bind(component, view, R.layout.drama_activity_detail);
  }
}
