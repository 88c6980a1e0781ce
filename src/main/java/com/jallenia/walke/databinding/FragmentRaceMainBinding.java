/*
 * Holds the step-race screen's views as public final fields, assigned once by the constructor from
 * the views FragmentRaceMainBindingImpl finds in the layout. The 27 fields run in the same order
 * as the layout slots 1 to 27 that the subclass passes in. They cover the step texts, a rule
 * image, a Lottie animation, three countdown texts, three RelativeLayout blocks with their texts,
 * a reward text and an ad container. Callers write race data into these views; the class keeps no
 * other state.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Views of the step-race page. */
public abstract class FragmentRaceMainBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivRaceRule;

  @NonNull
  public final TextView tv1000;

  @NonNull
  public final TextView tv3000;

  @NonNull
  public final TextView tv8000;

  @NonNull
  public final TextView tvRaceStep;

  @NonNull
  public final ImageView ivRule;

  /**
   * lavRun is a Lottie animation view, so its animation is driven through Lottie's own API rather
   * than as a plain image.
   */
  @NonNull
  public final LottieAnimationView lavRun;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final TextView tvRaceAfterDay;

  @NonNull
  public final TextView tvRaceAfterDayDes;

  /**
   * tvHour, tvMin and tvMill are three separate TextViews, so a caller showing a time must split
   * it and set each part.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMill;

  @NonNull
  public final RelativeLayout rlFreeEnroll;

  @NonNull
  public final TextView tvFreeEnrollGold;

  @NonNull
  public final RelativeLayout rlToday;

  @NonNull
  public final TextView tvRaceCurrentDay;

  @NonNull
  public final TextView tvRaceGoingCompleteNum;

  @NonNull
  public final TextView tvOngoingIncome;

  @NonNull
  public final TextView tvRaceGoingJoinNum;

  @NonNull
  public final TextView tvOngoingTotalRedWall;

  @NonNull
  public final RelativeLayout rlYesterday;

  @NonNull
  public final TextView tvRaceBeforeDay;

  @NonNull
  public final TextView tvBeforeTotalIncome;

  @NonNull
  public final TextView tvBeforeJoinNum;

  /**
   * This class attaches no listeners, so any click handling on tvGetReward or the other views is
   * added by the caller.
   */
  @NonNull
  public final TextView tvGetReward;

  @NonNull
  public final LinearLayout llAdContainer;

  /**
   * The 27 view parameters come in the exact order FragmentRaceMainBindingImpl passes slots 1 to
   * 27; inserting one shifts every later assignment.
   */
  protected FragmentRaceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRaceRule,
      TextView tv1000,
      TextView tv3000,
      TextView tv8000,
      TextView tvRaceStep,
      ImageView ivRule,
      LottieAnimationView lavRun,
      LinearLayout llGold,
      TextView tvRaceAfterDay,
      TextView tvRaceAfterDayDes,
      TextView tvHour,
      TextView tvMin,
      TextView tvMill,
      RelativeLayout rlFreeEnroll,
      TextView tvFreeEnrollGold,
      RelativeLayout rlToday,
      TextView tvRaceCurrentDay,
      TextView tvRaceGoingCompleteNum,
      TextView tvOngoingIncome,
      TextView tvRaceGoingJoinNum,
      TextView tvOngoingTotalRedWall,
      RelativeLayout rlYesterday,
      TextView tvRaceBeforeDay,
      TextView tvBeforeTotalIncome,
      TextView tvBeforeJoinNum,
      TextView tvGetReward,
      LinearLayout llAdContainer) {
    // The field count passed up is the number of observed fields; the subclass passes 0, so
    // nothing here is watched for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRaceRule = ivRaceRule;
    this.tv1000 = tv1000;
    this.tv3000 = tv3000;
    this.tv8000 = tv8000;
    this.tvRaceStep = tvRaceStep;
    this.ivRule = ivRule;
    this.lavRun = lavRun;
    this.llGold = llGold;
    this.tvRaceAfterDay = tvRaceAfterDay;
    this.tvRaceAfterDayDes = tvRaceAfterDayDes;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvMill = tvMill;
    this.rlFreeEnroll = rlFreeEnroll;
    this.tvFreeEnrollGold = tvFreeEnrollGold;
    this.rlToday = rlToday;
    this.tvRaceCurrentDay = tvRaceCurrentDay;
    this.tvRaceGoingCompleteNum = tvRaceGoingCompleteNum;
    this.tvOngoingIncome = tvOngoingIncome;
    this.tvRaceGoingJoinNum = tvRaceGoingJoinNum;
    this.tvOngoingTotalRedWall = tvOngoingTotalRedWall;
    this.rlYesterday = rlYesterday;
    this.tvRaceBeforeDay = tvRaceBeforeDay;
    this.tvBeforeTotalIncome = tvBeforeTotalIncome;
    this.tvBeforeJoinNum = tvBeforeJoinNum;
    this.tvGetReward = tvGetReward;
    this.llAdContainer = llAdContainer;
  }
}
