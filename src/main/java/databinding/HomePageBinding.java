/*
 * Holds the home layout's views. inflate builds home_page without a parent, and the private
 * constructor finds the placeholder, settings button, tab bar and pager by id, once. A field is
 * null if its id is missing from the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drasabex.app.news.spgtx.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of home_page, the drasabex home. */
public final class HomePageBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  public final View placeholder;
  public final TextView settingsButton;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  private HomePageBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.placeholder = rootView.findViewById(R.id.placeholder);
    this.settingsButton = rootView.findViewById(R.id.settings_button);
    // tabLayout and viewPager are exposed as separate fields; nothing here links the tabs to the
    // pages.
    this.tabLayout = rootView.findViewById(R.id.tabLayout);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return new HomePageBinding(inflater.inflate(R.layout.home_page, null, false));
  }
}
