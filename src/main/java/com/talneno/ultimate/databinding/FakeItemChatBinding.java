/*
 * Holds the three child views of fake_item_chat as final fields so callers can reach them without
 * lookups: a UserProfileImageView and two TextViews. The protected constructor receives these
 * views already resolved and cast. The static inflate overloads reach it through
 * ViewDataBinding.inflateInternal with R.layout.fake_item_chat, and the bind overloads through
 * ViewDataBinding.bind. No variables or observable fields are declared.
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
import com.talneno.ultimate.utils.UserProfileImageView;

/**
 * Views of fake_item_chat as fields: one line of a demo conversation. No variables.
 */
public abstract class FakeItemChatBinding extends ViewDataBinding {
  /**
   * Typed as the app's UserProfileImageView, so its own methods need no cast.
   */
  @NonNull
  public final UserProfileImageView imgUser;

  @NonNull
  public final TextView tvMessages;

  @NonNull
  public final TextView tvTime;

  /**
   * The views arrive already cast. Because the fields are final, one binding keeps the same view
   * instances for its whole life.
   */
  protected FakeItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserProfileImageView imgUser, TextView tvMessages, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUser = imgUser;
    this.tvMessages = tvMessages;
    this.tvTime = tvTime;
  }

  /**
   * root gives layout params. attachToRoot true also adds the inflated row to root.
   */
  @NonNull
  public static FakeItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FakeItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FakeItemChatBinding>inflateInternal(inflater, R.layout.fake_item_chat, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned row is detached.
   */
  @NonNull
  public static FakeItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FakeItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FakeItemChatBinding>inflateInternal(inflater, R.layout.fake_item_chat, null, false, component);
  }

  /**
   * view must be the root of an inflated fake_item_chat for the cast to succeed.
   */
  public static FakeItemChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FakeItemChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FakeItemChatBinding)bind(component, view, R.layout.fake_item_chat);
  }
}
