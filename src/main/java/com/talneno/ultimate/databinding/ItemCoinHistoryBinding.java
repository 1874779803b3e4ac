/*
 * Gives typed entry points for the item_coin_history layout. The inflate overloads create the
 * views through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was
 * already inflated. The overloads without a component add DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones, so every path ends at the same layout id.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public abstract class ItemCoinHistoryBinding extends ViewDataBinding {
  /**
   * Subclasses pass how many observable local fields they track; ItemCoinHistoryBindingImpl passes
   * 0.
   */
  protected ItemCoinHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCoinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemCoinHistoryBinding>inflateInternal(inflater, R.layout.item_coin_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params on the layout's root element are not resolved against any
    // container.
    return ViewDataBinding.<ItemCoinHistoryBinding>inflateInternal(inflater, R.layout.item_coin_history, null, false, component);
  }

  public static ItemCoinHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoinHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_coin_history inflation, because the
    // lookup is keyed by that layout id.
    return (ItemCoinHistoryBinding)bind(component, view, R.layout.item_coin_history);
  }
}
