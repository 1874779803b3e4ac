/*
 * Exposes eight views of activity_my_post as final fields and keeps a MyLoader variable marked
 * @Bindable. A subclass fills the views once through the protected constructor and implements
 * setLoader; getLoader only reads the stored value. The inflate overloads end in inflateInternal
 * and the bind overloads in the base bind. Each uses R.layout.activity_my_post, and
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.MyLoader;
import com.talneno.ultimate.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_my_post as fields, plus the MyLoader that drives the shimmer and the no-data
 * panel.
 */
public abstract class ActivityMyPostBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout topLayout;

  @Bindable
  protected MyLoader mLoader;

  /**
   * Views arrive in alphabetical order of their field names. main, layoutNoData and topLayout are
   * all RelativeLayouts, so a swapped argument would compile yet wire the wrong view.
   */
  protected ActivityMyPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader header, ImageView ivBack, RelativeLayout layoutNoData, RelativeLayout main,
      RecyclerView rvFeed, ShimmerFrameLayout shimmer, SmartRefreshLayout swipeRefresh,
      RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivBack = ivBack;
    this.layoutNoData = layoutNoData;
    this.main = main;
    this.rvFeed = rvFeed;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.topLayout = topLayout;
  }

  /**
   * Abstract: how the loader is stored and when the views rebind is left to the subclass.
   */
  public abstract void setLoader(@Nullable MyLoader loader);

  @Nullable
  public MyLoader getLoader() {
    // Null until a subclass has assigned mLoader.
    return mLoader;
  }

  @NonNull
  public static ActivityMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPostBinding>inflateInternal(inflater, R.layout.activity_my_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root.
    return ViewDataBinding.<ActivityMyPostBinding>inflateInternal(inflater, R.layout.activity_my_post, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_my_post, or the cast fails.
   */
  public static ActivityMyPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id; the cast narrows it to this class.
    return (ActivityMyPostBinding)bind(component, view, R.layout.activity_my_post);
  }
}
