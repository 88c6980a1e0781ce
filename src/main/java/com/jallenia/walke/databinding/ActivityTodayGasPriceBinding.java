/*
 * Typed view holder for the gas price layout that exposes the title bar view and the price list;
 * the subclass supplies both from the mapped view array, in parameter order.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Today's oil prices: the title bar and the price list. */
public abstract class ActivityTodayGasPriceBinding extends ViewDataBinding {

  @NonNull
  public final View top;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityTodayGasPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View top,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.top = top;
    this.recyclerView = recyclerView;
  }
}
