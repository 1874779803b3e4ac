/*
 * Exposes the eighteen views of R.layout.activity_upload_post as final fields, which a subclass
 * fills through the constructor. It also holds one bindable Boolean, mIsLoading. Callers change
 * that value through setIsLoading, which a subclass must implement, and read it through
 * getIsLoading, which returns the field. The inflate and bind overloads follow one path: the
 * default component, then inflateInternal or the inherited bind with the layout id, then a cast to
 * this type.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;
import com.talneno.ultimate.socialView.SocialEditText;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of activity_upload_post as fields, plus an isLoading variable that no view reads.
 */
public abstract class ActivityUploadPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final SocialEditText descriptionView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView locationArrow;

  @NonNull
  public final LinearLayout lytLocation;

  @NonNull
  public final LinearLayout lytPrivacy;

  @NonNull
  public final LottieAnimationView mining;

  /**
   * Typed as LinearLayout, not ProgressBar, so only ViewGroup and LinearLayout methods are
   * available on it.
   */
  @NonNull
  public final LinearLayout progressbar;

  @NonNull
  public final TextView showToLyt;

  @NonNull
  public final ImageView showtoarrow;

  @NonNull
  public final SwitchCompat switchComments;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPostClick;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Null until a subclass stores a value; the boxed type keeps null apart from false.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * Parameters after _localFieldCount are sorted by field name, each stored unchanged. Several
   * share ImageView, TextView or LinearLayout types, so swapping two of them still compiles but
   * puts the wrong view in a field.
   */
  protected ActivityUploadPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAdd, ImageView btnDelete, SocialEditText descriptionView, ImageView imageview,
      ImageView ivBack, ImageView ivComment, ImageView locationArrow, LinearLayout lytLocation,
      LinearLayout lytPrivacy, LottieAnimationView mining, LinearLayout progressbar,
      TextView showToLyt, ImageView showtoarrow, SwitchCompat switchComments,
      RelativeLayout topLayout, TextView tvLocation, TextView tvPostClick, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.descriptionView = descriptionView;
    this.imageview = imageview;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.locationArrow = locationArrow;
    this.lytLocation = lytLocation;
    this.lytPrivacy = lytPrivacy;
    this.mining = mining;
    this.progressbar = progressbar;
    this.showToLyt = showToLyt;
    this.showtoarrow = showtoarrow;
    this.switchComments = switchComments;
    this.topLayout = topLayout;
    this.tvLocation = tvLocation;
    this.tvPostClick = tvPostClick;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * How the value is stored is left to the subclass, and getIsLoading reads only mIsLoading. An
   * implementation that does not assign that field leaves the getter returning null or an older
   * value.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ActivityUploadPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, builds the binding registered for its id and returns it
    // as this type.
    return ViewDataBinding.<ActivityUploadPostBinding>inflateInternal(inflater, R.layout.activity_upload_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUploadPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached with a null parent; the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from the file are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<ActivityUploadPostBinding>inflateInternal(inflater, R.layout.activity_upload_post, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_upload_post, or the cast fails.
   */
  public static ActivityUploadPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUploadPostBinding)bind(component, view, R.layout.activity_upload_post);
  }
}
