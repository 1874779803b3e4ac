/*
 * Declares the binding type for the shimmer_item_feed layout and its static factories. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated forms. Those pass R.layout.shimmer_item_feed to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and return the concrete subclass the library builds.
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

public abstract class ShimmerItemFeedBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks; ShimmerItemFeedBindingImpl
   * passes 0.
   */
  protected ShimmerItemFeedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShimmerItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShimmerItemFeedBinding>inflateInternal(inflater, R.layout.shimmer_item_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and the inflater does not
    // turn the root's layout attributes into LayoutParams.
    return ViewDataBinding.<ShimmerItemFeedBinding>inflateInternal(inflater, R.layout.shimmer_item_feed, null, false, component);
  }

  public static ShimmerItemFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerItemFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from shimmer_item_feed.
    return (ShimmerItemFeedBinding)bind(component, view, R.layout.shimmer_item_feed);
  }
}
