/*
 * Wraps the dialog_game layout, which names no child views and no variables. The inflate overloads
 * pass R.layout.dialog_game to ViewDataBinding.inflateInternal, and the bind overloads pass it to
 * ViewDataBinding.bind. The short forms fill in DataBindingUtil's default component.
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

public abstract class DialogGameBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells the base class how many observable slots to track.
   */
  protected DialogGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root gives the new view its layout params. attachToRoot true also adds the view to root.
   */
  @NonNull
  public static DialogGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGameBinding>inflateInternal(inflater, R.layout.dialog_game, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller places the view.
   */
  @NonNull
  public static DialogGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGameBinding>inflateInternal(inflater, R.layout.dialog_game, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_game, or the cast fails.
   */
  public static DialogGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGameBinding)bind(component, view, R.layout.dialog_game);
  }
}
