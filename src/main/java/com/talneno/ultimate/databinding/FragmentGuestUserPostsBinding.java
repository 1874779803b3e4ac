/*
 * Provides typed inflate and bind factories for the guest user posts layout. The overloads that
 * take no component fetch DataBindingUtil's default and delegate to deprecated overloads taking
 * the component as Object. Those pass R.layout.fragment_guest_user_posts to ViewDataBinding and
 * cast its result to this type. No view fields or variables are declared, so only the root is
 * reachable through the binding.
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

public abstract class FragmentGuestUserPostsBinding extends ViewDataBinding {
  /**
   * The implementation calls this with 0 local fields.
   */
  protected FragmentGuestUserPostsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentGuestUserPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which can be null if none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuestUserPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root may be null; it is only attached to when attachToRoot is true.
    return ViewDataBinding.<FragmentGuestUserPostsBinding>inflateInternal(inflater, R.layout.fragment_guest_user_posts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuestUserPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false to the full overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuestUserPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root keeps no parent layout parameters.
    return ViewDataBinding.<FragmentGuestUserPostsBinding>inflateInternal(inflater, R.layout.fragment_guest_user_posts, null, false, component);
  }

  public static FragmentGuestUserPostsBinding bind(@NonNull View view) {
    // Keeps bind consistent with inflate by using the same default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuestUserPostsBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws on the cast if the view belongs to a different layout.
    return (FragmentGuestUserPostsBinding)bind(component, view, R.layout.fragment_guest_user_posts);
  }
}
