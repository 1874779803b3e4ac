/*
 * Gives typed entry points for R.layout.item_chat_text and exposes its two TextViews.
 * ItemChatTextBindingImpl fills those fields from slots 1 and 2 of its mapped array. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that
 * is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
 * Views of item_chat_text as fields: a text or voice message and its time. No variables.
 */
public abstract class ItemChatTextBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the Impl's array; final, so it is assigned once.
   */
  @NonNull
  public final TextView tvMessages;

  /**
   * Filled from slot 2.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Subclasses must pass the message view first and the time view second.
   */
  protected ItemChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessages, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessages = tvMessages;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<ItemChatTextBinding>inflateInternal(inflater, R.layout.item_chat_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return ViewDataBinding.<ItemChatTextBinding>inflateInternal(inflater, R.layout.item_chat_text, null, false, component);
  }

  public static ItemChatTextBinding bind(@NonNull View view) {
    // Default component, matching the non-deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_chat_text, since ViewDataBinding.bind
    // chooses the class by layout id.
    return (ItemChatTextBinding)bind(component, view, R.layout.item_chat_text);
  }
}
