/*
 * Holds the article page's views. inflate builds the content layout without a parent. The private
 * constructor finds the back icon, the font setting entry, the refresh layout with its list, and
 * the loading and empty views by id, once. Ids the layout lacks leave their fields null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of the article page's layout content. */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  public final ImageView back;
  public final TextView fontSetting;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final View loadingView;
  public final View emptyView;

  private ContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.back = rootView.findViewById(R.id.back);
    this.fontSetting = rootView.findViewById(R.id.font_setting);
    // refreshLayout and recyclerView are each looked up from rootView, not from one another, so
    // the list is found wherever it sits in the tree.
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.emptyView = rootView.findViewById(R.id.emptyView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return new ContentBinding(inflater.inflate(R.layout.content, null, false));
  }
}
