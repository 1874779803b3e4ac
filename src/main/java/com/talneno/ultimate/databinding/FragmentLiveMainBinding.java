/*
 * Declares the views of the fragment_live_main layout as final fields, plus a bindable
 * LiveFragmentViewModel, and leaves setViewModel to a subclass. Static inflate and bind methods
 * create an instance from that layout, or attach one to it, through the data-binding library. Each
 * shorter overload fills in the default binding component and delegates to a longer one.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.talneno.ultimate.viewModel.LiveFragmentViewModel;

/**
 * The constructor is protected, so callers get instances through the static inflate and bind
 * methods.
 */
public abstract class FragmentLiveMainBinding extends ViewDataBinding {
  /**
   * Each view field is final and NonNull. It is set once by the constructor from the mapped layout
   * and never reassigned.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final TextView chipGames;

  @NonNull
  public final TextView chipJackpot;

  @NonNull
  public final TextView chipRanking;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etSearch;

  @NonNull
  public final com.scwang.smart.refresh.header.ClassicsHeader header;

  @NonNull
  public final ImageView ivCreateRoom;

  @NonNull
  public final ImageView ivGlobe;

  @NonNull
  public final ImageView ivLeaderboard;

  @NonNull
  public final UserProfileImageView ivProfile;

  @NonNull
  public final ImageView ivSearchParty;

  @NonNull
  public final LinearLayout layBackgroundAudio;

  @NonNull
  public final LinearLayout layPartyTabs;

  @NonNull
  public final LinearLayout layShortcuts;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLiveUser;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBanner;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCountryTab;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDots;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvliveuser;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvTabHot;

  @NonNull
  public final TextView tvTabJackpot;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Bindable lets observers be told when the model is replaced. It is read back through
   * getViewModel.
   */
  @Bindable
  protected LiveFragmentViewModel mViewModel;

  /**
   * The views arrive already looked up, in a fixed order that a subclass must match to this
   * parameter list.
   */
  protected FragmentLiveMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar, TextView chipGames,
      TextView chipJackpot, TextView chipRanking, androidx.appcompat.widget.AppCompatEditText etSearch,
      com.scwang.smart.refresh.header.ClassicsHeader header, ImageView ivCreateRoom,
      ImageView ivGlobe, ImageView ivLeaderboard, UserProfileImageView ivProfile,
      ImageView ivSearchParty, LinearLayout layBackgroundAudio, LinearLayout layPartyTabs,
      LinearLayout layShortcuts, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLiveUser,
      androidx.recyclerview.widget.RecyclerView rvBanner,
      androidx.recyclerview.widget.RecyclerView rvCountryTab,
      androidx.recyclerview.widget.RecyclerView rvDots,
      androidx.recyclerview.widget.RecyclerView rvliveuser, TextView tvBrand, TextView tvTabHot,
      TextView tvTabJackpot, TextView tvTabMine, androidx.viewpager.widget.ViewPager viewPager) {
    // The local field count tells the base class how many observable fields it may need to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.chipGames = chipGames;
    this.chipJackpot = chipJackpot;
    this.chipRanking = chipRanking;
    this.etSearch = etSearch;
    this.header = header;
    this.ivCreateRoom = ivCreateRoom;
    this.ivGlobe = ivGlobe;
    this.ivLeaderboard = ivLeaderboard;
    this.ivProfile = ivProfile;
    this.ivSearchParty = ivSearchParty;
    this.layBackgroundAudio = layBackgroundAudio;
    this.layPartyTabs = layPartyTabs;
    this.layShortcuts = layShortcuts;
    this.refreshLiveUser = refreshLiveUser;
    this.rvBanner = rvBanner;
    this.rvCountryTab = rvCountryTab;
    this.rvDots = rvDots;
    this.rvliveuser = rvliveuser;
    this.tvBrand = tvBrand;
    this.tvTabHot = tvTabHot;
    this.tvTabJackpot = tvTabJackpot;
    this.tvTabMine = tvTabMine;
    this.viewPager = viewPager;
  }

  /**
   * Each subclass decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable LiveFragmentViewModel viewModel);

  @Nullable
  public LiveFragmentViewModel getViewModel() {
    // Returns whatever was last stored, which is null until a model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is inflated with layout params from the parent but is not
    // added to it. The caller attaches it later.
    return ViewDataBinding.<FragmentLiveMainBinding>inflateInternal(inflater, R.layout.fragment_live_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent supplies layout params, so the root's layout
    // attributes take effect only once it is added to a container.
    return ViewDataBinding.<FragmentLiveMainBinding>inflateInternal(inflater, R.layout.fragment_live_main, null, false, component);
  }

  public static FragmentLiveMainBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated fragment_live_main layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the fragment_live_main layout id and casts the result to this type.
    return (FragmentLiveMainBinding)bind(component, view, R.layout.fragment_live_main);
  }
}
