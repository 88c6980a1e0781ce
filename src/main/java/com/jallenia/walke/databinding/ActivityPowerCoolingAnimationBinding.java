/*
 * Exposes the cooling-animation layout's child views as final fields: a Lottie animation, two text
 * labels and a RecyclerView. The subclass resolves them from the inflated tree and passes them
 * positionally, so the constructor's parameter order is fixed by that call.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/** Views of the cooling scan: the animation, the temperature and the installed apps. */
public abstract class ActivityPowerCoolingAnimationBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView ivPowerGood;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final RecyclerView rcvAppList;

  protected ActivityPowerCoolingAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView ivPowerGood,
      TextView tvTemp,
      TextView tvLength,
      RecyclerView rcvAppList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPowerGood = ivPowerGood;
    this.tvTemp = tvTemp;
    this.tvLength = tvLength;
    this.rcvAppList = rcvAppList;
  }
}
