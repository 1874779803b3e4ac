/*
 * Gives typed entry points for R.layout.item_chat_image and exposes its ImageView and time
 * TextView. ItemChatImageBindingImpl fills both fields from slots 1 and 2 of its mapped array.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind
 * wraps a view that is already inflated. Overloads without a component argument use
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
 * Views of item_chat_image as fields: a photo message and its time. No variables.
 */
public abstract class ItemChatImageBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the Impl's array; final, so it is set once.
   */
  @NonNull
  public final ImageView imgMessage;

  /**
   * Filled from slot 2.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Subclasses must pass the image view first and the time view second.
   */
  protected ItemChatImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMessage, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMessage = imgMessage;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view joins it.
    return ViewDataBinding.<ItemChatImageBinding>inflateInternal(inflater, R.layout.item_chat_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<ItemChatImageBinding>inflateInternal(inflater, R.layout.item_chat_image, null, false, component);
  }

  public static ItemChatImageBinding bind(@NonNull View view) {
    // Default component, matching the non-deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_chat_image; ViewDataBinding.bind chooses
    // the class by layout id.
    return (ItemChatImageBinding)bind(component, view, R.layout.item_chat_image);
  }
}
