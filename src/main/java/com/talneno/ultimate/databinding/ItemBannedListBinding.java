/*
 * Gives typed entry points for R.layout.item_banned_list. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view that already exists.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent(). The class
 * exposes no child views as fields.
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

public abstract class ItemBannedListBinding extends ViewDataBinding {
  /**
   * Passes the local field count to ViewDataBinding; the Impl subclass passes 0.
   */
  protected ItemBannedListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBannedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot controls whether the new view is added to it.
    return ViewDataBinding.<ItemBannedListBinding>inflateInternal(inflater, R.layout.item_banned_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBannedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root must be added to a container by the caller.
    return ViewDataBinding.<ItemBannedListBinding>inflateInternal(inflater, R.layout.item_banned_list, null, false, component);
  }

  public static ItemBannedListBinding bind(@NonNull View view) {
    // Default component, matching the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_banned_list; ViewDataBinding.bind
    // chooses the binding class from that layout id.
    return (ItemBannedListBinding)bind(component, view, R.layout.item_banned_list);
  }
}
