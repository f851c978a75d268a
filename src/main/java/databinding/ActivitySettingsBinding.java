/*
 * Holds the settings layout's two views. inflate builds settings_activity2 without a parent, and
 * the private constructor finds the header placeholder and the title bar by id, once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of settings_activity2 (the program's settings layout). */
public final class ActivitySettingsBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final View headerLayout;
  public final com.bravivex.app.video.qu.weight.TitleBarWhiteDetail titleBar;

  private ActivitySettingsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.headerLayout = rootView.findViewById(R.id.view_placeholder);
    // The view under titleBar must be a TitleBarWhiteDetail, or this assignment throws
    // ClassCastException; a missing id leaves the field null.
    this.titleBar = rootView.findViewById(R.id.titleBar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivitySettingsBinding(inflater.inflate(R.layout.settings_activity2, null, false));
  }
}
