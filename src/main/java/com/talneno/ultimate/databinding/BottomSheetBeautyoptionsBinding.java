/*
 * Exposes typed inflate and bind helpers for the bottom_sheet_beautyoptions layout. Calls without
 * a component argument forward to the deprecated overloads using
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to
 * ViewDataBinding.inflateInternal or bind.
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

public abstract class BottomSheetBeautyoptionsBinding extends ViewDataBinding {
  /**
   * The field count tells the base class how many observables to track; the Impl tracks none.
   */
  protected BottomSheetBeautyoptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BottomSheetBeautyoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app registered one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBeautyoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; if attachToRoot is true the view joins root, otherwise root only guides
    // layout params.
    return ViewDataBinding.<BottomSheetBeautyoptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_beautyoptions, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetBeautyoptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBeautyoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the XML root's layout parameters are ignored until the caller attaches the
    // view.
    return ViewDataBinding.<BottomSheetBeautyoptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_beautyoptions, null, false, component);
  }

  public static BottomSheetBeautyoptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBeautyoptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from bottom_sheet_beautyoptions, since the result is cast to
    // this type.
    return (BottomSheetBeautyoptionsBinding)bind(component, view, R.layout.bottom_sheet_beautyoptions);
  }
}
