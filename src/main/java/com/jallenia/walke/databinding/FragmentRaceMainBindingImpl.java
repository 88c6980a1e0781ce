/*
 * Binds the step-race layout, whose root is a ScrollView rather than a FrameLayout. A static table
 * gives 27 view ids the slots 1 to 27, and mapBindings walks the inflated tree into a 28-slot
 * array. The private constructor casts each slot into FragmentRaceMainBinding's matching field,
 * while slot 0, the root, stays private. There are no variables or observed fields, so the dirty
 * flag only records whether the scheduled rebind has run, and executeBindings does nothing else.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cssf.chargerelaxed.R;

public class FragmentRaceMainBindingImpl extends FragmentRaceMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slot numbers and the cast order in the private constructor must agree. For example,
    // lav_run sits in slot 7, which is cast to LottieAnimationView and passed as the seventh view
    // argument, lavRun. If an entry were renumbered without moving its cast, a view would land in
    // the wrong field or a ClassCastException would stop construction.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_race_rule, 1);
    sViewsWithIds.put(R.id.tv_1000, 2);
    sViewsWithIds.put(R.id.tv_3000, 3);
    sViewsWithIds.put(R.id.tv_8000, 4);
    sViewsWithIds.put(R.id.tv_race_step, 5);
    sViewsWithIds.put(R.id.iv_rule, 6);
    sViewsWithIds.put(R.id.lav_run, 7);
    sViewsWithIds.put(R.id.ll_gold, 8);
    sViewsWithIds.put(R.id.tv_race_after_day, 9);
    sViewsWithIds.put(R.id.tv_race_after_day_des, 10);
    sViewsWithIds.put(R.id.tv_hour, 11);
    sViewsWithIds.put(R.id.tv_min, 12);
    sViewsWithIds.put(R.id.tv_mill, 13);
    sViewsWithIds.put(R.id.rl_free_enroll, 14);
    sViewsWithIds.put(R.id.tv_free_enroll_gold, 15);
    sViewsWithIds.put(R.id.rl_today, 16);
    sViewsWithIds.put(R.id.tv_race_current_day, 17);
    sViewsWithIds.put(R.id.tv_race_going_complete_num, 18);
    sViewsWithIds.put(R.id.tv_ongoing_income, 19);
    sViewsWithIds.put(R.id.tv_race_going_join_num, 20);
    sViewsWithIds.put(R.id.tv_ongoing_total_red_wall, 21);
    sViewsWithIds.put(R.id.rl_yesterday, 22);
    sViewsWithIds.put(R.id.tv_race_before_day, 23);
    sViewsWithIds.put(R.id.tv_before_total_income, 24);
    sViewsWithIds.put(R.id.tv_before_join_num, 25);
    sViewsWithIds.put(R.id.tv_get_reward, 26);
    sViewsWithIds.put(R.id.ll_ad_container, 27);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.ScrollView mboundView0;

  public FragmentRaceMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 is one root slot plus 27 id slots, so every slot number in sViewsWithIds must stay below
    // 28.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private FragmentRaceMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.LinearLayout) bindings[27]
    );
    // Slot 0 holds the root, here a ScrollView, so this cast must change whenever the layout's
    // root element changes.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes last so that every field is set before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it,
    // so a check from another thread sees a settled value.
    synchronized(this) { if (mDirtyFlags != 0) return true; }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

  @Override
  protected void executeBindings() {
    synchronized(this) { mDirtyFlags = 0; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
