/*
 * Inflates or attaches a binding for the lyt_no_data layout. All inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind, which supplies the concrete instance. Forms without a component argument
 * use DataBindingUtil's default component and delegate to the deprecated forms taking one.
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

public abstract class LytNoDataBinding extends ViewDataBinding {
  protected LytNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LytNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LytNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LytNoDataBinding>inflateInternal(inflater, R.layout.lyt_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static LytNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LytNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached and without parent layout params.
    return ViewDataBinding.<LytNoDataBinding>inflateInternal(inflater, R.layout.lyt_no_data, null, false, component);
  }

  public static LytNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LytNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a lyt_no_data layout.
    return (LytNoDataBinding)bind(component, view, R.layout.lyt_no_data);
  }
}
