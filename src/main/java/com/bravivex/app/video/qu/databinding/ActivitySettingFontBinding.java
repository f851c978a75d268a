/*
 * Inflates activity_setting_font and resolves twelve views by id in one pass of the private
 * constructor: one View and eleven TextViews. Callers reach the views only through the public
 * final fields and get the root from getRoot().
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;

/**
 * The font size screen: the slider thumb, the step labels 0..3, the preview's large texts and its
 * small texts.
 */
public final class ActivitySettingFontBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View sliderThumb;

  /**
   * The NonNull mark covers every name declared on the line, but findViewById still returns null
   * for an id the layout lacks.
   */
  @NonNull
  public final TextView standardLabel, largeLabel, extraLargeLabel, hugeLabel;

  @NonNull
  public final TextView headlineText, bodyText, detailHeadlineText, detailBodyText;

  @NonNull
  public final TextView captionText, noteText, sourceText;

  /**
   * Each lookup casts to the declared field type, so a layout view of another type throws
   * ClassCastException.
   */
  private ActivitySettingFontBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // sliderThumb is a plain View, so it carries no text and only its position or look can change.
    this.sliderThumb = rootView.findViewById(R.id.slider_thumb);
    this.standardLabel = rootView.findViewById(R.id.standard_label);
    this.largeLabel = rootView.findViewById(R.id.large_label);
    this.extraLargeLabel = rootView.findViewById(R.id.extra_large_label);
    this.hugeLabel = rootView.findViewById(R.id.huge_label);
    this.headlineText = rootView.findViewById(R.id.headline_text);
    this.bodyText = rootView.findViewById(R.id.body_text);
    this.detailHeadlineText = rootView.findViewById(R.id.detail_headline_text);
    this.detailBodyText = rootView.findViewById(R.id.detail_body_text);
    this.captionText = rootView.findViewById(R.id.caption_text);
    this.noteText = rootView.findViewById(R.id.note_text);
    this.sourceText = rootView.findViewById(R.id.source_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params apply only once the caller attaches it.
    return new ActivitySettingFontBinding(inflater.inflate(R.layout.activity_setting_font, null, false));
  }
}
