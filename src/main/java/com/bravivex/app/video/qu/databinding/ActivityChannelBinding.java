/*
 * Inflates activity_channel without a parent and keeps its list and action area, each looked up
 * once by findViewById. A field is null if the layout lacks that id.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;

public final class ActivityChannelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View actionLayout;

  private ActivityChannelBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.actionLayout = rootView.findViewById(R.id.actionLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root is left for the caller to attach, and its
    // XML layout parameters are not applied here.
    return new ActivityChannelBinding(inflater.inflate(R.layout.activity_channel, null, false));
  }
}
