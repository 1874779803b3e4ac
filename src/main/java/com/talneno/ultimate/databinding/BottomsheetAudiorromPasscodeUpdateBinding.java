/*
 * Wraps the bottomsheet_audiorrom_passcode_update layout, which names no child views and no
 * variables, so the class holds only ways to create or find a binding. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The short forms supply DataBindingUtil's default component.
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

public abstract class BottomsheetAudiorromPasscodeUpdateBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable slots the base class tracks.
   */
  protected BottomsheetAudiorromPasscodeUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params for the new view. attachToRoot true also adds the view to root as
   * a child.
   */
  @NonNull
  public static BottomsheetAudiorromPasscodeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetAudiorromPasscodeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetAudiorromPasscodeUpdateBinding>inflateInternal(inflater, R.layout.bottomsheet_audiorrom_passcode_update, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static BottomsheetAudiorromPasscodeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetAudiorromPasscodeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetAudiorromPasscodeUpdateBinding>inflateInternal(inflater, R.layout.bottomsheet_audiorrom_passcode_update, null, false, component);
  }

  /**
   * view must be the root of an inflated bottomsheet_audiorrom_passcode_update. The result is a
   * cast of whatever binding the library finds or builds for it.
   */
  public static BottomsheetAudiorromPasscodeUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetAudiorromPasscodeUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomsheetAudiorromPasscodeUpdateBinding)bind(component, view, R.layout.bottomsheet_audiorrom_passcode_update);
  }
}
