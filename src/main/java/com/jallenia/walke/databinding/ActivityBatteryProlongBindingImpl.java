/*
 * Concrete binding that finds the root and two child views by resource ID and hands the children
 * to the abstract parent. The constructor marks everything dirty and requests a rebind. Since
 * nothing is bound, executeBindings only clears that flag.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.base.R;

public class ActivityBatteryProlongBindingImpl extends ActivityBatteryProlongBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 of the mapped array is the root, so rl_top lands at index 1 and iv_back at 2,
    // matching the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityBatteryProlongBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 3 covers the root plus both mapped IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityBatteryProlongBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
