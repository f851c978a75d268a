/*
 * Exposes fifteen views of the detail page as final fields: title bar controls, a SurfaceView with
 * play, pause, screen and seek controls and two time texts, loading and llNoNet panels, a
 * refreshable RecyclerView and a ConstraintLayout Group. The static factories inflate
 * activity_new_detail or bind an already inflated root, and the library's concrete class passes
 * the views to the protected constructor in parameter order.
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

public abstract class ActivityNewDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView ivIjkPlay;

  @NonNull
  public final android.widget.SeekBar seekIjkBar;

  @NonNull
  public final android.widget.ImageView ivIjkScreen;

  /**
   * The surface a player can draw video frames into; its drawing surface comes and goes with the
   * view's own lifecycle.
   */
  @NonNull
  public final android.view.SurfaceView surface;

  @NonNull
  public final android.widget.LinearLayout llTitleBar;

  @NonNull
  public final android.widget.LinearLayout llNoNet;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.ImageView ivPause;

  @NonNull
  public final android.widget.TextView tvIjkCurrent;

  @NonNull
  public final android.widget.TextView tvIjkDuration;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * toggling it changes all of them at once.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupBottom;

  /**
   * Parameters are matched by position only; four ImageViews, three TextViews and three
   * LinearLayouts share types, so a reordered call compiles and puts views in the wrong fields.
   */
  protected ActivityNewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView back,
      android.widget.TextView title,
      android.widget.ImageView ivIjkPlay,
      android.widget.SeekBar seekIjkBar,
      android.widget.ImageView ivIjkScreen,
      android.view.SurfaceView surface,
      android.widget.LinearLayout llTitleBar,
      android.widget.LinearLayout llNoNet,
      android.widget.LinearLayout llLoading,
      android.widget.ImageView ivPause,
      android.widget.TextView tvIjkCurrent,
      android.widget.TextView tvIjkDuration,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.constraintlayout.widget.Group groupBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
    this.ivIjkPlay = ivIjkPlay;
    this.seekIjkBar = seekIjkBar;
    this.ivIjkScreen = ivIjkScreen;
    this.surface = surface;
    this.llTitleBar = llTitleBar;
    this.llNoNet = llNoNet;
    this.llLoading = llLoading;
    this.ivPause = ivPause;
    this.tvIjkCurrent = tvIjkCurrent;
    this.tvIjkDuration = tvIjkDuration;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.groupBottom = groupBottom;
  }

  @NonNull
  public static ActivityNewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library creates the concrete binding for activity_new_detail and attaches the root to
    // root only if attachToRoot is true.
    return ViewDataBinding.<ActivityNewDetailBinding>inflateInternal(inflater, R.layout.activity_new_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must attach getRoot() itself, for example as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDetailBinding bind(@NonNull View view) {
    // The view must come from activity_new_detail, since the class is chosen by that layout id.
    return (ActivityNewDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_new_detail);
  }
}
