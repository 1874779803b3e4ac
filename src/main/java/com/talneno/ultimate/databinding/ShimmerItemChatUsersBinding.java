/*
 * Creates data bindings for the shimmer_item_chat_users layout. The shorter inflate and bind
 * overloads pass DataBindingUtil.getDefaultComponent() to the longer ones. The longer ones reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.shimmer_item_chat_users.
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

public abstract class ShimmerItemChatUsersBinding extends ViewDataBinding {
  protected ShimmerItemChatUsersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShimmerItemChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies LayoutParams when non-null; the view is attached only when attachToRoot is
    // true.
    return ViewDataBinding.<ShimmerItemChatUsersBinding>inflateInternal(inflater, R.layout.shimmer_item_chat_users, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerItemChatUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the returned root unattached.
    return ViewDataBinding.<ShimmerItemChatUsersBinding>inflateInternal(inflater, R.layout.shimmer_item_chat_users, null, false, component);
  }

  public static ShimmerItemChatUsersBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerItemChatUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a ShimmerItemChatUsersBinding.
    return (ShimmerItemChatUsersBinding)bind(component, view, R.layout.shimmer_item_chat_users);
  }
}
