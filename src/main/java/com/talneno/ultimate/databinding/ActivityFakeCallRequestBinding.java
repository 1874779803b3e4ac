/*
 * Gives typed access to the activity_fake_call_request layout through the data binding library,
 * but exposes no view fields and no variables. Every inflate and bind overload passes this
 * layout's id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the library then
 * builds the concrete subclass. Callers therefore only ever hold this abstract type. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityFakeCallRequestBinding extends ViewDataBinding {
  /**
   * Only subclasses can call this. The local field count goes to ViewDataBinding unchanged, and it
   * sets how many observable fields the binding can track.
   */
  protected ActivityFakeCallRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFakeCallRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFakeCallRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout params only and the inflated tree is not added
    // to it.
    return ViewDataBinding.<ActivityFakeCallRequestBinding>inflateInternal(inflater, R.layout.activity_fake_call_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFakeCallRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFakeCallRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // adds it somewhere.
    return ViewDataBinding.<ActivityFakeCallRequestBinding>inflateInternal(inflater, R.layout.activity_fake_call_request, null, false, component);
  }

  public static ActivityFakeCallRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFakeCallRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, so the view
    // should be the root of an inflated activity_fake_call_request.
    return (ActivityFakeCallRequestBinding)bind(component, view, R.layout.activity_fake_call_request);
  }
}
