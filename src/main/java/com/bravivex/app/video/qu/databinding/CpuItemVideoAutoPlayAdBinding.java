/*
 * Wraps the auto-play video ad item layout without the data-binding library. inflate builds the
 * tree under a parent without attaching it. The constructor finds the TextView and VideoView by id
 * once and keeps them for callers.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;

/** View binding of cpu_item_video_auto_play_ad (not in the data-binding mapper). */
public final class CpuItemVideoAutoPlayAdBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  /**
   * Filled by findViewById, so the field is null if the inflated layout lacks that id.
   */
  public final TextView textView;
  public final VideoView surface;

  private CpuItemVideoAutoPlayAdBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.textView = rootView.findViewById(R.id.textView);
    this.surface = rootView.findViewById(R.id.surface);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CpuItemVideoAutoPlayAdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    return new CpuItemVideoAutoPlayAdBinding(inflater.inflate(R.layout.cpu_item_video_auto_play_ad, parent, false));
  }
}
