/*
 * Typed entry points for the activity_create_complain layout. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.activity_create_complain, and both bind overloads
 * funnel into ViewDataBinding.bind with the same id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so the behaviour is defined once in the deprecated
 * overloads that take a component.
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

public abstract class ActivityCreateComplainBinding extends ViewDataBinding {
  protected ActivityCreateComplainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards the local field count unchanged; the base class sizes its tracking of observable
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCreateComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, leaving parent and attach handling to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params, and the inflated tree is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityCreateComplainBinding>inflateInternal(inflater, R.layout.activity_create_complain, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateComplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component for inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return a detached tree with no layout params taken from a
    // parent.
    return ViewDataBinding.<ActivityCreateComplainBinding>inflateInternal(inflater, R.layout.activity_create_complain, null, false, component);
  }

  public static ActivityCreateComplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateComplainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result for R.layout.activity_create_complain to this class.
    return (ActivityCreateComplainBinding)bind(component, view, R.layout.activity_create_complain);
  }
}
