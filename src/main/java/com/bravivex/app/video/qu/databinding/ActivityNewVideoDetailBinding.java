/*
 * Inflates activity_new_video_detail and looks up five views, a WebView, a ProgressBar, two
 * ImageViews and a plain View, by id once in the private constructor.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;

/** View binding of activity_new_video_detail (not in the data-binding mapper). */
public final class ActivityNewVideoDetailBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  /**
   * Each field is null if the layout lacks its id, as findViewById returns null.
   */
  public final ImageView ivBack;
  public final View roundLayout;
  public final ImageView ivIcon;
  public final ProgressBar progressBar;
  public final WebView webView;

  private ActivityNewVideoDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The field type drives the generic findViewById cast, so a mismatched layout type throws
    // ClassCastException.
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.roundLayout = rootView.findViewById(R.id.roundLayout);
    this.ivIcon = rootView.findViewById(R.id.ivIcon);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.webView = rootView.findViewById(R.id.webView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the caller attaches getRoot() itself.
    return new ActivityNewVideoDetailBinding(inflater.inflate(R.layout.activity_new_video_detail, null, false));
  }
}
