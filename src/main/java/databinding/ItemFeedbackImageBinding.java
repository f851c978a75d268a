/*
 * Binds one image item of the feedback list, the image and its delete control, each found by id
 * once after inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.spgtx.R;

/** View binding of item_feedback_image. */
public final class ItemFeedbackImageBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  public final ImageView ivImage;
  public final View ivDelete;

  private ItemFeedbackImageBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivImage = rootView.findViewById(R.id.ivImage);
    this.ivDelete = rootView.findViewById(R.id.ivDelete);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, inflate adds the item to parent and returns parent itself, so the
    // lookups and getRoot then work on parent. With false, the new item is returned, and parent
    // only supplies its LayoutParams.
    return new ItemFeedbackImageBinding(inflater.inflate(R.layout.item_feedback_image, parent, attachToParent));
  }
}
