/*
 * Gives typed, final access to the many views of the settings_fragment layout: row containers
 * typed as RelativeLayout or ConstraintLayout, labels and values as TextView, images as ImageView,
 * plus a Switch and a FrameLayout. Instances are made only through static factories. The inflate
 * overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind, both with R.layout.settings_fragment. The non-deprecated forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravivex.app.video.qu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravivex.app.video.qu.R;

/**
 * Abstract; the factories return whichever subclass the library holds for this layout id.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clDoUpgradeVersion;

  @NonNull
  public final TextView fontText;

  @NonNull
  public final RelativeLayout fontsize;

  @NonNull
  public final ImageView ivClearCacheRightArrow;

  @NonNull
  public final ImageView ivUpdatePoint;

  /**
   * Typed as the platform android.widget.Switch, not an AndroidX switch, so code that reads or
   * sets its state uses the framework Switch API.
   */
  @NonNull
  public final Switch persionRecommendSwitch;

  @NonNull
  public final RelativeLayout privacyPolicyView;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final ImageView rightImg2;

  @NonNull
  public final ImageView rightImg3;

  @NonNull
  public final RelativeLayout rlChannelManage;

  @NonNull
  public final RelativeLayout rlChildMode;

  @NonNull
  public final RelativeLayout rlDoClearCache;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final RelativeLayout rlFeedBack;

  /**
   * Carries the rl prefix yet is typed ConstraintLayout, so it must be referenced or cast as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rlGoSmallProgram;

  @NonNull
  public final FrameLayout settings;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvChannelManage;

  @NonNull
  public final TextView tvChildMode;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactQq;

  @NonNull
  public final TextView tvContentRecommend;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvGoSmallProgram;

  @NonNull
  public final TextView tvMiniProgramTip;

  /**
   * Typed ImageView despite the tv prefix, so treating it as a TextView, for example by calling
   * setText, would not compile.
   */
  @NonNull
  public final ImageView tvNew;

  @NonNull
  public final TextView tvNewVersionTip;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final RelativeLayout userAgreementView;

  /**
   * Takes 34 views by position, 16 of them TextViews, 8 RelativeLayouts and 6 ImageViews. Any
   * added or reordered parameter must keep every caller's argument order in step, or views end up
   * in the wrong fields with no compile error.
   */
  public SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDoUpgradeVersion, TextView fontText, RelativeLayout fontsize,
      ImageView ivClearCacheRightArrow, ImageView ivUpdatePoint, Switch persionRecommendSwitch,
      RelativeLayout privacyPolicyView, ImageView rightImg, ImageView rightImg2,
      ImageView rightImg3, RelativeLayout rlChannelManage, RelativeLayout rlChildMode,
      RelativeLayout rlDoClearCache, RelativeLayout rlFavorite, RelativeLayout rlFeedBack,
      ConstraintLayout rlGoSmallProgram, FrameLayout settings, TextView tvCacheSize,
      TextView tvChannelManage, TextView tvChildMode, TextView tvClearCache, TextView tvContact,
      TextView tvContactQq, TextView tvContentRecommend, TextView tvFavorite, TextView tvFeedback,
      TextView tvFontSize, TextView tvGoSmallProgram, TextView tvMiniProgramTip, ImageView tvNew,
      TextView tvNewVersionTip, TextView tvPrivacyPolicy, TextView tvUserAgreement,
      RelativeLayout userAgreementView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDoUpgradeVersion = clDoUpgradeVersion;
    this.fontText = fontText;
    this.fontsize = fontsize;
    this.ivClearCacheRightArrow = ivClearCacheRightArrow;
    this.ivUpdatePoint = ivUpdatePoint;
    this.persionRecommendSwitch = persionRecommendSwitch;
    this.privacyPolicyView = privacyPolicyView;
    this.rightImg = rightImg;
    this.rightImg2 = rightImg2;
    this.rightImg3 = rightImg3;
    this.rlChannelManage = rlChannelManage;
    this.rlChildMode = rlChildMode;
    this.rlDoClearCache = rlDoClearCache;
    this.rlFavorite = rlFavorite;
    this.rlFeedBack = rlFeedBack;
    this.rlGoSmallProgram = rlGoSmallProgram;
    this.settings = settings;
    this.tvCacheSize = tvCacheSize;
    this.tvChannelManage = tvChannelManage;
    this.tvChildMode = tvChildMode;
    this.tvClearCache = tvClearCache;
    this.tvContact = tvContact;
    this.tvContactQq = tvContactQq;
    this.tvContentRecommend = tvContentRecommend;
    this.tvFavorite = tvFavorite;
    this.tvFeedback = tvFeedback;
    this.tvFontSize = tvFontSize;
    this.tvGoSmallProgram = tvGoSmallProgram;
    this.tvMiniProgramTip = tvMiniProgramTip;
    this.tvNew = tvNew;
    this.tvNewVersionTip = tvNewVersionTip;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.userAgreementView = userAgreementView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToParent false; the three-argument form with a
    // container lets that container supply the root's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // component is passed on as given; when it comes from getDefaultComponent, it is whatever
    // DataBindingUtil currently holds as its default, which may be null.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a root that is already inflated instead of inflating one; the layout id must match the
    // layout the view came from for the cast to this type to hold.
    return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
  }
}
