/*
 * Typed entry points for the activity_fake_audio_watch layout. Every inflate overload ends at
 * ViewDataBinding.inflateInternal with R.layout.activity_fake_audio_watch, and both bind overloads
 * end at ViewDataBinding.bind with that id. The overloads without a component add
 * DataBindingUtil.getDefaultComponent(), so the deprecated overloads that take a component do the
 * actual work.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public abstract class ActivityFakeAudioWatchBinding extends ViewDataBinding {
  protected ActivityFakeAudioWatchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count passes straight to the base class, which sizes its observable-field
    // listeners from it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFakeAudioWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, leaving parent and attach rules to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFakeAudioWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root for layout params and attaches the tree only when attachToRoot is true.
    return ViewDataBinding.<ActivityFakeAudioWatchBinding>inflateInternal(inflater, R.layout.activity_fake_audio_watch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFakeAudioWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component for a tree without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFakeAudioWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false the tree has no parent, and no layout params come from one.
    return ViewDataBinding.<ActivityFakeAudioWatchBinding>inflateInternal(inflater, R.layout.activity_fake_audio_watch, null, false, component);
  }

  public static ActivityFakeAudioWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFakeAudioWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result for R.layout.activity_fake_audio_watch is cast down to this class.
    return (ActivityFakeAudioWatchBinding)bind(component, view, R.layout.activity_fake_audio_watch);
  }
}
