/*
 * Builds the regulation binding from the inflated root. The static table assigns each of sixteen
 * view ids a slot, and mapBindings walks the tree once to fill a seventeen-element array. The
 * constructor casts slots 1 to 16 into the parent's fields and keeps slot 0 as the root
 * FrameLayout. No expressions or observable fields exist, so after construction the only state is
 * the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cssf.chargerelaxed.R;

public class ActivityIntelligentRegulationBindingImpl extends ActivityIntelligentRegulationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must line up with the casts in the private constructor. For example,
    // R.id.pb3 goes to slot 10, and slot 10 is cast to ProgressBar and passed as the parent's pb3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_time, 2);
    sViewsWithIds.put(R.id.ll_splash, 3);
    sViewsWithIds.put(R.id.lottie, 4);
    sViewsWithIds.put(R.id.tv_progress, 5);
    sViewsWithIds.put(R.id.pb1, 6);
    sViewsWithIds.put(R.id.iv_is_success, 7);
    sViewsWithIds.put(R.id.pb2, 8);
    sViewsWithIds.put(R.id.iv_is, 9);
    sViewsWithIds.put(R.id.pb3, 10);
    sViewsWithIds.put(R.id.iv_light, 11);
    sViewsWithIds.put(R.id.pb4, 12);
    sViewsWithIds.put(R.id.iv_release, 13);
    sViewsWithIds.put(R.id.pb5, 14);
    sViewsWithIds.put(R.id.iv_keep, 15);
    sViewsWithIds.put(R.id.ad_container, 16);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityIntelligentRegulationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root plus the sixteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityIntelligentRegulationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ProgressBar) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
    );
    // This cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // There is nothing to apply, so a rebind only marks the binding clean.
    synchronized(this) { mDirtyFlags = 0; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
