/*
 * Factories for the binding of bottom_sheet_online_profile, a layout with no child views exposed
 * as fields. Short overloads forward to the deprecated overloads with DataBindingUtil's default
 * component. Those hand this layout id to inflateInternal when inflating, or to bind when wrapping
 * an existing view, and cast the returned binding to this type.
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

public abstract class BottomSheetOnlineProfileBinding extends ViewDataBinding {
  /**
   * The concrete subclass passes 0 as the local field count, since nothing is observed.
   */
  protected BottomSheetOnlineProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BottomSheetOnlineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. It is used for layout params and, when attachToRoot is true, as the parent
    // the sheet is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOnlineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetOnlineProfileBinding>inflateInternal(inflater, R.layout.bottom_sheet_online_profile, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetOnlineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOnlineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as a null root and no attach: the view is returned on its own.
    return ViewDataBinding.<BottomSheetOnlineProfileBinding>inflateInternal(inflater, R.layout.bottom_sheet_online_profile, null, false, component);
  }

  public static BottomSheetOnlineProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetOnlineProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from bottom_sheet_online_profile for the result to be this type.
    return (BottomSheetOnlineProfileBinding)bind(component, view, R.layout.bottom_sheet_online_profile);
  }
}
