/*
 * Holds the lucky-turntable screen's views as public final fields, set once by the constructor
 * from the views its subclass finds in the layout. Callers reach the views through these fields;
 * the class keeps no other state.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.view.weight.MyTextView;

/** Views of the turntable tab; the wheel (ilLuckView) holds the prizes. */
public abstract class FragmentLuckyBinding extends ViewDataBinding {

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final MyTextView tvLuckPeople;

  /**
   * ilLuckView is typed as a plain View, so callers need a cast to use anything beyond View's own
   * methods.
   */
  @NonNull
  public final View ilLuckView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ProgressBar pbMotionProcess;

  @NonNull
  public final TextView tvDuihuan;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Parameter order is the contract with FragmentLuckyBindingImpl, which passes its slots 1 to 8
   * in this same order.
   */
  protected FragmentLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView,
      ImageView ivRule,
      MyTextView tvLuckPeople,
      View ilLuckView,
      TextView tvProgress,
      ProgressBar pbMotionProcess,
      TextView tvDuihuan,
      LinearLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.ivRule = ivRule;
    this.tvLuckPeople = tvLuckPeople;
    this.ilLuckView = ilLuckView;
    this.tvProgress = tvProgress;
    this.pbMotionProcess = pbMotionProcess;
    this.tvDuihuan = tvDuihuan;
    this.adContainer = adContainer;
  }
}
