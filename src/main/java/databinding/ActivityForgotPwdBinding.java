/*
 * Holds the forgotten-password layout's views, found by id once in the private constructor after
 * inflate builds the layout without a parent. A field stays null if the layout has no view with
 * its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of activity_child_forgot_password (the program's forgotten-password layout). */
public final class ActivityForgotPwdBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final View headerLayout;
  public final ImageView backButton;
  public final TextView guideText;
  public final TextView enterButton;

  private ActivityForgotPwdBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.headerLayout = rootView.findViewById(R.id.view_placeholder);
    this.backButton = rootView.findViewById(R.id.iv_title_back);
    // ChildrenModeTest reads the guide text from tv_find_app and clicks tv_confirm on this page to
    // leave children mode.
    this.guideText = rootView.findViewById(R.id.tv_find_app);
    this.enterButton = rootView.findViewById(R.id.tv_confirm);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityForgotPwdBinding(inflater.inflate(R.layout.activity_child_forgot_password, null, false));
  }
}
