/*
 * Binds the earn-gold screen's layout. A static table gives each view id a slot in the array that
 * mapBindings fills from the inflated tree. The private constructor casts slots 1 to 21 into the
 * parent's fields and keeps slot 0, the root FrameLayout, for itself. The layout has no variables
 * or observed fields, so a rebind only clears mDirtyFlags, and invalidateAll and executeBindings
 * make up the whole binding cycle.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cssf.chargerelaxed.R;

public class FragmentEarnGoldBindingImpl extends FragmentEarnGoldBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot number must match the position of its cast in the private constructor; slot 0 is
    // kept for the root, so ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.rl_data_detail, 2);
    sViewsWithIds.put(R.id.tv_total_gold, 3);
    sViewsWithIds.put(R.id.tv_money, 4);
    sViewsWithIds.put(R.id.iv_withdraw, 5);
    sViewsWithIds.put(R.id.ll_sign, 6);
    sViewsWithIds.put(R.id.tv_total_sign_day, 7);
    sViewsWithIds.put(R.id.sign_item1, 8);
    sViewsWithIds.put(R.id.sign_item2, 9);
    sViewsWithIds.put(R.id.sign_item3, 10);
    sViewsWithIds.put(R.id.sign_item4, 11);
    sViewsWithIds.put(R.id.sign_item5, 12);
    sViewsWithIds.put(R.id.sign_item6, 13);
    sViewsWithIds.put(R.id.sign_item7, 14);
    sViewsWithIds.put(R.id.ll_new_task_frame, 15);
    sViewsWithIds.put(R.id.tv_daily_task, 16);
    sViewsWithIds.put(R.id.ll_task_new, 17);
    sViewsWithIds.put(R.id.tv_sport_task, 18);
    sViewsWithIds.put(R.id.ll_motion, 19);
    sViewsWithIds.put(R.id.ll_task, 20);
    sViewsWithIds.put(R.id.ll_ad_content, 21);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentEarnGoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the array length: the root in slot 0 plus the 21 id slots, so it must grow with any
    // new entry in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentEarnGoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the root's tag drops the layout marker that mapBindings read; setRootTag then
    // stores this binding on the root view so it can be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until the
    // first executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) { if (mDirtyFlags != 0) return true; }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so clearing the flag under the same lock that hasPendingBindings takes is
    // the whole work.
    synchronized(this) { mDirtyFlags = 0; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
