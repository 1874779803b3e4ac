/*
 * Creates data bindings for the shimmer_bottom_guest layout through paired overloads. The shorter
 * overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the longer ones. The
 * longer ones call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.shimmer_bottom_guest, so the layout id is fixed in this class.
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

public abstract class ShimmerBottomGuestBinding extends ViewDataBinding {
  protected ShimmerBottomGuestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShimmerBottomGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used here, so callers who supply none get the library default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerBottomGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root still supplies LayoutParams for the
    // inflated view without adopting it.
    return ViewDataBinding.<ShimmerBottomGuestBinding>inflateInternal(inflater, R.layout.shimmer_bottom_guest, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerBottomGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerBottomGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root view has no parent.
    return ViewDataBinding.<ShimmerBottomGuestBinding>inflateInternal(inflater, R.layout.shimmer_bottom_guest, null, false, component);
  }

  public static ShimmerBottomGuestBinding bind(@NonNull View view) {
    // Wraps a view inflated earlier from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerBottomGuestBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind looks the binding up by layout id; the cast expects this type.
    return (ShimmerBottomGuestBinding)bind(component, view, R.layout.shimmer_bottom_guest);
  }
}
