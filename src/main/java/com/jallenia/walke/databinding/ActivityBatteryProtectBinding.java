/*
 * Holds the back-image view that a concrete subclass resolves from its layout and passes in
 * through the constructor, exposed as a public final field.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBatteryProtectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  protected ActivityBatteryProtectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
  }
}
