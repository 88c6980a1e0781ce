/*
 * Concrete binding that maps twenty IDs, drawn from several modules' R classes, into slots 1 to
 * 20, with the ScrollView root in slot 0. It casts each slot to the type the parent expects and
 * passes them on. It keeps no separate root field: the root is the parent's public scrollView. Its
 * dirty flag drives the usual invalidate, request and execute cycle, with no expressions to
 * evaluate.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.base.R;

public class ActivityClockInBindingImpl extends ActivityClockInBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // IDs come from four different R classes. Only the slot numbers matter to mapBindings, so
    // slots 1 to 20 must stay unique and below the array size of 21.
    sViewsWithIds.put(R.id.rl_bg, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(com.jallenia.ad.R.id.tv_title, 3);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.rl_night, 4);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.rl_morning, 5);
    sViewsWithIds.put(R.id.rl_center, 6);
    sViewsWithIds.put(R.id.ll_top, 7);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.tv_dey, 8);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.tv_ym, 9);
    sViewsWithIds.put(R.id.tv_day, 10);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.tv_user_name, 11);
    sViewsWithIds.put(com.jallenia.tools.R.id.tv_des, 12);
    sViewsWithIds.put(R.id.iv_img, 13);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.iv_img_des, 14);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.tv_clockin_time, 15);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.rl_button, 16);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.iv_trigonum, 17);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.tv_button_des, 18);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.tv_gz, 19);
    sViewsWithIds.put(com.cssf.chargerelaxed.R.id.iv_double, 20);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  public ActivityClockInBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 slots: the root at 0 plus the twenty mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ActivityClockInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the parent's constructor, not slot order. For example, slot 2
    // (iv_back) goes first as backImage, slot 20 (iv_double) goes second as doubleIcon, and slot
    // 0, the root, fills the scrollView parameter.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
    );
    // scrollView is the root here, so clearing its tag removes the plain layout tag that
    // mapBindings matched on. setRootTag then attaches this binding to the same view.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to push to views, so a pass only clears the flags and hasPendingBindings
    // then returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
