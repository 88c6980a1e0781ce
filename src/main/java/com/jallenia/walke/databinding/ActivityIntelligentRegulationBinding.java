/*
 * Exposes sixteen child views of the regulation layout as final fields for screen code. They are a
 * back button, a time label, a splash group with its animation and progress text, five
 * progress-bar and image pairs, and an ad container. The subclass resolves each view from the
 * inflated tree and passes them in declaration order, and the constructor stores them.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Views of the power-regulation screen: the five stages and the progress splash. */
public abstract class ActivityIntelligentRegulationBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout llSplash;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final ImageView ivIsSuccess;

  @NonNull
  public final ProgressBar pb2;

  @NonNull
  public final ImageView ivIs;

  @NonNull
  public final ProgressBar pb3;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ProgressBar pb4;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final ProgressBar pb5;

  @NonNull
  public final ImageView ivKeep;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Parameter order must match the slot order the subclass uses, because it passes bindings[1]
   * through bindings[16] positionally. Swapping two views of the same type, such as pb1 and pb2,
   * would still compile yet bind the wrong view.
   */
  protected ActivityIntelligentRegulationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvTime,
      ConstraintLayout llSplash,
      LottieAnimationView lottie,
      TextView tvProgress,
      ProgressBar pb1,
      ImageView ivIsSuccess,
      ProgressBar pb2,
      ImageView ivIs,
      ProgressBar pb3,
      ImageView ivLight,
      ProgressBar pb4,
      ImageView ivRelease,
      ProgressBar pb5,
      ImageView ivKeep,
      LinearLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTime = tvTime;
    this.llSplash = llSplash;
    this.lottie = lottie;
    this.tvProgress = tvProgress;
    this.pb1 = pb1;
    this.ivIsSuccess = ivIsSuccess;
    this.pb2 = pb2;
    this.ivIs = ivIs;
    this.pb3 = pb3;
    this.ivLight = ivLight;
    this.pb4 = pb4;
    this.ivRelease = ivRelease;
    this.pb5 = pb5;
    this.ivKeep = ivKeep;
    this.adContainer = adContainer;
  }
}
