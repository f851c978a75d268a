package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravivex.app.video.qu.R;

/** View binding of audit_web_page (not in the data-binding mapper); its views are looked up by id. */
public final class AuditWebPageBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private AuditWebPageBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return new AuditWebPageBinding(inflater.inflate(R.layout.audit_web_page, null, false));
  }
}
