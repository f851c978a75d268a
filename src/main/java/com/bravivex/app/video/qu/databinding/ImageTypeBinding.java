/*
 * Declares the binding type for image_type and exposes no views. Both inflate overloads delegate
 * to ViewDataBinding.inflateInternal with the default binding component, and bind attaches a
 * binding to an existing view.
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravivex.app.video.qu.R;

public abstract class ImageTypeBinding extends ViewDataBinding {

  protected ImageTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ImageTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ImageTypeBinding>inflateInternal(inflater, R.layout.image_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTypeBinding bind(@NonNull View view) {
    // The cast relies on the view being the root of an image_type layout.
    return (ImageTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_type);
  }
}
