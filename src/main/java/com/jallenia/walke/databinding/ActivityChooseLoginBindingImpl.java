/*
 * Concrete binding that maps nine IDs under a ConstraintLayout root into slots, casts each slot to
 * its parent-declared type and passes them on in constructor order. The dirty flag starts non-zero
 * and invalidateAll sets it to request a rebind. executeBindings clears it and updates no views,
 * because nothing is bound.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cssf.chargerelaxed.R;

public class ActivityChooseLoginBindingImpl extends ActivityChooseLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 follow the listed IDs and slot 0 is reserved for the root, so the array passed
    // to mapBindings has 10 entries.
    sViewsWithIds.put(R.id.sllChooseLogin, 1);
    sViewsWithIds.put(R.id.login_title, 2);
    sViewsWithIds.put(R.id.rl_phone_login, 3);
    sViewsWithIds.put(R.id.rl_wechat_login, 4);
    sViewsWithIds.put(R.id.rl_license, 5);
    sViewsWithIds.put(R.id.iv_agreement, 6);
    sViewsWithIds.put(R.id.tv_xieyi, 7);
    sViewsWithIds.put(R.id.cvChooseLogin, 8);
    sViewsWithIds.put(R.id.iv_close, 9);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityChooseLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityChooseLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.allen.library.shape.ShapeLinearLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks all bindings dirty so a first pass is scheduled even though no data has been set.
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
