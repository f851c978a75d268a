/*
 * Inflates the video_detail layout with no parent and looks up its views once. It keeps the back,
 * setting and exit controls, the error and loading views, the list and the refresh container in
 * final fields for the video page.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of the video page's layout video_detail. */
public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  public final ImageView backButton;
  public final TextView settingButton;
  public final TextView exitButton;
  public final View errorView;
  public final View loadingView;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each lookup is a plain findViewById with nothing checked, so a field holds null wherever the
   * layout has no view with that id.
   */
  private VideoDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.backButton = rootView.findViewById(R.id.back_button);
    this.settingButton = rootView.findViewById(R.id.setting_button);
    this.exitButton = rootView.findViewById(R.id.exit_button);
    this.errorView = rootView.findViewById(R.id.error_view);
    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached and its XML layout
    // parameters are not applied.
    return new VideoDetailBinding(inflater.inflate(R.layout.video_detail, null, false));
  }
}
