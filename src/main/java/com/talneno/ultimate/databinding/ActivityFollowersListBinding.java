/*
 * Exposes the activity_followers_list layout as a typed binding with no view fields and no
 * variables. Each static inflate or bind overload forwards this layout's id to ViewDataBinding,
 * which builds the concrete subclass. The deprecated overloads take an explicit component; the
 * others pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityFollowersListBinding extends ViewDataBinding {
  protected ActivityFollowersListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFollowersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is for inflating inside a parent; the parent's layout params are
    // applied whether or not the tree is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowersListBinding>inflateInternal(inflater, R.layout.activity_followers_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the tree is built alone, and the caller adds binding.getRoot() wherever
    // it is needed.
    return ViewDataBinding.<ActivityFollowersListBinding>inflateInternal(inflater, R.layout.activity_followers_list, null, false, component);
  }

  public static ActivityFollowersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowersListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFollowersListBinding)bind(component, view, R.layout.activity_followers_list);
  }
}
