/*
 * Gives typed entry points for R.layout.item_chat_gift and exposes one ImageView and two TextViews
 * from it. ItemChatGiftBindingImpl fills those fields from slots 1 to 3 of its mapped array. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind wraps a
 * view that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

/**
 * Views of item_chat_gift as fields: a gift message and its time. No variables.
 */
public abstract class ItemChatGiftBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the Impl's array; final, so it is assigned once.
   */
  @NonNull
  public final ImageView giftImage;

  /**
   * Comes from slot 2.
   */
  @NonNull
  public final TextView tvGiftName;

  /**
   * Comes from slot 3.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Subclasses pass the views in the order image, name, time.
   */
  protected ItemChatGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftImage, TextView tvGiftName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftImage = giftImage;
    this.tvGiftName = tvGiftName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot controls whether the inflated view is added to it.
    return ViewDataBinding.<ItemChatGiftBinding>inflateInternal(inflater, R.layout.item_chat_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller is responsible for adding the returned root view.
    return ViewDataBinding.<ItemChatGiftBinding>inflateInternal(inflater, R.layout.item_chat_gift, null, false, component);
  }

  public static ItemChatGiftBinding bind(@NonNull View view) {
    // Default component, matching the non-deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_chat_gift, since ViewDataBinding.bind
    // selects the class by layout id.
    return (ItemChatGiftBinding)bind(component, view, R.layout.item_chat_gift);
  }
}
