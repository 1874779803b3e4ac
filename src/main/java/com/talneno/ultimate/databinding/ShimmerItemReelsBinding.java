/*
 * Declares the binding type for shimmer_item_reels and its static factories. Forms without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * forms. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.shimmer_item_reels and return the subclass the library creates for that id.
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

public abstract class ShimmerItemReelsBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields; ShimmerItemReelsBindingImpl passes 0.
   */
  protected ShimmerItemReelsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShimmerItemReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies LayoutParams for the inflated view, and attachToRoot true also adds
    // the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShimmerItemReelsBinding>inflateInternal(inflater, R.layout.shimmer_item_reels, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerItemReelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShimmerItemReelsBinding>inflateInternal(inflater, R.layout.shimmer_item_reels, null, false, component);
  }

  public static ShimmerItemReelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerItemReelsBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views from shimmer_item_reels, as the cast assumes.
    return (ShimmerItemReelsBinding)bind(component, view, R.layout.shimmer_item_reels);
  }
}
