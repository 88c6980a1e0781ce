/*
 * Exposes twelve child views of the battery-inspection layout as final fields. They are a back
 * button, a Lottie animation, six text labels, an ad container, and a splash group with its own
 * animation and progress text. The subclass resolves the views and passes them in slot order, and
 * the constructor stores them unchanged.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Views of the battery-inspection screen and its progress splash. */
public abstract class ActivityPowerInspectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView ivPowerGood;

  @NonNull
  public final TextView tvTempValue;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvProlong;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ConstraintLayout llSplash;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvProgress;

  /**
   * Two parameters share the type LottieAnimationView and six share TextView, so the compiler
   * cannot catch a swapped argument. ivPowerGood must come from slot 2 and lottie from slot 11.
   */
  protected ActivityPowerInspectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      LottieAnimationView ivPowerGood,
      TextView tvTempValue,
      TextView tvTips,
      TextView tvVoltage,
      TextView tvStatus,
      TextView tvTemperature,
      TextView tvProlong,
      LinearLayout adContainer,
      ConstraintLayout llSplash,
      LottieAnimationView lottie,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivPowerGood = ivPowerGood;
    this.tvTempValue = tvTempValue;
    this.tvTips = tvTips;
    this.tvVoltage = tvVoltage;
    this.tvStatus = tvStatus;
    this.tvTemperature = tvTemperature;
    this.tvProlong = tvProlong;
    this.adContainer = adContainer;
    this.llSplash = llSplash;
    this.lottie = lottie;
    this.tvProgress = tvProgress;
  }
}
