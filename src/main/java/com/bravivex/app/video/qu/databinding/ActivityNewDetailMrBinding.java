/*
 * Looks up eleven views by id once, right after inflation, and keeps them beside the root in
 * public final fields, among them a VideoView from the doikki player library, the adContainer
 * FrameLayout and a SmartRefreshLayout. The constructor is private, so inflate is the only way to
 * get an instance.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * View binding of activity_new_detail_mr: the other version's form of the video page's binding
 * (NewDetailActivityMr, AuditDetailActivityMr); not in the data-binding mapper.
 */
public final class ActivityNewDetailMrBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  /**
   * These fields carry no NonNull mark, because findViewById returns null for an id that the
   * layout lacks.
   */
  public final ImageView ivBack;
  public final TextView tvTitle;
  public final FrameLayout adContainer;
  public final VideoView videoView;
  public final TextView btnAction;
  public final LinearLayout retryLayout;
  public final TextView moreButton;
  public final LinearLayout loadingLayout;
  public final NestedScrollView scrollView;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;

  private ActivityNewDetailMrBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The generic findViewById casts to the field's type at assignment, so a type mismatch in the
    // layout throws ClassCastException here.
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.adContainer = rootView.findViewById(R.id.adContainer);
    // Only the reference is taken; starting and releasing the player are left to the code that
    // owns this binding.
    this.videoView = rootView.findViewById(R.id.videoView);
    this.btnAction = rootView.findViewById(R.id.btnAction);
    this.retryLayout = rootView.findViewById(R.id.retryLayout);
    this.moreButton = rootView.findViewById(R.id.moreButton);
    this.loadingLayout = rootView.findViewById(R.id.loadingLayout);
    this.scrollView = rootView.findViewById(R.id.scrollView);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the inflated root, which the caller sets as content or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityNewDetailMrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attaching means the root's own layout params are not
    // applied until it is added somewhere.
    return new ActivityNewDetailMrBinding(inflater.inflate(R.layout.activity_new_detail_mr, null, false));
  }
}
