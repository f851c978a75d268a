/*
 * Types the binding of the audio_type layout, which has no view fields. inflate creates the view
 * tree through the data-binding library and can attach it to a parent, while bind wraps a tree
 * inflated elsewhere. Each uses the default binding component.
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

public abstract class AudioTypeBinding extends ViewDataBinding {

  protected AudioTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AudioTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AudioTypeBinding>inflateInternal(inflater, R.layout.audio_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioTypeBinding bind(@NonNull View view) {
    // The cast throws ClassCastException unless the binding the library builds for
    // R.layout.audio_type is a subclass of this type.
    return (AudioTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.audio_type);
  }
}
