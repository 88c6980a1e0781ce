/*
 * Base type for a layout that declares no child fields; only the root view is bound.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The phone-login screen; its views are found by id. */
public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {

  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
