/*
 * Factories that tie the item_dots layout to a typed binding. The inflate overloads create the
 * view tree and the bind overloads wrap an existing root. Overloads without a component resolve
 * DataBindingUtil.getDefaultComponent() and forward. The deprecated overloads pass
 * R.layout.item_dots to ViewDataBinding.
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

public abstract class ItemDotsBinding extends ViewDataBinding {
  /**
   * Passes the observed-field count on; ItemDotsBindingImpl gives 0.
   */
  protected ItemDotsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller adds the returned view; root only resolves layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDotsBinding>inflateInternal(inflater, R.layout.item_dots, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the result is detached and its root layout params stay unresolved.
    return ViewDataBinding.<ItemDotsBinding>inflateInternal(inflater, R.layout.item_dots, null, false, component);
  }

  public static ItemDotsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDotsBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for the root view of an item_dots inflation, since that layout id drives the
    // lookup and the cast.
    return (ItemDotsBinding)bind(component, view, R.layout.item_dots);
  }
}
