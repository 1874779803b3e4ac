/*
 * Exposes thirty-three views of activity_profile as final fields and holds a
 * ProfileActivity.ProfileViewModel variable marked @Bindable. A subclass fills the views once
 * through the protected constructor and implements setViewModel; getViewModel only returns the
 * field. Every inflate overload ends in inflateInternal and each bind overload in the base bind.
 * Both use R.layout.activity_profile, and DataBindingUtil.getDefaultComponent() when no component
 * is given.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.profile.activity.ProfileActivity;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of activity_profile as fields, plus the ProfileViewModel whose isLoading flag swaps the
 * details and the shimmer.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * A TextView, unlike btnSetting, which is an ImageView.
   */
  @NonNull
  public final TextView btnEditProfile;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final LinearLayout hostVipSection;

  /**
   * A UserProfileImageView, while imgUser2 is a plain ImageView.
   */
  @NonNull
  public final UserProfileImageView imgUser;

  @NonNull
  public final ImageView imgUser2;

  @NonNull
  public final ImageView ivBack;

  /**
   * A LinearLayoutCompat, as is lytFollowing, whereas lytFollowers is a plain LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat layDetails;

  @NonNull
  public final CardView layImg;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layWallet;

  @NonNull
  public final LinearLayout lytBlock;

  @NonNull
  public final LinearLayout lytFollowers;

  @NonNull
  public final LinearLayoutCompat lytFollowing;

  @NonNull
  public final LinearLayout myFeaturesSection;

  @NonNull
  public final LinearLayout profileBorder;

  /**
   * rvHostVip and rvMyFeatures are the two RecyclerViews. Neither shows items until an adapter is
   * set on it.
   */
  @NonNull
  public final RecyclerView rvHostVip;

  @NonNull
  public final RecyclerView rvMyFeatures;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvFollowrs;

  @NonNull
  public final TextView tvHostType;

  @NonNull
  public final TextView tvHostVipTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMyFeaturesTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVIPType;

  @Bindable
  protected ProfileActivity.ProfileViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of their field names. With fourteen TextViews and seven
   * LinearLayouts among them, swapping two arguments would compile but wire the wrong view.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnEditProfile, ImageView btnSetting, ImageView copy, LinearLayout hostVipSection,
      UserProfileImageView imgUser, ImageView imgUser2, ImageView ivBack,
      LinearLayoutCompat layDetails, CardView layImg, LinearLayout layMain, LinearLayout layWallet,
      LinearLayout lytBlock, LinearLayout lytFollowers, LinearLayoutCompat lytFollowing,
      LinearLayout myFeaturesSection, LinearLayout profileBorder, RecyclerView rvHostVip,
      RecyclerView rvMyFeatures, ShimmerFrameLayout shimmer, RelativeLayout topLayout,
      TextView tvAge, TextView tvBlock, TextView tvCoin, TextView tvFollowing, TextView tvFollowrs,
      TextView tvHostType, TextView tvHostVipTitle, TextView tvLevel, TextView tvMyFeaturesTitle,
      TextView tvName, TextView tvType, TextView tvUserId, TextView tvVIPType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditProfile = btnEditProfile;
    this.btnSetting = btnSetting;
    this.copy = copy;
    this.hostVipSection = hostVipSection;
    this.imgUser = imgUser;
    this.imgUser2 = imgUser2;
    this.ivBack = ivBack;
    this.layDetails = layDetails;
    this.layImg = layImg;
    this.layMain = layMain;
    this.layWallet = layWallet;
    this.lytBlock = lytBlock;
    this.lytFollowers = lytFollowers;
    this.lytFollowing = lytFollowing;
    this.myFeaturesSection = myFeaturesSection;
    this.profileBorder = profileBorder;
    this.rvHostVip = rvHostVip;
    this.rvMyFeatures = rvMyFeatures;
    this.shimmer = shimmer;
    this.topLayout = topLayout;
    this.tvAge = tvAge;
    this.tvBlock = tvBlock;
    this.tvCoin = tvCoin;
    this.tvFollowing = tvFollowing;
    this.tvFollowrs = tvFollowrs;
    this.tvHostType = tvHostType;
    this.tvHostVipTitle = tvHostVipTitle;
    this.tvLevel = tvLevel;
    this.tvMyFeaturesTitle = tvMyFeaturesTitle;
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvUserId = tvUserId;
    this.tvVIPType = tvVIPType;
  }

  /**
   * Abstract: storing the model and scheduling the rebind are left to the subclass.
   */
  public abstract void setViewModel(@Nullable ProfileActivity.ProfileViewModel viewModel);

  @Nullable
  public ProfileActivity.ProfileViewModel getViewModel() {
    // Null until a subclass has assigned mViewModel.
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, null unless DataBindingUtil.setDefaultComponent was
    // called. attachToRoot false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, though the overload above routes here; the layout id is fixed to
    // activity_profile.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: LayoutInflater builds no layout parameters for the root. The
    // caller must add the view, for example through setContentView.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_profile, or the cast fails.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id; the cast narrows it to this
    // class.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
