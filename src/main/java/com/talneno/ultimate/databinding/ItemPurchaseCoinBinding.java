/*
 * Provides the ways to create or attach the binding for item_purchase_coin, which exposes no view
 * fields. Inflate and bind calls without a component argument take
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads. Those overloads
 * hand R.layout.item_purchase_coin to the library, which returns the matching concrete binding.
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

public abstract class ItemPurchaseCoinBinding extends ViewDataBinding {
  protected ItemPurchaseCoinBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The base constructor records the root view and the observed-field count; no other state
    // lives in this class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPurchaseCoinBinding>inflateInternal(inflater, R.layout.item_purchase_coin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflater cannot apply parent layout parameters, so the view keeps its
    // own until it is added somewhere.
    return ViewDataBinding.<ItemPurchaseCoinBinding>inflateInternal(inflater, R.layout.item_purchase_coin, null, false, component);
  }

  public static ItemPurchaseCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPurchaseCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked at compile time. A binding of any other class would make it throw
    // ClassCastException at runtime.
    return (ItemPurchaseCoinBinding)bind(component, view, R.layout.item_purchase_coin);
  }
}
