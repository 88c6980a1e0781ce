/*
 * Gives screen code the pager and the tab row of the main layout as final fields. The subclass
 * finds both views and passes them to the constructor, which stores them after the parent is set
 * up.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/** The main screen: the page pager and the tab bar. */
public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout tabContainer;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager,
      LinearLayout tabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabContainer = tabContainer;
  }
}
