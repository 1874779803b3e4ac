/*
 * Declares the settings screen binding: a public final field for each of its 24 views found by id,
 * and a nullable isLoading variable whose setter a subclass supplies. The protected constructor
 * receives those views already looked up and only stores them. The static inflate and bind methods
 * create or attach a binding for the activity_setting layout through ViewDataBinding and
 * DataBindingUtil.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout RelNotification;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final TextView checkUpdates;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView logout;

  @NonNull
  public final LinearLayout lytComplains;

  @NonNull
  public final LinearLayout lytLanguage;

  @NonNull
  public final LinearLayout lytSupport;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final SwitchCompat switchDataSaver;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView tvAboutUs;

  @NonNull
  public final TextView tvHaveIssue;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final ImageView tvLogout;

  @NonNull
  public final TextView tvMyComplain;

  @NonNull
  public final ImageView tvNotification;

  @NonNull
  public final ImageView tvPolicy;

  @NonNull
  public final ImageView tvTerms;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected Boolean mIsLoading;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The views arrive in
   * ASCII name order, not layout order, so a subclass must pass each one from its correct array
   * slot.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout RelNotification, TextView aboutUs, LinearLayout btnLogout,
      TextView checkUpdates, ImageView ivBack, TextView logout, LinearLayout lytComplains,
      LinearLayout lytLanguage, LinearLayout lytSupport, TextView notification,
      TextView privacyPolicy, SwitchCompat switchDataSaver, SwitchCompat switchNotification,
      TextView termsOfService, RelativeLayout topLayout, ImageView tvAboutUs, TextView tvHaveIssue,
      TextView tvLanguage, ImageView tvLogout, TextView tvMyComplain, ImageView tvNotification,
      ImageView tvPolicy, ImageView tvTerms, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelNotification = RelNotification;
    this.aboutUs = aboutUs;
    this.btnLogout = btnLogout;
    this.checkUpdates = checkUpdates;
    this.ivBack = ivBack;
    this.logout = logout;
    this.lytComplains = lytComplains;
    this.lytLanguage = lytLanguage;
    this.lytSupport = lytSupport;
    this.notification = notification;
    this.privacyPolicy = privacyPolicy;
    this.switchDataSaver = switchDataSaver;
    this.switchNotification = switchNotification;
    this.termsOfService = termsOfService;
    this.topLayout = topLayout;
    this.tvAboutUs = tvAboutUs;
    this.tvHaveIssue = tvHaveIssue;
    this.tvLanguage = tvLanguage;
    this.tvLogout = tvLogout;
    this.tvMyComplain = tvMyComplain;
    this.tvNotification = tvNotification;
    this.tvPolicy = tvPolicy;
    this.tvTerms = tvTerms;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract so the concrete binding decides whether a new value marks anything dirty or schedules
   * a rebind.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns the stored Boolean as it is, which is null until a value is set.
    return mIsLoading;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the inflated views are added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_setting and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so nothing is attached and the layout's root params are not resolved
    // against a container.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the activity_setting layout id on the given view; the cast assumes
    // that binding is of this class.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
