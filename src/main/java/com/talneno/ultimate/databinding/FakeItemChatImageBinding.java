/*
 * Wraps the fake_item_chat_image layout, which names no child views and no variables. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with R.layout.fake_item_chat_image, and
 * every bind overload reaches ViewDataBinding.bind. The one- and three-argument forms add
 * DataBindingUtil's default component.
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

public abstract class FakeItemChatImageBinding extends ViewDataBinding {
  /**
   * _localFieldCount gives the base class its number of observable slots.
   */
  protected FakeItemChatImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params. attachToRoot true also adds the view to root.
   */
  @NonNull
  public static FakeItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FakeItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FakeItemChatImageBinding>inflateInternal(inflater, R.layout.fake_item_chat_image, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned view is unattached and has no parent-derived layout params.
   */
  @NonNull
  public static FakeItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FakeItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FakeItemChatImageBinding>inflateInternal(inflater, R.layout.fake_item_chat_image, null, false, component);
  }

  /**
   * Only the root of an inflated fake_item_chat_image casts successfully.
   */
  public static FakeItemChatImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FakeItemChatImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FakeItemChatImageBinding)bind(component, view, R.layout.fake_item_chat_image);
  }
}
