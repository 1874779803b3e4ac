/*
 * Gives typed factory methods for the bottom_sheet_audioroom_changepasscode layout. Every inflate
 * and bind overload ends in inflateInternal or bind with that one layout id. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent().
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

public abstract class BottomSheetAudioroomChangepasscodeBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass watches; the Impl passes zero.
   */
  protected BottomSheetAudioroomChangepasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BottomSheetAudioroomChangepasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetAudioroomChangepasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<BottomSheetAudioroomChangepasscodeBinding>inflateInternal(inflater, R.layout.bottom_sheet_audioroom_changepasscode, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetAudioroomChangepasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetAudioroomChangepasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the XML root's layout parameters are not
    // applied until the caller adds the view to a parent.
    return ViewDataBinding.<BottomSheetAudioroomChangepasscodeBinding>inflateInternal(inflater, R.layout.bottom_sheet_audioroom_changepasscode, null, false, component);
  }

  public static BottomSheetAudioroomChangepasscodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetAudioroomChangepasscodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the layout id tells the binding lookup which class to build,
    // and the cast relies on the view coming from this layout.
    return (BottomSheetAudioroomChangepasscodeBinding)bind(component, view, R.layout.bottom_sheet_audioroom_changepasscode);
  }
}
