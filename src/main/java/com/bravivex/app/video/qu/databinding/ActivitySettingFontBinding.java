package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;

/**
 * The font size screen. d: the slider thumb; e, f, w, y: the step labels 0..3; g, v, u, t: the
 * preview's large texts; r, x, s: its small texts.
 */
public final class ActivitySettingFontBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View d;

  @NonNull
  public final TextView e, f, w, y;

  @NonNull
  public final TextView g, v, u, t;

  @NonNull
  public final TextView r, x, s;

  private ActivitySettingFontBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.d = rootView.findViewById(R.id.slider_thumb);
    this.e = rootView.findViewById(R.id.standard_label);
    this.f = rootView.findViewById(R.id.large_label);
    this.w = rootView.findViewById(R.id.extra_large_label);
    this.y = rootView.findViewById(R.id.huge_label);
    this.g = rootView.findViewById(R.id.headline_text);
    this.v = rootView.findViewById(R.id.body_text);
    this.u = rootView.findViewById(R.id.detail_headline_text);
    this.t = rootView.findViewById(R.id.detail_body_text);
    this.r = rootView.findViewById(R.id.caption_text);
    this.x = rootView.findViewById(R.id.note_text);
    this.s = rootView.findViewById(R.id.source_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivitySettingFontBinding(inflater.inflate(R.layout.activity_setting_font, null, false));
  }
}
