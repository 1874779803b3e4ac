/*
 * Wraps the activity_audio_call layout so callers reach its five views as final fields instead of
 * looking them up. Inflate creates the layout and bind wraps one already inflated, both through
 * ViewDataBinding with this layout id, and the subclass hands the found views to the protected
 * constructor.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.UserProfileImageView;

/**
 * Views of activity_audio_call as fields: the other person, the call state, its price and End call. No variables.
 */
public abstract class ActivityAudioCallBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDecline;

  @NonNull
  public final UserProfileImageView imgUser;

  @NonNull
  public final TextView tvCallPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores the views it is handed; which view fills which field is decided by the subclass
   * from its binding slots.
   */
  protected ActivityAudioCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDecline, UserProfileImageView imgUser, TextView tvCallPrice, TextView tvStatus, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDecline = btnDecline;
    this.imgUser = imgUser;
    this.tvCallPrice = tvCallPrice;
    this.tvStatus = tvStatus;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root just shapes the layout
    // parameters of the new view.
    return ViewDataBinding.<ActivityAudioCallBinding>inflateInternal(inflater, R.layout.activity_audio_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<ActivityAudioCallBinding>inflateInternal(inflater, R.layout.activity_audio_call, null, false, component);
  }

  public static ActivityAudioCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked at compile time; the view must come from activity_audio_call for its
    // five fields to be filled.
    return (ActivityAudioCallBinding)bind(component, view, R.layout.activity_audio_call);
  }
}
