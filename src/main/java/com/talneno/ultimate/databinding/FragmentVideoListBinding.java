/*
 * Abstract binding type for fragment_video_list that exposes nine views as public final fields,
 * set once by the constructor, along with a ReelsViewModel reference held behind an abstract
 * setter. Callers get an instance through the inflate or bind factories, which use
 * DataBindingUtil.getDefaultComponent() unless given a component, and then reach the views
 * directly through the fields.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.reels.viewmodel.ReelsViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_video_list as fields, plus the ReelsViewModel that supplies the adapter and
 * the no-data flag.
 */
public abstract class FragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageBlur;

  @NonNull
  public final LinearProgressIndicator buffering;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView imgMedia;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final ProgressBar pd;

  @NonNull
  public final RecyclerView rvReels;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * Null until a value is stored; getViewModel returns it as is.
   */
  @Bindable
  protected ReelsViewModel mViewModel;

  /**
   * A subclass must pass the views in this parameter order; backImageBlur and imgMedia are both
   * ImageView, so swapping them would still compile and wire each field to the wrong view.
   */
  protected FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageBlur, LinearProgressIndicator buffering, ClassicsHeader header,
      ImageView imgMedia, RelativeLayout layoutNoData, ProgressBar pd, RecyclerView rvReels,
      ShimmerFrameLayout shimmer, SmartRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageBlur = backImageBlur;
    this.buffering = buffering;
    this.header = header;
    this.imgMedia = imgMedia;
    this.layoutNoData = layoutNoData;
    this.pd = pd;
    this.rvReels = rvReels;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implementations are expected to assign mViewModel, since getViewModel reads that field and
   * nothing else.
   */
  public abstract void setViewModel(@Nullable ReelsViewModel viewModel);

  @Nullable
  public ReelsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so views are bound with whatever DataBindingComponent
    // DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes root the parent of the inflated tree; false uses root only for
    // layout parameters.
    return ViewDataBinding.<FragmentVideoListBinding>inflateInternal(inflater, R.layout.fragment_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<FragmentVideoListBinding>inflateInternal(inflater, R.layout.fragment_video_list, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_video_list, or the cast fails.
   */
  public static FragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for this layout id, and the result is cast to
    // FragmentVideoListBinding.
    return (FragmentVideoListBinding)bind(component, view, R.layout.fragment_video_list);
  }
}
