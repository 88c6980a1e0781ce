/*
 * Gives the main fragment typed, non-null fields for the views of its layout, so callers use
 * fields rather than looking views up by id. The class itself only declares final fields and a
 * protected constructor that stores each view it is handed. FragmentMainBindingImpl finds the
 * views in the inflated tree, casts them and passes them in this constructor's parameter order.
 * Each field is assigned once, so the set of views is fixed for the life of a binding.
 * ViewDataBinding keeps the root view and the binding component.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.walke.view.weight.ChargeView;

public abstract class FragmentMainBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clCharge;

  @NonNull
  public final ConstraintLayout clSbxq;

  @NonNull
  public final ConstraintLayout flLuckyEntry;

  /**
   * A ConstraintLayout despite its fl prefix; it is filled from the clZwdk parameter, which the
   * Impl takes from the cl_zwdk slot.
   */
  @NonNull
  public final ConstraintLayout flClockIn;

  @NonNull
  public final ConstraintLayout flEarnEntry;

  @NonNull
  public final FrameLayout flH5;

  @NonNull
  public final FrameLayout flMainFestival;

  @NonNull
  public final FrameLayout flTop1;

  @NonNull
  public final FrameLayout flTop2;

  @NonNull
  public final FrameLayout flTop3;

  @NonNull
  public final FrameLayout flTop4;

  @NonNull
  public final ImageView ivChargeAnim1;

  @NonNull
  public final ImageView ivChargeAnim2;

  @NonNull
  public final ImageView ivChargeAnim3;

  /**
   * An ImageView despite its fl prefix; it holds the view passed as ivGgk, which is the iv_ggk
   * slot.
   */
  @NonNull
  public final ImageView flScratchCard;

  @NonNull
  public final ImageView ivBatteryLevel;

  @NonNull
  public final ImageView ivMainTopBg;

  @NonNull
  public final ImageView ivPhoneLottery;

  @NonNull
  public final ImageView ivSbxq;

  @NonNull
  public final ImageView ivTopGoldAd2;

  /**
   * Declared as a TextView although its prefix is iv; the Impl casts slot 19 to TextView, so code
   * that uses it as an ImageView would not compile.
   */
  @NonNull
  public final TextView ivTopTurntable;

  @NonNull
  public final ImageView ivTopTurntableAd;

  @NonNull
  public final ImageView ivXyzp;

  @NonNull
  public final ImageView ivZwdk;

  @NonNull
  public final ImageView ivZwdkAd;

  @NonNull
  public final ImageView ivZyd;

  @NonNull
  public final LottieAnimationView lavDoubleGold;

  /**
   * Typed ImageView, not LottieAnimationView; it receives the lavDoubleGoldVideo parameter, filled
   * from the lav_double_gold_video slot.
   */
  @NonNull
  public final ImageView flAdBottom;

  @NonNull
  public final LottieAnimationView lavMainBattery;

  @NonNull
  public final LinearLayout llAdContent;

  @NonNull
  public final LinearLayout llBatteryInfo;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llFunction;

  /**
   * Filled from slot 1. It is the only child view that the Impl reaches without an id entry, and
   * its tag is cleared after lookup.
   */
  @NonNull
  public final LinearLayout llMisc;

  @NonNull
  public final LinearLayout llStormCheck;

  @NonNull
  public final RelativeLayout llTopDoubleGold;

  @NonNull
  public final RecyclerView rvPhoneFunction;

  @NonNull
  public final LinearLayout rlTimer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The seven seize-gold items and the nine viewGone views are typed as plain View, so callers can
   * use only View methods on them unless they cast.
   */
  @NonNull
  public final View seizeGoldItem1;

  @NonNull
  public final View seizeGoldItem2;

  @NonNull
  public final View seizeGoldItem3;

  @NonNull
  public final View seizeGoldItem4;

  @NonNull
  public final View seizeGoldItem5;

  @NonNull
  public final View seizeGoldItem6;

  @NonNull
  public final View seizeGoldItem7;

  @NonNull
  public final ImageView shapeA;

  @NonNull
  public final ImageView shapeB;

  @NonNull
  public final ImageView shapeC;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvGetgold;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvTem;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTopGold1;

  @NonNull
  public final TextView tvTopGold2;

  @NonNull
  public final TextView tvTopGold3;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final View viewGone1;

  @NonNull
  public final View viewGone2;

  @NonNull
  public final View viewGone3;

  @NonNull
  public final View viewGone4;

  @NonNull
  public final View viewGone5;

  @NonNull
  public final View viewGone6;

  @NonNull
  public final View viewGone7;

  @NonNull
  public final View viewGone8;

  @NonNull
  public final View viewGone9;

  @NonNull
  public final ChargeView chargeView;

  @NonNull
  public final RelativeLayout rlTopGold;

  @NonNull
  public final LinearLayout llGoldBank;

  @NonNull
  public final TextView tvPhoneFunction;

  @NonNull
  public final LinearLayout llAdTitle;

  /**
   * Every argument is positional, and many share a type. Swapping two arguments of the same type
   * in the Impl's call, such as two ImageViews, still compiles but binds the wrong view to a
   * field. Several parameters carry layout-id names and are stored in fields with other names.
   * _localFieldCount goes to ViewDataBinding unchanged; the Impl passes 0.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCharge, ConstraintLayout clSbxq, ConstraintLayout clXyzp,
      ConstraintLayout clZwdk, ConstraintLayout clZyd, FrameLayout flH5, FrameLayout flMainFestival,
      FrameLayout flTop1, FrameLayout flTop2, FrameLayout flTop3, FrameLayout flTop4,
      ImageView ivChargeA, ImageView ivChargeB, ImageView ivChargeC, ImageView ivGgk,
      ImageView ivMainBattery, ImageView ivMainTopBg, ImageView ivPhoneLottery, ImageView ivSbxq,
      ImageView ivTopGoldAd2, TextView ivTopTurntable, ImageView ivTopTurntableAd,
      ImageView ivXyzp, ImageView ivZwdk, ImageView ivZwdkAd, ImageView ivZyd,
      LottieAnimationView lavDoubleGold, ImageView lavDoubleGoldVideo,
      LottieAnimationView lavMainBattery, LinearLayout llAdContent, LinearLayout llBatteryInfo,
      LinearLayout llCharge, LinearLayout llFunction, LinearLayout llMisc, LinearLayout llStormCheck,
      RelativeLayout llTopDoubleGold, RecyclerView rcvFunction, LinearLayout rlTimer,
      ScrollView scrollView, View seizeGoldItem1, View seizeGoldItem2, View seizeGoldItem3,
      View seizeGoldItem4, View seizeGoldItem5, View seizeGoldItem6, View seizeGoldItem7,
      ImageView shapeA, ImageView shapeB, ImageView shapeC, TextView tvA, TextView tvB, TextView tvC,
      TextView tvCapacity, TextView tvDownload, TextView tvGetgold, TextView tvNow, TextView tvTem,
      TextView tvTimer, TextView tvTips, TextView tvTopGold1, TextView tvTopGold2,
      TextView tvTopGold3, TextView tvVoltage, View viewGone1, View viewGone2, View viewGone3,
      View viewGone4, View viewGone5, View viewGone6, View viewGone7, View viewGone8,
      View viewGone9, ChargeView chargeView, RelativeLayout rlTopGold, LinearLayout llGoldBank,
      TextView tvPhoneFunction, LinearLayout llAdTitle) {
    // Must come first. ViewDataBinding records the root and component before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCharge = clCharge;
    this.clSbxq = clSbxq;
    // clXyzp, clZwdk and clZyd are stored as flLuckyEntry, flClockIn and flEarnEntry. A search for
    // the layout ids finds these fields only through these lines.
    this.flLuckyEntry = clXyzp;
    this.flClockIn = clZwdk;
    this.flEarnEntry = clZyd;
    this.flH5 = flH5;
    this.flMainFestival = flMainFestival;
    this.flTop1 = flTop1;
    this.flTop2 = flTop2;
    this.flTop3 = flTop3;
    this.flTop4 = flTop4;
    // The a/b/c charge images become ivChargeAnim1 to ivChargeAnim3, in that order.
    this.ivChargeAnim1 = ivChargeA;
    this.ivChargeAnim2 = ivChargeB;
    this.ivChargeAnim3 = ivChargeC;
    this.flScratchCard = ivGgk;
    // The view from ivMainBattery (slot 13) is exposed as ivBatteryLevel.
    this.ivBatteryLevel = ivMainBattery;
    this.ivMainTopBg = ivMainTopBg;
    this.ivPhoneLottery = ivPhoneLottery;
    this.ivSbxq = ivSbxq;
    this.ivTopGoldAd2 = ivTopGoldAd2;
    this.ivTopTurntable = ivTopTurntable;
    this.ivTopTurntableAd = ivTopTurntableAd;
    this.ivXyzp = ivXyzp;
    this.ivZwdk = ivZwdk;
    this.ivZwdkAd = ivZwdkAd;
    this.ivZyd = ivZyd;
    this.lavDoubleGold = lavDoubleGold;
    this.flAdBottom = lavDoubleGoldVideo;
    this.lavMainBattery = lavMainBattery;
    this.llAdContent = llAdContent;
    this.llBatteryInfo = llBatteryInfo;
    this.llCharge = llCharge;
    this.llFunction = llFunction;
    this.llMisc = llMisc;
    this.llStormCheck = llStormCheck;
    this.llTopDoubleGold = llTopDoubleGold;
    // The RecyclerView arrives as rcvFunction (the rcv_function slot) and is exposed as
    // rvPhoneFunction.
    this.rvPhoneFunction = rcvFunction;
    this.rlTimer = rlTimer;
    this.scrollView = scrollView;
    this.seizeGoldItem1 = seizeGoldItem1;
    this.seizeGoldItem2 = seizeGoldItem2;
    this.seizeGoldItem3 = seizeGoldItem3;
    this.seizeGoldItem4 = seizeGoldItem4;
    this.seizeGoldItem5 = seizeGoldItem5;
    this.seizeGoldItem6 = seizeGoldItem6;
    this.seizeGoldItem7 = seizeGoldItem7;
    this.shapeA = shapeA;
    this.shapeB = shapeB;
    this.shapeC = shapeC;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvCapacity = tvCapacity;
    this.tvDownload = tvDownload;
    this.tvGetgold = tvGetgold;
    this.tvNow = tvNow;
    this.tvTem = tvTem;
    this.tvTimer = tvTimer;
    this.tvTips = tvTips;
    this.tvTopGold1 = tvTopGold1;
    this.tvTopGold2 = tvTopGold2;
    this.tvTopGold3 = tvTopGold3;
    this.tvVoltage = tvVoltage;
    this.viewGone1 = viewGone1;
    this.viewGone2 = viewGone2;
    this.viewGone3 = viewGone3;
    this.viewGone4 = viewGone4;
    this.viewGone5 = viewGone5;
    this.viewGone6 = viewGone6;
    this.viewGone7 = viewGone7;
    this.viewGone8 = viewGone8;
    this.viewGone9 = viewGone9;
    this.chargeView = chargeView;
    this.rlTopGold = rlTopGold;
    this.llGoldBank = llGoldBank;
    this.tvPhoneFunction = tvPhoneFunction;
    this.llAdTitle = llAdTitle;
  }
}
