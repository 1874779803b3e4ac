/*
 * Builds or attaches bindings for the item_livestream_comment_1 layout through static factories.
 * The inflate overloads create new views, and the bind overloads cover a view that is already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart. Only that counterpart calls ViewDataBinding.inflateInternal or bind with
 * R.layout.item_livestream_comment_1. No child views are exposed as fields, so the root is the
 * only handle callers get.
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

public abstract class ItemLivestreamComment1Binding extends ViewDataBinding {
  /**
   * The local field count comes from the subclass and sets how many observable fields the base
   * class tracks.
   */
  protected ItemLivestreamComment1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLivestreamComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLivestreamComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLivestreamComment1Binding>inflateInternal(inflater, R.layout.item_livestream_comment_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLivestreamComment1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached until the caller adds it to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLivestreamComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLivestreamComment1Binding>inflateInternal(inflater, R.layout.item_livestream_comment_1, null, false, component);
  }

  public static ItemLivestreamComment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLivestreamComment1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_livestream_comment_1, because the lookup behind
    // this cast is keyed by that layout id.
    return (ItemLivestreamComment1Binding)bind(component, view, R.layout.item_livestream_comment_1);
  }
}
