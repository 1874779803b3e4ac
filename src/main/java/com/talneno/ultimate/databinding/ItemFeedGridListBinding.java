/*
 * Entry points that inflate or bind the item_feed_grid_list layout as a typed binding. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward. The
 * deprecated overloads supply R.layout.item_feed_grid_list to inflateInternal or to the base bind.
 * Both paths yield a binding for the same layout id.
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

public abstract class ItemFeedGridListBinding extends ViewDataBinding {
  /**
   * The local field count is passed through unchanged to ViewDataBinding.
   */
  protected ItemFeedGridListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFeedGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; with false, root only shapes
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedGridListBinding>inflateInternal(inflater, R.layout.item_feed_grid_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedGridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and its layout params are unresolved.
    return ViewDataBinding.<ItemFeedGridListBinding>inflateInternal(inflater, R.layout.item_feed_grid_list, null, false, component);
  }

  public static ItemFeedGridListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedGridListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an item_feed_grid_list inflation; the lookup by that layout id decides
    // the binding class, and the cast relies on it.
    return (ItemFeedGridListBinding)bind(component, view, R.layout.item_feed_grid_list);
  }
}
