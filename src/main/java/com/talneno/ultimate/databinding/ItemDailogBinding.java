/*
 * Exposes a Lottie animation view and a message text view from the item_dailog layout. Static
 * inflate overloads build the tree through ViewDataBinding.inflateInternal with
 * R.layout.item_dailog, and bind wraps a tree that already exists. Overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent(). The protected constructor stores both
 * views once, from values a subclass supplies.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talneno.ultimate.R;

public abstract class ItemDailogBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView mining;

  @NonNull
  public final TextView tvDialogMessage;

  protected ItemDailogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView mining, TextView tvDialogMessage) {
    // The superclass must be initialized before the two final fields can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mining = mining;
    this.tvDialogMessage = tvDialogMessage;
  }

  @NonNull
  public static ItemDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; otherwise the same as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog content is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<ItemDailogBinding>inflateInternal(inflater, R.layout.item_dailog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means the layout's top-level layout_ attributes are not applied yet.
    return ViewDataBinding.<ItemDailogBinding>inflateInternal(inflater, R.layout.item_dailog, null, false, component);
  }

  public static ItemDailogBinding bind(@NonNull View view) {
    // Creates no views; view must be the top of an item_dailog tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemDailogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from R.layout.item_dailog.
    return (ItemDailogBinding)bind(component, view, R.layout.item_dailog);
  }
}
