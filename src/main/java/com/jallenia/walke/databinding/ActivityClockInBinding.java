/*
 * Holds twenty-one public final view references: five images, two linear layouts, four relative
 * layouts, a scroll view and nine text views. A concrete subclass supplies them through the
 * constructor. Fields are grouped by view type rather than by screen position, and the constructor
 * assigns them by position in the same order.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityClockInBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView doubleIcon;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView productImageDesc;

  @NonNull
  public final ImageView triangleIcon;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final RelativeLayout morningLayout;

  @NonNull
  public final RelativeLayout nightLayout;

  /**
   * In the concrete binding the scroll view is slot 0 of the mapped array, the layout's root, not
   * a child view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView buttonDescText;

  @NonNull
  public final TextView clockInTimeText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView deyText;

  @NonNull
  public final TextView gzText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView ymText;

  /**
   * Nine of the parameters are TextView and five are ImageView. A subclass that misorders
   * same-typed views still compiles but wires, for example, dayText to the wrong widget, so the
   * order here is the contract.
   */
  protected ActivityClockInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView doubleIcon, ImageView productImage,
      ImageView productImageDesc, ImageView triangleIcon, LinearLayout topLayout,
      LinearLayout backgroundLayout, RelativeLayout buttonLayout, RelativeLayout centerLayout,
      RelativeLayout morningLayout, RelativeLayout nightLayout, ScrollView scrollView,
      TextView buttonDescText, TextView clockInTimeText, TextView dayText, TextView descText,
      TextView deyText, TextView gzText, TextView titleText, TextView userNameText,
      TextView ymText) {
    // Passes the local field count straight to ViewDataBinding, which sizes its
    // observable-listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.doubleIcon = doubleIcon;
    this.productImage = productImage;
    this.productImageDesc = productImageDesc;
    this.triangleIcon = triangleIcon;
    this.topLayout = topLayout;
    this.backgroundLayout = backgroundLayout;
    this.buttonLayout = buttonLayout;
    this.centerLayout = centerLayout;
    this.morningLayout = morningLayout;
    this.nightLayout = nightLayout;
    this.scrollView = scrollView;
    this.buttonDescText = buttonDescText;
    this.clockInTimeText = clockInTimeText;
    this.dayText = dayText;
    this.descText = descText;
    this.deyText = deyText;
    this.gzText = gzText;
    this.titleText = titleText;
    this.userNameText = userNameText;
    this.ymText = ymText;
  }
}
