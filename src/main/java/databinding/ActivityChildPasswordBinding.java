/*
 * Holds the views of the password screen's layout. Each view is looked up once by id from the
 * inflated root. inflate builds the layout with no parent, and the private constructor fills every
 * field, so a binding can only be made through inflate. findViewById returns null for an id the
 * layout lacks, so any of these fields may be null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of activity_child_password (the program's password layout). */
public final class ActivityChildPasswordBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final View headerLayout;
  public final ImageView backButton;
  public final TextView titleText;
  public final TextView tipText;
  /**
   * The view under mn_pwd must be an MNPasswordEditText, or this assignment throws
   * ClassCastException.
   */
  public final com.maning.pswedittextlibrary.MNPasswordEditText mnPwd;
  public final TextView forgotText;
  public final TextView confirmButton;

  private ActivityChildPasswordBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.headerLayout = rootView.findViewById(R.id.view_placeholder);
    this.backButton = rootView.findViewById(R.id.iv_title_back);
    this.titleText = rootView.findViewById(R.id.tvTitle);
    this.tipText = rootView.findViewById(R.id.tv_content);
    this.mnPwd = rootView.findViewById(R.id.mn_pwd);
    this.forgotText = rootView.findViewById(R.id.tv_forget_pwd);
    this.confirmButton = rootView.findViewById(R.id.tv_confirm);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityChildPasswordBinding(inflater.inflate(R.layout.activity_child_password, null, false));
  }
}
