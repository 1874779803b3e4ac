/*
 * Holds typed references to every view of the activity_guest layout, plus a bindable loader value
 * that subclasses store through setLoader. The static inflate and bind methods pass the layout
 * resource and a binding component to the ViewDataBinding machinery, which builds the concrete
 * subclass for this layout and returns it under this type. All view fields are final and filled
 * once by the constructor, so callers read them directly with no view lookups. The loader can be
 * read back with getLoader, but only a subclass decides what setting it does.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.talneno.ultimate.MyLoader;
import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract because storing the loader is left to the layout's concrete subclass, which also
 * supplies the constructor arguments.
 */
public abstract class ActivityGuestBinding extends ViewDataBinding {

    /**
     * Protected so the subclass setter can write it; getLoader returns it as is, so it is null
     * until setLoader runs.
     */
    @Bindable
    protected MyLoader mLoader;
    /**
     * Every view field below is final and annotated non-null, and the constructor assigns each one
     * from its matching parameter.
     */
    @NonNull
    public final TextView btnProfileExtras;
    @NonNull
    public final ImageView copy;
    @NonNull
    public final UserProfileImageView imgUser;
    @NonNull
    public final ImageView ivBack;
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
    @NonNull
    public final LinearLayoutCompat lytFollowing;
    @NonNull
    public final LinearLayoutCompat lytPost;
    @NonNull
    public final ProgressBar pdBlock;
    @NonNull
    public final ProgressBar pdFollow;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final ImageView svgWebView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final LinearLayout tvBdType;
    @NonNull
    public final TextView tvBio;
    @NonNull
    public final TextView tvBlock;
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
    @NonNull
    public final LinearLayout tvHostType;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final LinearLayoutCompat tvMessages;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPost;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final LinearLayout tvType;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final LinearLayout tvVIPType;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Parameters are positional and several share a type (many TextView and LinearLayout), so a
     * caller that swaps two of them binds the wrong views with no compile error; _localFieldCount
     * is the number of observable fields the subclass tracks and goes straight to the base class.
     */
    protected ActivityGuestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnProfileExtras, ImageView copy, UserProfileImageView imgUser, ImageView ivBack
        , ImageView ivFollow, ImageView ivGender, ImageView ivLevel, LinearLayout layMain
        , LinearLayout layOption, LinearLayoutCompat layoutUsername, RelativeLayout lytBlockUnblock
        , RelativeLayout lytFollowUnfollow, LinearLayout lytFollowers, LinearLayoutCompat lytFollowing
        , LinearLayoutCompat lytPost, ProgressBar pdBlock, ProgressBar pdFollow
        , ShimmerFrameLayout shimmer, ImageView svgWebView, TabLayout tabLayout, RelativeLayout topLayout
        , TextView tvAge, LinearLayout tvBdType, TextView tvBio, TextView tvBlock, LinearLayout tvCoinseller
        , TextView tvCountry, TextView tvFollowStatus, TextView tvFollowers, TextView tvFollowing
        , LinearLayout tvHostType, TextView tvLevel, LinearLayoutCompat tvMessages, TextView tvName
        , TextView tvPost, AppCompatTextView tvTitle, LinearLayout tvType, TextView tvUserName
        , LinearLayout tvVIPType, ViewPager viewPager) {
      // The base constructor must run first; it records the component, root view and tracked-field
      // count before any field here is assigned.
      super(_bindingComponent, _root, _localFieldCount);
        this.btnProfileExtras = btnProfileExtras;
        this.copy = copy;
        this.imgUser = imgUser;
        this.ivBack = ivBack;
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
        this.lytPost = lytPost;
        this.pdBlock = pdBlock;
        this.pdFollow = pdFollow;
        this.shimmer = shimmer;
        this.svgWebView = svgWebView;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.tvAge = tvAge;
        this.tvBdType = tvBdType;
        this.tvBio = tvBio;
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
        this.tvPost = tvPost;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvUserName = tvUserName;
        this.tvVIPType = tvVIPType;
        this.viewPager = viewPager;
    }
    /**
     * Implementations decide whether storing the loader also marks the binding dirty and requests
     * a rebind.
     */
    public abstract void setLoader(@Nullable MyLoader Loader);

    @Nullable
    public MyLoader getLoader() {
        return mLoader;
    }

    /**
     * Uses the default component, then delegates to the four-argument overload; attachToRoot has
     * the usual LayoutInflater meaning for the given parent.
     */
    @NonNull
    public static ActivityGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.activity_guest under root and returns the binding that inflateInternal
     * created for that layout.
     */
    @NonNull
    @Deprecated
    public static ActivityGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGuestBinding>inflateInternal(inflater, R.layout.activity_guest, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, through the component overload below.
     */
    @NonNull
    public static ActivityGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the parent-less overload but takes the binding component explicitly; root is null
     * and attachToRoot is false.
     */
    @NonNull
    @Deprecated
    public static ActivityGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGuestBinding>inflateInternal(inflater, R.layout.activity_guest, null, false, component);
    }
    /**
     * Binds an already inflated view, which must be the root of an activity_guest hierarchy, using
     * the default component.
     */
    public static ActivityGuestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGuestBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is looked up by the activity_guest layout id; the cast relies on that
        // layout producing this binding type.
        return (ActivityGuestBinding)bind(component, view, R.layout.activity_guest);
    }
}
