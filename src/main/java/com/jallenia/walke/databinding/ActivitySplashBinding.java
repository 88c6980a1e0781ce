/*
 * Typed view holder for the splash layout. It exposes the ad container and the binding of the
 * included loading layout, both handed in by the subclass from the mapped view array.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The splash screen: the ad container and the included loading layout. */
public abstract class ActivitySplashBinding extends ViewDataBinding {

  /**
   * A child binding rather than a view; the loading layout's own views are reached through it.
   */
  @NonNull
  public final IncludeSplashLayoutLoadingBinding loadingLayout;

  @NonNull
  public final FrameLayout splashAdContainer;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSplashLayoutLoadingBinding loadingLayout,
      FrameLayout splashAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.splashAdContainer = splashAdContainer;
  }
}
