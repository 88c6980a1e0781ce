/*
 * Holds direct references to the three child views of the feedback layout, so screen code can use
 * them without looking them up by id. The subclass finds the views and passes them to the
 * constructor, which only stores them.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of the feedback screen. */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView submitButton;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      EditText et,
      TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.et = et;
    this.submitButton = submitButton;
  }
}
