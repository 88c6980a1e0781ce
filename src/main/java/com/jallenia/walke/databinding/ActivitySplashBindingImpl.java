/*
 * Builds the splash binding and its included loading binding together. mapBindings creates the
 * child from the include table and finds the ad container by id. The parent then adopts the child,
 * and every invalidate, pending check and rebind pass is passed on to the child as well, so the
 * two stay in step.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cssf.chargerelaxed.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits under the view in slot 0 and gets slot 1; its binding is built from the
    // layout id given here.
    sIncludes.setIncludes(0, new String[] {"include_splash_layout_loading"}, new int[] {1},
        new int[] {R.layout.include_splash_layout_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.splashAdContainer, 2);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the loading include at 1 and the ad container at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IncludeSplashLayoutLoadingBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the child's parent, so the child's rebind requests are routed through
    // this one.
    setContainedBinding(this.loadingLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x1L; }
    loadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) { if (mDirtyFlags != 0) return true; }
    // Reports pending work when either this flag or the child still has some.
    return loadingLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

  @Override
  protected void executeBindings() {
    synchronized(this) { mDirtyFlags = 0; }
    // Runs the child's pending bindings within the same pass, after this binding's flag is
    // cleared.
    executeBindingsOn(loadingLayout);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
