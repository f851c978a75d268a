/*
 * Types the three-image item layout's binding, exposing nine views as public final fields that the
 * protected constructor fills once. inflate builds the view tree through the data-binding library,
 * either under a parent or detached, and bind wraps a tree that already exists. Each uses the
 * default binding component.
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

public abstract class CpuItemThreepicsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView headerIconUrl;

  @NonNull
  public final android.widget.TextView textView;

  /**
   * imageLeft, imageMid and imageRight share a type, so only constructor position decides which
   * view each field holds.
   */
  @NonNull
  public final android.widget.ImageView imageLeft;

  @NonNull
  public final android.widget.ImageView imageMid;

  @NonNull
  public final android.widget.ImageView imageRight;

  @NonNull
  public final android.widget.TextView bottomFirstText;

  @NonNull
  public final android.widget.TextView bottomSecondText;

  @NonNull
  public final android.widget.ImageView bottomContainerAdlogo;

  @NonNull
  public final android.widget.TextView bottomContainerMislike;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are tracked. It supplies
   * the nine views in the same order in which the fields are declared.
   */
  protected CpuItemThreepicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView headerIconUrl,
      android.widget.TextView textView,
      android.widget.ImageView imageLeft,
      android.widget.ImageView imageMid,
      android.widget.ImageView imageRight,
      android.widget.TextView bottomFirstText,
      android.widget.TextView bottomSecondText,
      android.widget.ImageView bottomContainerAdlogo,
      android.widget.TextView bottomContainerMislike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerIconUrl = headerIconUrl;
    this.textView = textView;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerMislike = bottomContainerMislike;
  }

  @NonNull
  public static CpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CpuItemThreepicsBinding>inflateInternal(inflater, R.layout.cpu_item_threepics, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpuItemThreepicsBinding bind(@NonNull View view) {
    // The library result is cast here, so this throws ClassCastException unless the binding made
    // for R.layout.cpu_item_threepics extends this type.
    return (CpuItemThreepicsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cpu_item_threepics);
  }
}
