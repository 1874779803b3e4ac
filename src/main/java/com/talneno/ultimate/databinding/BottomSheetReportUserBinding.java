/*
 * Gives static helpers to inflate bottom_sheet_report_user, or bind an existing view from it, and
 * each returns this binding type. The overloads that lack a component argument pass
 * DataBindingUtil's default component on to the overloads that take one. Those give this layout's
 * id to ViewDataBinding. The protected constructor only forwards its arguments for subclasses.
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

public abstract class BottomSheetReportUserBinding extends ViewDataBinding {
  protected BottomSheetReportUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BottomSheetReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetReportUserBinding>inflateInternal(inflater, R.layout.bottom_sheet_report_user, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the new view unattached, so the caller has to place it.
    return ViewDataBinding.<BottomSheetReportUserBinding>inflateInternal(inflater, R.layout.bottom_sheet_report_user, null, false, component);
  }

  public static BottomSheetReportUserBinding bind(@NonNull View view) {
    // Uses the default component; the view should come from bottom_sheet_report_user.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetReportUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding result to this type for the caller.
    return (BottomSheetReportUserBinding)bind(component, view, R.layout.bottom_sheet_report_user);
  }
}
