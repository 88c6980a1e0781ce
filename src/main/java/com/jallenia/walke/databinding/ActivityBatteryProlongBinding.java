/*
 * Declares two public final view references, a back image and a top layout, which a concrete
 * subclass finds in the layout's view hierarchy and passes to the protected constructor.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBatteryProlongBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout topLayout;

  protected ActivityBatteryProlongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.topLayout = topLayout;
  }
}
