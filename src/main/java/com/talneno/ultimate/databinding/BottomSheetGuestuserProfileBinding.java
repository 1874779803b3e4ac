/*
 * Abstract binding for bottom_sheet_guestuser_profile that holds every mapped view of that layout
 * as a public final, non-null field, all assigned in one constructor. The static inflate overloads
 * build the layout through inflateInternal, substituting DataBindingUtil's default component when
 * none is given. The bind overloads wrap a view that is already inflated. The declared field
 * types, not the name prefixes, decide which widget methods callers can use.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of bottom_sheet_guestuser_profile as fields. No variables; the shimmer_bottom_guest
 * include is a contained binding.
 */
public abstract class BottomSheetGuestuserProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView copy;

  /**
   * Typed as the project's UserProfileImageView, not a plain ImageView.
   */
  @NonNull
  public final UserProfileImageView imgUser;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layOption;

  @NonNull
  public final LinearLayoutCompat layoutUsername;

  @NonNull
  public final RelativeLayout lytBlockUnblock;

  @NonNull
  public final RelativeLayout lytFollowUnfollow;

  @NonNull
  public final LinearLayout lytFollowers;

  /**
   * Unlike lytFollowers, which is a LinearLayout, this is a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat lytFollowing;

  /**
   * pdBlock and pdFollow are ProgressBar views.
   */
  @NonNull
  public final ProgressBar pdBlock;

  @NonNull
  public final ProgressBar pdFollow;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Despite its name, this is an ImageView.
   */
  @NonNull
  public final ImageView svgWebView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAge;

  /**
   * Despite the tv prefix this is a LinearLayout, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final LinearLayout tvBdType;

  @NonNull
  public final TextView tvBlock;

  /**
   * Also a LinearLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout tvCoinseller;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  /**
   * tvHostType, tvType and tvVIPType are LinearLayout containers as well.
   */
  @NonNull
  public final LinearLayout tvHostType;

  @NonNull
  public final TextView tvLevel;

  /**
   * A LinearLayoutCompat, not a TextView.
   */
  @NonNull
  public final LinearLayoutCompat tvMessages;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout tvType;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout tvVIPType;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the field names sorted by character code, which is why layOption comes
   * before layoutUsername and tvFollowStatus before tvFollowers. Neighbours often share a type,
   * such as tvFollowers and tvFollowing or pdBlock and pdFollow, so passing them in swapped order
   * compiles but wires the wrong views.
   */
  protected BottomSheetGuestuserProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView copy, UserProfileImageView imgUser, ImageView ivClose,
      ImageView ivFollow, ImageView ivGender, ImageView ivLevel, LinearLayout layMain,
      LinearLayout layOption, LinearLayoutCompat layoutUsername, RelativeLayout lytBlockUnblock,
      RelativeLayout lytFollowUnfollow, LinearLayout lytFollowers, LinearLayoutCompat lytFollowing,
      ProgressBar pdBlock, ProgressBar pdFollow, ShimmerFrameLayout shimmer, ImageView svgWebView,
      TabLayout tabLayout, TextView tvAge, LinearLayout tvBdType, TextView tvBlock,
      LinearLayout tvCoinseller, TextView tvCountry, TextView tvFollowStatus, TextView tvFollowers,
      TextView tvFollowing, LinearLayout tvHostType, TextView tvLevel,
      LinearLayoutCompat tvMessages, TextView tvName, LinearLayout tvType, TextView tvUserName,
      LinearLayout tvVIPType, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copy = copy;
    this.imgUser = imgUser;
    this.ivClose = ivClose;
    this.ivFollow = ivFollow;
    this.ivGender = ivGender;
    this.ivLevel = ivLevel;
    this.layMain = layMain;
    this.layOption = layOption;
    this.layoutUsername = layoutUsername;
    this.lytBlockUnblock = lytBlockUnblock;
    this.lytFollowUnfollow = lytFollowUnfollow;
    this.lytFollowers = lytFollowers;
    this.lytFollowing = lytFollowing;
    this.pdBlock = pdBlock;
    this.pdFollow = pdFollow;
    this.shimmer = shimmer;
    this.svgWebView = svgWebView;
    this.tabLayout = tabLayout;
    this.tvAge = tvAge;
    this.tvBdType = tvBdType;
    this.tvBlock = tvBlock;
    this.tvCoinseller = tvCoinseller;
    this.tvCountry = tvCountry;
    this.tvFollowStatus = tvFollowStatus;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvHostType = tvHostType;
    this.tvLevel = tvLevel;
    this.tvMessages = tvMessages;
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.tvVIPType = tvVIPType;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BottomSheetGuestuserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetGuestuserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding is built, and the result is cast to this type.
    return ViewDataBinding.<BottomSheetGuestuserProfileBinding>inflateInternal(inflater, R.layout.bottom_sheet_guestuser_profile, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetGuestuserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetGuestuserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached.
    return ViewDataBinding.<BottomSheetGuestuserProfileBinding>inflateInternal(inflater, R.layout.bottom_sheet_guestuser_profile, null, false, component);
  }

  /**
   * view must be the root of an inflated bottom_sheet_guestuser_profile, or the cast fails.
   */
  public static BottomSheetGuestuserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetGuestuserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses R.layout.bottom_sheet_guestuser_profile.
    return (BottomSheetGuestuserProfileBinding)bind(component, view, R.layout.bottom_sheet_guestuser_profile);
  }
}
