/*
 * Declares the typed binding for the live list fragment: nine view fields, a bindable view model
 * and the usual inflate and bind factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_live_list, and each bind overload ends in
 * ViewDataBinding.bind; both results are cast to this type. The generated implementation passes
 * the mapped views into the constructor, which stores each one in its final field. The model is
 * set through the abstract setViewModel, and getViewModel returns the protected field as it
 * stands.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.modelclass.LiveListViewModel;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_live_list as fields, plus the LiveListViewModel that supplies the adapter and
 * the no-data flag.
 */
public abstract class FragmentLiveListBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and non-null, assigned once in the constructor and
   * never replaced.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final UserProfileImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout shimmerForParty;

  /**
   * A SmartRefreshLayout from the scwang refresh library, paired with the ClassicsHeader field
   * above.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @Bindable
  protected LiveListViewModel mViewModel;

  /**
   * The argument order follows the field names alphabetically, and the implementation must pass
   * its mapped views in exactly this order or the casts would fail.
   */
  protected FragmentLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, ClassicsHeader header, UserProfileImageView ivProfile,
      ImageView ivSearch, RelativeLayout layoutNoData, RecyclerView rvVideos,
      ShimmerFrameLayout shimmer, LinearLayout shimmerForParty, SmartRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.header = header;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.layoutNoData = layoutNoData;
    this.rvVideos = rvVideos;
    this.shimmer = shimmer;
    this.shimmerForParty = shimmerForParty;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Abstract, so the generated implementation decides how the model is stored and applied; the
   * parameter is nullable.
   */
  public abstract void setViewModel(@Nullable LiveListViewModel viewModel);

  @Nullable
  public LiveListViewModel getViewModel() {
    // Returns the field as is, which is null until something assigns it.
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters for the inflated view.
    return ViewDataBinding.<FragmentLiveListBinding>inflateInternal(inflater, R.layout.fragment_live_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root without parent layout parameters.
    return ViewDataBinding.<FragmentLiveListBinding>inflateInternal(inflater, R.layout.fragment_live_list, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_live_list, or the cast fails.
   */
  public static FragmentLiveListBinding bind(@NonNull View view) {
    // Delegates using the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the existing view through ViewDataBinding.bind with this
    // layout's id.
    return (FragmentLiveListBinding)bind(component, view, R.layout.fragment_live_list);
  }
}
