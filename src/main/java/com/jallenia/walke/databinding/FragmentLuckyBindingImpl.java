/*
 * Binds the lucky-turntable layout. mapBindings walks the inflated tree into a 9-slot array using
 * the id table below, and the private constructor casts slots 1 to 8 into FragmentLuckyBinding's
 * fields. The root FrameLayout in slot 0 stays private. No variable is bound, so the dirty flag
 * only tracks whether the initial rebind has run.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cssf.chargerelaxed.R;

public class FragmentLuckyBindingImpl extends FragmentLuckyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number is the index the constructor reads; the view in slot 3, tv_luck_people,
    // must be a MyTextView or its cast fails during construction.
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.iv_rule, 2);
    sViewsWithIds.put(R.id.tv_luck_people, 3);
    sViewsWithIds.put(R.id.il_luck_view, 4);
    sViewsWithIds.put(R.id.tv_progress, 5);
    sViewsWithIds.put(R.id.pb_motion_process, 6);
    sViewsWithIds.put(R.id.tv_duihuan, 7);
    sViewsWithIds.put(R.id.ad_container, 8);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentLuckyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 covers slot 0 for the root plus the eight id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentLuckyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.jallenia.walke.view.weight.MyTextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty once setup is done, so one rebind is scheduled and
    // hasPendingBindings is true until it runs.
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
    synchronized(this) { mDirtyFlags = 0; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
