/*
 * Exposes five views of activity_reels as final fields assigned once in the constructor: a
 * ClassicsHeader, an ImageView, a ProgressBar, a RecyclerView and a SmartRefreshLayout. A bindable
 * view-model slot sits beside them. The inflate overloads pass R.layout.activity_reels to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing root; overloads without
 * a component fill in DataBindingUtil.getDefaultComponent(). Storing the view model is left to the
 * concrete subclass through the abstract setter.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.reels.viewmodel.ReelsViewModel;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_reels as fields, plus the ReelsViewModel that supplies the reels adapter.
 */
public abstract class ActivityReelsBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView imgMedia;

  @NonNull
  public final ProgressBar pd;

  @NonNull
  public final RecyclerView rvReels;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @Bindable
  protected ReelsViewModel mViewModel;

  /**
   * View arguments follow the alphabetical order of their field names, and each is stored in the
   * field of the same name.
   */
  protected ActivityReelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader header, ImageView imgMedia, ProgressBar pd, RecyclerView rvReels,
      SmartRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.imgMedia = imgMedia;
    this.pd = pd;
    this.rvReels = rvReels;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable ReelsViewModel viewModel);

  @Nullable
  public ReelsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReelsBinding>inflateInternal(inflater, R.layout.activity_reels, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and LayoutInflater
    // ignores the layout_ attributes declared on the root element.
    return ViewDataBinding.<ActivityReelsBinding>inflateInternal(inflater, R.layout.activity_reels, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_reels, or the cast fails.
   */
  public static ActivityReelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReelsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReelsBinding)bind(component, view, R.layout.activity_reels);
  }
}
