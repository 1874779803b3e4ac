/*
 * Holds sixteen views of the activity_main layout as final fields and offers static entry points
 * that produce such a holder. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_main, and each bind overload ends in the base bind with the same id. Overloads
 * that take no component pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views
 * once through the protected constructor, and the fields cannot change after that.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talneno.ultimate.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of activity_main as fields. The layout has no variables; the shimmer_home include is a
 * contained binding.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView icGiftImage;

  @NonNull
  public final ImageView ivGameUserImage;

  /**
   * A FloatingActionButton, not an ImageView like ivUserImage and ivGameUserImage.
   */
  @NonNull
  public final FloatingActionButton ivLive;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  @NonNull
  public final LinearLayout lytGameNotification;

  @NonNull
  public final LinearLayout lytNotification;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * A TextView; the progress bar itself is uploadingProgress.
   */
  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvGameNotification;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final LinearLayout uploadingImageLyt;

  @NonNull
  public final LinearProgressIndicator uploadingProgress;

  @NonNull
  public final ViewPager2 viewpagerMain;

  /**
   * Views arrive in alphabetical order of their field names. Several share a type, so swapping two
   * arguments would still compile but wire the wrong view. _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, ImageView icGiftImage, ImageView ivGameUserImage,
      FloatingActionButton ivLive, ImageView ivUserImage, CoordinatorLayout layoutCoordinator,
      LinearLayout lytGameNotification, LinearLayout lytNotification, RelativeLayout mainLayout,
      TextView progressPercentage, ShimmerFrameLayout shimmer, TextView tvGameNotification,
      TextView tvNotification, LinearLayout uploadingImageLyt,
      LinearProgressIndicator uploadingProgress, ViewPager2 viewpagerMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.icGiftImage = icGiftImage;
    this.ivGameUserImage = ivGameUserImage;
    this.ivLive = ivLive;
    this.ivUserImage = ivUserImage;
    this.layoutCoordinator = layoutCoordinator;
    this.lytGameNotification = lytGameNotification;
    this.lytNotification = lytNotification;
    this.mainLayout = mainLayout;
    this.progressPercentage = progressPercentage;
    this.shimmer = shimmer;
    this.tvGameNotification = tvGameNotification;
    this.tvNotification = tvNotification;
    this.uploadingImageLyt = uploadingImageLyt;
    this.uploadingProgress = uploadingProgress;
    this.viewpagerMain = viewpagerMain;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent was called. With
    // attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, yet the overload above forwards here. The fixed layout id means this always
    // inflates activity_main.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: without a parent, LayoutInflater builds no layout
    // parameters for the root view. The caller must attach it, for example through setContentView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_main, or the cast fails.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding looked up by layout id; the cast narrows it to this
    // class.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
