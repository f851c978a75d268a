/*
 * Binds the shared title bar from a view that is already inflated. The package-private
 * constructor, used by the feedback and privacy settings bindings, finds the back icon and title
 * by id inside the given root.
 */
package databinding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of layout_common_title (the title bar that activity_feedback and activity_privacy_settings include). */
public final class LayoutCommonTitleBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final ImageView ivBack;
  public final TextView tvTitle;

  LayoutCommonTitleBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
