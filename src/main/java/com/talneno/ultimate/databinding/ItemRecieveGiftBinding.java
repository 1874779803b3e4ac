/*
 * Provides the ways to create or attach the binding for item_recieve_gift, which exposes no views.
 * Each inflate or bind overload without a component fills in DataBindingUtil.getDefaultComponent()
 * and calls its deprecated counterpart. The counterpart asks the library for the binding
 * registered to R.layout.item_recieve_gift.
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

public abstract class ItemRecieveGiftBinding extends ViewDataBinding {
  protected ItemRecieveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The base class keeps the root and sizes its observer list from _localFieldCount; nothing
    // else is set here.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRecieveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has nothing to attach to and no parent layout
    // parameters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecieveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecieveGiftBinding>inflateInternal(inflater, R.layout.item_recieve_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecieveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecieveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // view tree.
    return ViewDataBinding.<ItemRecieveGiftBinding>inflateInternal(inflater, R.layout.item_recieve_gift, null, false, component);
  }

  public static ItemRecieveGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecieveGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast succeeds only when view is the root of an inflated item_recieve_gift layout.
    return (ItemRecieveGiftBinding)bind(component, view, R.layout.item_recieve_gift);
  }
}
