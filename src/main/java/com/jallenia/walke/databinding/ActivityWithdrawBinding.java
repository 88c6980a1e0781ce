/*
 * Typed view holder for the withdraw screen, exposing the back image, the coin and money texts and
 * the withdraw button, all supplied by the subclass in parameter order.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The withdraw screen: back button, the user's coins and money, and the withdraw button.
 */
public abstract class ActivityWithdrawBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView withdrawButton;

  /**
   * goldText, moneyText and withdrawButton are all TextViews, so swapping any two arguments still
   * compiles and wires the wrong view.
   */
  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView goldText, TextView moneyText, TextView withdrawButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.goldText = goldText;
    this.moneyText = moneyText;
    this.withdrawButton = withdrawButton;
  }
}
