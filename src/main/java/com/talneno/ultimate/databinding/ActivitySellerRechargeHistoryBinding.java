/*
 * Declares the typed binding for the activity_seller_recharge_history layout, which exposes no
 * views or variables through it. Two inflate overloads take a parent and an attach flag, two
 * inflate detached, and two bind an existing view. Each deprecated overload takes an explicit
 * component, and each other overload forwards DataBindingUtil.getDefaultComponent() to one of
 * them.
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

public abstract class ActivitySellerRechargeHistoryBinding extends ViewDataBinding {
  /**
   * The count reaches ViewDataBinding unchanged; ActivitySellerRechargeHistoryBindingImpl supplies
   * 0.
   */
  protected ActivitySellerRechargeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySellerRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySellerRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_seller_recharge_history through DataBindingUtil
    // and returns it cast to this type.
    return ViewDataBinding.<ActivitySellerRechargeHistoryBinding>inflateInternal(inflater, R.layout.activity_seller_recharge_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySellerRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySellerRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, so the caller attaches binding.getRoot() itself.
    return ViewDataBinding.<ActivitySellerRechargeHistoryBinding>inflateInternal(inflater, R.layout.activity_seller_recharge_history, null, false, component);
  }

  public static ActivitySellerRechargeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySellerRechargeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component, view and layout id to ViewDataBinding.bind, then casts the returned
    // binding.
    return (ActivitySellerRechargeHistoryBinding)bind(component, view, R.layout.activity_seller_recharge_history);
  }
}
