/*
 * Wraps a chat-user row from item_chat_users, exposing a profile image, an online indicator, a
 * count badge and its text, and text views for name, country, last message and time. Static
 * inflate overloads create the views through ViewDataBinding.inflateInternal; bind attaches to an
 * existing tree. Both fall back to DataBindingUtil.getDefaultComponent() when no component is
 * given. ItemChatUsersBindingImpl supplies the concrete views and dirty-flag handling, so callers
 * only read these fields after a factory returns.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.UserProfileImageView;

public abstract class ItemChatUsersBinding extends ViewDataBinding {
  @NonNull
  public final UserProfileImageView imgUser;

  /**
   * Container of tvCount; hiding it hides the badge as a whole instead of only its text.
   */
  @NonNull
  public final LinearLayout layCount;

  /**
   * Typed as a plain View, so only generic View calls such as visibility or background changes are
   * available without a cast.
   */
  @NonNull
  public final View onlineIndicator;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLastChat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  protected ItemChatUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserProfileImageView imgUser, LinearLayout layCount, View onlineIndicator, TextView tvCount,
      TextView tvCountry, TextView tvLastChat, TextView tvTime, TextView tvUserName) {
    // Must run first so the superclass owns root and component before the eight view fields are
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUser = imgUser;
    this.layCount = layCount;
    this.onlineIndicator = onlineIndicator;
    this.tvCount = tvCount;
    this.tvCountry = tvCountry;
    this.tvLastChat = tvLastChat;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as calling the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the row is added to root right away; list adapters usually pass
    // false and let the list attach it.
    return ViewDataBinding.<ItemChatUsersBinding>inflateInternal(inflater, R.layout.item_chat_users, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a detached view with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach mean the returned binding's root view has no parent yet.
    return ViewDataBinding.<ItemChatUsersBinding>inflateInternal(inflater, R.layout.item_chat_users, null, false, component);
  }

  public static ItemChatUsersBinding bind(@NonNull View view) {
    // Does not inflate; view must be the top of an item_chat_users tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemChatUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views from R.layout.item_chat_users.
    return (ItemChatUsersBinding)bind(component, view, R.layout.item_chat_users);
  }
}
