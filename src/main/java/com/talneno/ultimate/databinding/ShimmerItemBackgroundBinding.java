/*
 * Exposes inflate and bind entry points that produce a data binding for the
 * shimmer_item_background layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to those that take one. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.shimmer_item_background.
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

public abstract class ShimmerItemBackgroundBinding extends ViewDataBinding {
  protected ShimmerItemBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShimmerItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides LayoutParams, and the view is attached only if attachToRoot is
    // true.
    return ViewDataBinding.<ShimmerItemBackgroundBinding>inflateInternal(inflater, R.layout.shimmer_item_background, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back with no parent, and its layout_ attributes are not applied as
    // LayoutParams.
    return ViewDataBinding.<ShimmerItemBackgroundBinding>inflateInternal(inflater, R.layout.shimmer_item_background, null, false, component);
  }

  public static ShimmerItemBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerItemBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a ShimmerItemBackgroundBinding for this layout id.
    return (ShimmerItemBackgroundBinding)bind(component, view, R.layout.shimmer_item_background);
  }
}
