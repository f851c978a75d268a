/*
 * Holds the privacy settings layout's views. inflate builds the layout without a parent. The
 * private constructor finds each permission row, its status text, the clear-cache button and the
 * status bar view by id, once, and wraps the included title bar in a LayoutCommonTitleBinding. Any
 * id missing from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of activity_privacy_settings. */
public final class ActivityPrivacySettingsBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final View statusBarView;
  public final LayoutCommonTitleBinding titleBar;
  /**
   * The rows and the clear-cache button are typed as plain View, so any view class may stand under
   * those ids; the status fields need TextViews, or their assignment throws ClassCastException.
   */
  public final View rowPhoneState;
  public final View rowStorage;
  public final View rowLocation;
  public final View rowCamera;
  public final View btnClearCache;
  public final TextView tvPhoneStatus;
  public final TextView tvStorageStatus;
  public final TextView tvLocationStatus;
  public final TextView tvCameraStatus;

  private ActivityPrivacySettingsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.statusBarView = rootView.findViewById(R.id.statusBarView);
    // title_bar must be in the layout; otherwise LayoutCommonTitleBinding's constructor throws
    // NullPointerException.
    this.titleBar = new LayoutCommonTitleBinding(rootView.findViewById(R.id.title_bar));
    this.rowPhoneState = rootView.findViewById(R.id.rowPhoneState);
    this.rowStorage = rootView.findViewById(R.id.rowStorage);
    this.rowLocation = rootView.findViewById(R.id.rowLocation);
    this.rowCamera = rootView.findViewById(R.id.rowCamera);
    this.btnClearCache = rootView.findViewById(R.id.btnClearCache);
    this.tvPhoneStatus = rootView.findViewById(R.id.tvPhoneStatus);
    this.tvStorageStatus = rootView.findViewById(R.id.tvStorageStatus);
    this.tvLocationStatus = rootView.findViewById(R.id.tvLocationStatus);
    this.tvCameraStatus = rootView.findViewById(R.id.tvCameraStatus);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityPrivacySettingsBinding(inflater.inflate(R.layout.activity_privacy_settings, null, false));
  }
}
