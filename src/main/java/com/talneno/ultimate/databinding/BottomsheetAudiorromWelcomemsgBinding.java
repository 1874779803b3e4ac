/*
 * Wraps the bottomsheet_audiorrom_welcomemsg layout, which names no child views and no variables,
 * so only factory methods live here. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads go through
 * ViewDataBinding.bind. The short forms pass DataBindingUtil's default component to the longer
 * ones.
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

public abstract class BottomsheetAudiorromWelcomemsgBinding extends ViewDataBinding {
  /**
   * The count passed up sets how many observable slots ViewDataBinding tracks for this binding.
   */
  protected BottomsheetAudiorromWelcomemsgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only lends layout params. With true, the inflated view also
   * becomes its child.
   */
  @NonNull
  public static BottomsheetAudiorromWelcomemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetAudiorromWelcomemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetAudiorromWelcomemsgBinding>inflateInternal(inflater, R.layout.bottomsheet_audiorrom_welcomemsg, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned view is detached and has no parent-derived layout params.
   */
  @NonNull
  public static BottomsheetAudiorromWelcomemsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetAudiorromWelcomemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetAudiorromWelcomemsgBinding>inflateInternal(inflater, R.layout.bottomsheet_audiorrom_welcomemsg, null, false, component);
  }

  /**
   * Works only on the root of an inflated bottomsheet_audiorrom_welcomemsg. For another layout the
   * cast of the library's result fails.
   */
  public static BottomsheetAudiorromWelcomemsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetAudiorromWelcomemsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomsheetAudiorromWelcomemsgBinding)bind(component, view, R.layout.bottomsheet_audiorrom_welcomemsg);
  }
}
