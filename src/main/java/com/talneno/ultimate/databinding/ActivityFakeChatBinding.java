/*
 * Hands callers typed references to seven views of activity_fake_chat in place of findViewById
 * lookups. A subclass resolves the views from the inflated tree and passes them to the protected
 * constructor, which stores each in a final field. From then on, each field points at the same
 * view object for the life of the binding. The static inflate and bind overloads pass this
 * layout's id to ViewDataBinding, which builds the concrete subclass. Overloads without a
 * component argument fall back to DataBindingUtil.getDefaultComponent().
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.UserProfileImageView;

/**
 * Views of activity_fake_chat as fields: header, the demo conversation and the message field. No variables.
 */
public abstract class ActivityFakeChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAudioCall;

  @NonNull
  public final EditText etChat;

  /**
   * Declared as the project's UserProfileImageView type, so if the layout holds a different view
   * type under this id, the cast in the subclass constructor fails with a ClassCastException.
   */
  @NonNull
  public final UserProfileImageView imgUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final ImageView tvSend;

  @NonNull
  public final TextView tvUserName;

  /**
   * Views arrive in field-declaration order, not in layout order. Three of them are ImageViews, so
   * swapping two same-typed arguments would still compile but would wire the wrong view to a
   * field.
   */
  protected ActivityFakeChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAudioCall, EditText etChat, UserProfileImageView imgUser, ImageView ivBack, RecyclerView rvChat, ImageView tvSend, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudioCall = btnAudioCall;
    this.etChat = etChat;
    this.imgUser = imgUser;
    this.ivBack = ivBack;
    this.rvChat = rvChat;
    this.tvSend = tvSend;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityFakeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFakeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class inflateInternal builds; with attachToRoot true, the
    // new tree is added to root.
    return ViewDataBinding.<ActivityFakeChatBinding>inflateInternal(inflater, R.layout.activity_fake_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFakeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFakeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFakeChatBinding>inflateInternal(inflater, R.layout.activity_fake_chat, null, false, component);
  }

  public static ActivityFakeChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFakeChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFakeChatBinding)bind(component, view, R.layout.activity_fake_chat);
  }
}
