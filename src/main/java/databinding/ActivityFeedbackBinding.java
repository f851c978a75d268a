/*
 * Holds the feedback layout's views. inflate builds the layout with no parent, and the private
 * constructor finds each view by id once. It wraps the included title bar in its own
 * LayoutCommonTitleBinding, so the bar's back icon and title are reached through titleBar. Lookups
 * for ids the layout lacks leave those fields null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of activity_feedback. */
public final class ActivityFeedbackBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final View statusBarView;
  public final LayoutCommonTitleBinding titleBar;
  public final View loadingView;
  public final TextView chipFunction;
  public final TextView chipContent;
  public final TextView chipExperience;
  public final TextView chipOther;
  public final EditText etContent;
  public final EditText etContact;
  public final TextView tvTextCount;
  public final TextView tvImageCount;
  public final LinearLayout imageContainer;
  public final View btnAddImage;
  public final View btnSubmit;

  private ActivityFeedbackBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.statusBarView = rootView.findViewById(R.id.statusBarView);
    // title_bar must exist: a null result would reach LayoutCommonTitleBinding, whose constructor
    // calls findViewById on it and throws NullPointerException.
    this.titleBar = new LayoutCommonTitleBinding(rootView.findViewById(R.id.title_bar));
    this.loadingView = rootView.findViewById(R.id.loading_view);
    this.chipFunction = rootView.findViewById(R.id.chipFunction);
    this.chipContent = rootView.findViewById(R.id.chipContent);
    this.chipExperience = rootView.findViewById(R.id.chipExperience);
    this.chipOther = rootView.findViewById(R.id.chipOther);
    this.etContent = rootView.findViewById(R.id.etContent);
    this.etContact = rootView.findViewById(R.id.etContact);
    this.tvTextCount = rootView.findViewById(R.id.tvTextCount);
    this.tvImageCount = rootView.findViewById(R.id.tvImageCount);
    this.imageContainer = rootView.findViewById(R.id.imageContainer);
    this.btnAddImage = rootView.findViewById(R.id.btnAddImage);
    this.btnSubmit = rootView.findViewById(R.id.btnSubmit);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With null as parent, the root's layout attributes are not turned into LayoutParams until the
   * caller attaches the view, for example through setContentView.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityFeedbackBinding(inflater.inflate(R.layout.activity_feedback, null, false));
  }
}
