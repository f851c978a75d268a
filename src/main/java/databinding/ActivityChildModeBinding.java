/*
 * Binds the activity_child_mode layout. inflate inflates it without a parent, and the private
 * constructor looks up each view by id once and keeps it in a public field. getRoot returns the
 * inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of activity_child_mode (the program's children-mode layout). */
public final class ActivityChildModeBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final View headerLayout;
  public final com.bravivex.app.video.qu.weight.TitleBarWhiteDetail fontView;
  public final com.bravivex.app.video.qu.weight.WebProgress progressBar;
  public final FrameLayout flWebViewContainer;
  public final TextView quitButton;

  private ActivityChildModeBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The field names differ from the ids: headerLayout is view_placeholder, fontView is titleBar,
    // and quitButton is tv_exit_child_mode.
    this.headerLayout = rootView.findViewById(R.id.view_placeholder);
    this.fontView = rootView.findViewById(R.id.titleBar);
    this.progressBar = rootView.findViewById(R.id.progress);
    this.flWebViewContainer = rootView.findViewById(R.id.fl_web_view_container);
    this.quitButton = rootView.findViewById(R.id.tv_exit_child_mode);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the layout params written on the XML root are not applied here.
    return new ActivityChildModeBinding(inflater.inflate(R.layout.activity_child_mode, null, false));
  }
}
