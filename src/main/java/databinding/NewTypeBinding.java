/*
 * Holds a channel page's views. inflate builds new_type, optionally under a parent. The private
 * constructor finds the refresh layout, list, loading and error views and the back-to-top
 * animation by id, once. Ids the layout lacks leave their fields null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drasabex.app.news.spgtx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of new_type, a drasabex channel page. */
public final class NewTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final View loadingView;
  public final View errorView;
  public final LottieAnimationView backTopView;

  private NewTypeBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.errorView = rootView.findViewById(R.id.error_view);
    this.backTopView = rootView.findViewById(R.id.back_top_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null. When attachToParent is true, inflate returns parent itself, so the
    // fields are then looked up in parent and getRoot returns it.
    return new NewTypeBinding(inflater.inflate(R.layout.new_type, parent, attachToParent));
  }
}
