package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;

/** View binding of fragment_web_page (not in the data-binding mapper); its views are looked up by id. */
public final class FragmentWebPageBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private FragmentWebPageBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentWebPageBinding(inflater.inflate(R.layout.fragment_web_page, null, false));
  }
}
