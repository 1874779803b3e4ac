/*
 * Exposes the parts of the item_exit_live layout: a frame root, an action panel, and two button
 * layouts, each with an icon. Static inflate overloads build the tree through
 * ViewDataBinding.inflateInternal with R.layout.item_exit_live, and bind wraps an existing tree.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). ItemExitLiveBindingImpl
 * passes its root view as rootExit, so that field and getRoot() refer to the same FrameLayout.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public abstract class ItemExitLiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnExit;

  @NonNull
  public final LinearLayout btnKeep;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivKeep;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final FrameLayout rootExit;

  protected ItemExitLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnExit, LinearLayout btnKeep, ImageView ivExit, ImageView ivKeep,
      LinearLayout panelActions, FrameLayout rootExit) {
    // Must precede the six field assignments so the superclass holds the root first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnKeep = btnKeep;
    this.ivExit = ivExit;
    this.ivKeep = ivKeep;
    this.panelActions = panelActions;
    this.rootExit = rootExit;
  }

  @NonNull
  public static ItemExitLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemExitLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the frame to root right away; false leaves adding it to the caller.
    return ViewDataBinding.<ItemExitLiveBinding>inflateInternal(inflater, R.layout.item_exit_live, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExitLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a frame with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemExitLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root means the frame's own layout_ attributes wait until it is added to a parent.
    return ViewDataBinding.<ItemExitLiveBinding>inflateInternal(inflater, R.layout.item_exit_live, null, false, component);
  }

  public static ItemExitLiveBinding bind(@NonNull View view) {
    // Creates no views; view must be the item_exit_live root frame.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemExitLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from R.layout.item_exit_live.
    return (ItemExitLiveBinding)bind(component, view, R.layout.item_exit_live);
  }
}
