/*
 * Typed view holder for the earn tab, exposing twenty-one views: the scroll container, the gold
 * and money summary with a withdraw image, the sign-in row with a total-days text and seven day
 * items, the task sections and an ad container. It holds no logic of its own. A subclass finds the
 * views and passes them through the constructor, and code using the binding reads the public
 * fields.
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

/** Views of the earn tab: gold and money, the sign-in row, the newbie and sport tasks, the feed ad. */
public abstract class FragmentEarnGoldBinding extends ViewDataBinding {

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout rlDataDetail;

  @NonNull
  public final TextView tvTotalGold;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final TextView tvTotalSignDay;

  /**
   * The seven sign items are typed as plain View, so code that needs a specific widget type must
   * cast them or look up their children itself.
   */
  @NonNull
  public final View signItem1;

  @NonNull
  public final View signItem2;

  @NonNull
  public final View signItem3;

  @NonNull
  public final View signItem4;

  @NonNull
  public final View signItem5;

  @NonNull
  public final View signItem6;

  @NonNull
  public final View signItem7;

  @NonNull
  public final LinearLayout llNewTaskFrame;

  @NonNull
  public final TextView tvDailyTask;

  @NonNull
  public final LinearLayout llTaskNew;

  @NonNull
  public final TextView tvSportTask;

  @NonNull
  public final LinearLayout llMotion;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llAdContent;

  /**
   * The parameter order is the contract with the subclass; many parameters share a type
   * (LinearLayout, TextView, View), so a misplaced argument still compiles and lands in the wrong
   * field.
   */
  protected FragmentEarnGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView,
      RelativeLayout rlDataDetail,
      TextView tvTotalGold,
      TextView tvMoney,
      ImageView ivWithdraw,
      LinearLayout llSign,
      TextView tvTotalSignDay,
      View signItem1,
      View signItem2,
      View signItem3,
      View signItem4,
      View signItem5,
      View signItem6,
      View signItem7,
      LinearLayout llNewTaskFrame,
      TextView tvDailyTask,
      LinearLayout llTaskNew,
      TextView tvSportTask,
      LinearLayout llMotion,
      LinearLayout llTask,
      LinearLayout llAdContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.rlDataDetail = rlDataDetail;
    this.tvTotalGold = tvTotalGold;
    this.tvMoney = tvMoney;
    this.ivWithdraw = ivWithdraw;
    this.llSign = llSign;
    this.tvTotalSignDay = tvTotalSignDay;
    this.signItem1 = signItem1;
    this.signItem2 = signItem2;
    this.signItem3 = signItem3;
    this.signItem4 = signItem4;
    this.signItem5 = signItem5;
    this.signItem6 = signItem6;
    this.signItem7 = signItem7;
    this.llNewTaskFrame = llNewTaskFrame;
    this.tvDailyTask = tvDailyTask;
    this.llTaskNew = llTaskNew;
    this.tvSportTask = tvSportTask;
    this.llMotion = llMotion;
    this.llTask = llTask;
    this.llAdContent = llAdContent;
  }
}
