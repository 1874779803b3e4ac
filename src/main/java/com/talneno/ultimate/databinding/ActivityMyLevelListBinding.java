/*
 * Gives typed inflate and bind access to activity_my_level_list, exposing no views as fields;
 * content is reached through getRoot(). All inflate overloads end in inflateInternal and both bind
 * overloads in the base bind, with R.layout.activity_my_level_list fixed.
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

public abstract class ActivityMyLevelListBinding extends ViewDataBinding {
  protected ActivityMyLevelListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMyLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless set earlier.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, but the overload above forwards here. With attachToRoot true the tree is added
    // to root.
    return ViewDataBinding.<ActivityMyLevelListBinding>inflateInternal(inflater, R.layout.activity_my_level_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyLevelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view gets no layout parameters from a container until the caller adds
    // it.
    return ViewDataBinding.<ActivityMyLevelListBinding>inflateInternal(inflater, R.layout.activity_my_level_list, null, false, component);
  }

  public static ActivityMyLevelListBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_my_level_list, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyLevelListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyLevelListBinding)bind(component, view, R.layout.activity_my_level_list);
  }
}
