/*
 * Gives screen code the battery-cooling layout's back button, its ad container, and the splash
 * group with its animation and progress text, all as final fields. The subclass finds these five
 * views in the inflated tree and passes them in. The constructor stores each one after handing the
 * root and the local-field count to the parent.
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

/** Views of the battery-cooling screen and its progress splash. */
public abstract class ActivityPowerCoolingBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ConstraintLayout llSplash;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvProgress;

  protected ActivityPowerCoolingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      LinearLayout adContainer,
      ConstraintLayout llSplash,
      LottieAnimationView lottie,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.adContainer = adContainer;
    this.llSplash = llSplash;
    this.lottie = lottie;
    this.tvProgress = tvProgress;
  }
}
