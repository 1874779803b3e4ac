/*
 * Gives typed entry points for R.layout.item_chat_stiker. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * class declares no view fields.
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

public abstract class ItemChatStikerBinding extends ViewDataBinding {
  /**
   * Passes the local field count to ViewDataBinding; ItemChatStikerBindingImpl passes 0.
   */
  protected ItemChatStikerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemChatStikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatStikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot controls whether the new view is added to it.
    return ViewDataBinding.<ItemChatStikerBinding>inflateInternal(inflater, R.layout.item_chat_stiker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatStikerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatStikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<ItemChatStikerBinding>inflateInternal(inflater, R.layout.item_chat_stiker, null, false, component);
  }

  public static ItemChatStikerBinding bind(@NonNull View view) {
    // Default component, matching the non-deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatStikerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_chat_stiker, since ViewDataBinding.bind
    // picks the class by layout id.
    return (ItemChatStikerBinding)bind(component, view, R.layout.item_chat_stiker);
  }
}
