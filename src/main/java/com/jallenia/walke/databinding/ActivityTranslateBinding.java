/*
 * Typed view holder for the Chinese script conversion screen, exposing the back image, the input
 * field, both conversion buttons and the result text; the subclass supplies them through the
 * constructor.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The simplified/traditional Chinese conversion screen.
 */
public abstract class ActivityTranslateBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView toTraditionalButton;

  @NonNull
  public final TextView toSimplifiedButton;

  @NonNull
  public final TextView resultText;

  /**
   * Three TextView parameters come in a row, so a caller that swaps two of them still compiles but
   * wires the wrong view to the wrong field.
   */
  protected ActivityTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, EditText inputEdit, TextView toTraditionalButton, TextView toSimplifiedButton, TextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.inputEdit = inputEdit;
    this.toTraditionalButton = toTraditionalButton;
    this.toSimplifiedButton = toSimplifiedButton;
    this.resultText = resultText;
  }
}
