/*
 * Holds the views of the children-mode tip layout. inflate builds that layout with no parent view,
 * and the private constructor looks up each field by id inside it, once. A field stays null if its
 * id is not in the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of activity_child_mode_enter (the program's children-mode tip layout). */
public final class ActivityChildTipBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final View headerLayout;
  public final ImageView backButton;
  public final TextView tvConfirmTip;
  public final TextView actionButton;

  private ActivityChildTipBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.headerLayout = rootView.findViewById(R.id.view_placeholder);
    this.backButton = rootView.findViewById(R.id.iv_title_back);
    // tv_confirm_tip and tv_confirm are separate views: ChildrenModeTest taps tv_confirm_tip to
    // move on and reads the button text from tv_confirm.
    this.tvConfirmTip = rootView.findViewById(R.id.tv_confirm_tip);
    this.actionButton = rootView.findViewById(R.id.tv_confirm);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildTipBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityChildTipBinding(inflater.inflate(R.layout.activity_child_mode_enter, null, false));
  }
}
