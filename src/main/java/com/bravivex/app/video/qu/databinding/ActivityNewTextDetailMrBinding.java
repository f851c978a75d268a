/*
 * Inflates activity_new_text_detail_mr and resolves seven views by id at construction, among them
 * a WebView, a ProgressBar and a RecyclerView inside the refresh layout's reach. The private
 * constructor makes inflate the only entry point.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of activity_new_text_detail_mr: the other version's form of
 * ActivityNewTextDetailBinding (NewTextDetailActivityMr); not in the data-binding mapper.
 */
public final class ActivityNewTextDetailMrBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  /**
   * Any of these is null if its id is absent from the layout, since findViewById returns null
   * then.
   */
  public final ImageView ivBack;
  public final View roundLayout;
  public final ImageView ivIcon;
  public final ProgressBar progressBar;
  public final WebView webView;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;

  private ActivityNewTextDetailMrBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The generic findViewById infers the field type, so a layout view of another type throws
    // ClassCastException.
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.roundLayout = rootView.findViewById(R.id.roundLayout);
    this.ivIcon = rootView.findViewById(R.id.ivIcon);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.webView = rootView.findViewById(R.id.webView);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTextDetailMrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so getRoot() must be attached by the caller.
    return new ActivityNewTextDetailMrBinding(inflater.inflate(R.layout.activity_new_text_detail_mr, null, false));
  }
}
