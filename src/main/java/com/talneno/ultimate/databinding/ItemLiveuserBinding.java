/*
 * Provides the ways to create or attach the binding for item_liveuser, which exposes no view
 * fields. Each short inflate or bind overload fills in DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin. The deprecated twin calls the library with
 * R.layout.item_liveuser, and the library returns the concrete binding registered for that layout.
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

public abstract class ItemLiveuserBinding extends ViewDataBinding {
  protected ItemLiveuserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount sizes the base class's list of observed fields. Passing it through is all
    // this class needs to do, because it stores no views of its own.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLiveuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveuserBinding>inflateInternal(inflater, R.layout.item_liveuser, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveuserBinding>inflateInternal(inflater, R.layout.item_liveuser, null, false, component);
  }

  public static ItemLiveuserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveuserBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a plain ViewDataBinding chosen by layout id, so the result is downcast
    // here to the type for this layout.
    return (ItemLiveuserBinding)bind(component, view, R.layout.item_liveuser);
  }
}
