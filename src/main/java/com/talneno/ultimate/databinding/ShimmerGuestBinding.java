/*
 * Builds data bindings for the shimmer_guest layout. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their counterparts. Those counterparts
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.shimmer_guest.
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

public abstract class ShimmerGuestBinding extends ViewDataBinding {
  protected ShimmerGuestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShimmerGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null.
    return ViewDataBinding.<ShimmerGuestBinding>inflateInternal(inflater, R.layout.shimmer_guest, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root unattached and without parent
    // LayoutParams.
    return ViewDataBinding.<ShimmerGuestBinding>inflateInternal(inflater, R.layout.shimmer_guest, null, false, component);
  }

  public static ShimmerGuestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerGuestBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found by layout id, and the cast requires it to be a ShimmerGuestBinding.
    return (ShimmerGuestBinding)bind(component, view, R.layout.shimmer_guest);
  }
}
