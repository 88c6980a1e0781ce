/*
 * Typed view holder for the unit conversion screen, exposing the back image, the title, the value
 * input, the unit selector and the result text, which the subclass supplies through the
 * constructor.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The unit conversion screen: a value, its unit and the value in every other unit.
 */
public abstract class ActivityUnitConvertBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText valueEdit;

  @NonNull
  public final Spinner unitSpinner;

  @NonNull
  public final TextView resultText;

  /**
   * titleText and resultText share a type, so swapping those two arguments still compiles but puts
   * each view in the other's field.
   */
  protected ActivityUnitConvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView titleText, EditText valueEdit, Spinner unitSpinner, TextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.titleText = titleText;
    this.valueEdit = valueEdit;
    this.unitSpinner = unitSpinner;
    this.resultText = resultText;
  }
}
