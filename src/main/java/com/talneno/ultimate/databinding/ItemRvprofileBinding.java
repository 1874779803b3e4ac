/*
 * Exposes static factories that inflate item_rvprofile or bind a view already inflated from it,
 * returning ItemRvprofileBinding. Overloads lacking a component pass DataBindingUtil's default
 * component along. Every route reaches inflateInternal or bind with the layout id
 * R.layout.item_rvprofile.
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

/**
 * Adds no views or variables; all state lives in ViewDataBinding.
 */
public abstract class ItemRvprofileBinding extends ViewDataBinding {
  protected ItemRvprofileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRvprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes root the parent; false uses root only for layout params, and null
    // root gives none.
    return ViewDataBinding.<ItemRvprofileBinding>inflateInternal(inflater, R.layout.item_rvprofile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is returned detached.
    return ViewDataBinding.<ItemRvprofileBinding>inflateInternal(inflater, R.layout.item_rvprofile, null, false, component);
  }

  public static ItemRvprofileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvprofileBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting holds only when the view's layout is item_rvprofile.
    return (ItemRvprofileBinding)bind(component, view, R.layout.item_rvprofile);
  }
}
