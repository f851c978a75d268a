/*
 * Types the single-image item layout's binding, exposing seven views as public final fields. The
 * protected constructor sets these once from views that a subclass looks up. The inflate overloads
 * build the tree through the data-binding library, and bind wraps an existing tree, each with the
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

public abstract class CpuItemOnepicBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView headerIconUrl;

  @NonNull
  public final android.widget.TextView textView;

  @NonNull
  public final android.widget.ImageView imageCc;

  @NonNull
  public final android.widget.TextView bottomFirstText;

  @NonNull
  public final android.widget.TextView bottomSecondText;

  @NonNull
  public final android.widget.ImageView bottomContainerAdlogo;

  @NonNull
  public final android.widget.TextView bottomContainerMislike;

  /**
   * Takes the views in field order. textView, bottomFirstText, bottomSecondText and
   * bottomContainerMislike are all TextViews, so swapping any of them would still compile but wire
   * the wrong views.
   */
  protected CpuItemOnepicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView headerIconUrl,
      android.widget.TextView textView,
      android.widget.ImageView imageCc,
      android.widget.TextView bottomFirstText,
      android.widget.TextView bottomSecondText,
      android.widget.ImageView bottomContainerAdlogo,
      android.widget.TextView bottomContainerMislike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerIconUrl = headerIconUrl;
    this.textView = textView;
    this.imageCc = imageCc;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerMislike = bottomContainerMislike;
  }

  @NonNull
  public static CpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // params.
    return ViewDataBinding.<CpuItemOnepicBinding>inflateInternal(inflater, R.layout.cpu_item_onepic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no params and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpuItemOnepicBinding bind(@NonNull View view) {
    return (CpuItemOnepicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cpu_item_onepic);
  }
}
