/*
 * Gives typed entry points for R.layout.item_chat_call and exposes two TextViews from it. The Impl
 * subclass fills those fields from its mapped view array. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that is already
 * inflated. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

/**
 * Views of item_chat_call as fields: a call message and its time. No variables.
 */
public abstract class ItemChatCallBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the array built by ItemChatCallBindingImpl; final, so it is set once in
   * the constructor.
   */
  @NonNull
  public final TextView tvCallType;

  /**
   * Filled from slot 2 of the same array.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Subclasses must pass the views in this order: call type first, then time.
   */
  protected ItemChatCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCallType, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCallType = tvCallType;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<ItemChatCallBinding>inflateInternal(inflater, R.layout.item_chat_call, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return ViewDataBinding.<ItemChatCallBinding>inflateInternal(inflater, R.layout.item_chat_call, null, false, component);
  }

  public static ItemChatCallBinding bind(@NonNull View view) {
    // Default component, matching the non-deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_chat_call, since ViewDataBinding.bind
    // picks the class by layout id.
    return (ItemChatCallBinding)bind(component, view, R.layout.item_chat_call);
  }
}
