/*
 * Holds nine public final view references: a card, two images, two text views, a linear layout,
 * two relative layouts and a shaped linear layout. A concrete subclass resolves them and supplies
 * them through the constructor in parameter order.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivityChooseLoginBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView agreementIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout licenseLayout;

  @NonNull
  public final RelativeLayout phoneLoginLayout;

  @NonNull
  public final RelativeLayout wechatLoginLayout;

  @NonNull
  public final ShapeLinearLayout chooseLoginLayout;

  @NonNull
  public final TextView agreementText;

  /**
   * Arguments are assigned by position, so a subclass must pass views in exactly this order.
   * Swapping two views of the same type, such as the two RelativeLayouts, the two ImageViews or
   * the two TextViews, compiles but binds the wrong view.
   */
  protected ActivityChooseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView agreementIcon, ImageView closeIcon, TextView titleText,
      LinearLayout licenseLayout, RelativeLayout phoneLoginLayout, RelativeLayout wechatLoginLayout,
      ShapeLinearLayout chooseLoginLayout, TextView agreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.agreementIcon = agreementIcon;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.licenseLayout = licenseLayout;
    this.phoneLoginLayout = phoneLoginLayout;
    this.wechatLoginLayout = wechatLoginLayout;
    this.chooseLoginLayout = chooseLoginLayout;
    this.agreementText = agreementText;
  }
}
