/*
 * Holds the font setting layout's views. They are found by id once in the private constructor,
 * after inflate builds the layout with no parent. They include two tab icons with their list and
 * detail previews, the slider thumb, the four size labels and the preview texts. Fields whose ids
 * the layout lacks are null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of activity_setting_font for the drasabex font screen (its circle1-4 and text1-4 are looked up by id). */
public final class ActivitySettingFontBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  /**
   * The ImageView and TextView fields need views of those classes under their ids, or the
   * assignment throws ClassCastException; the View-typed fields take any view.
   */
  public final ImageView listTabIcon, detailTabIcon;
  public final View listPreview, detailPreview, sliderThumb, backButton, confirmButton;
  public final TextView standardLabel, largeLabel, extraLargeLabel, hugeLabel;
  public final TextView headlineText, bodyText, detailHeadlineText, detailBodyText;
  public final TextView captionText, noteText, sourceText;

  /**
   * No lookup depends on another, so the order of these assignments does not matter. Each one
   * searches the whole tree under rootView and takes the first match for its id.
   */
  private ActivitySettingFontBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.listTabIcon = rootView.findViewById(R.id.list_tab_icon);
    this.detailTabIcon = rootView.findViewById(R.id.detail_tab_icon);
    this.listPreview = rootView.findViewById(R.id.list_preview);
    this.detailPreview = rootView.findViewById(R.id.detail_preview);
    this.sliderThumb = rootView.findViewById(R.id.slider_thumb);
    this.backButton = rootView.findViewById(R.id.back_button);
    this.confirmButton = rootView.findViewById(R.id.confirm_button);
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
    return new ActivitySettingFontBinding(inflater.inflate(R.layout.activity_setting_font, null, false));
  }
}
