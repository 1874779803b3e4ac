/*
 * Abstract binding type for fragment_record_reel. It holds a PKLiveViewModel reference behind an
 * abstract setter and a plain getter. Static factories inflate the layout or bind an existing
 * root, each using DataBindingUtil.getDefaultComponent() unless a component is passed.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;
import com.talneno.ultimate.live.viewModel.PKLiveViewModel;

/**
 * Binding of fragment_record_reel: only the root view, plus a PKLiveViewModel variable that no
 * view reads.
 */
public abstract class FragmentRecordReelBinding extends ViewDataBinding {
  @Bindable
  protected PKLiveViewModel mViewModel;

  protected FragmentRecordReelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * getViewModel reads mViewModel directly, so an implementation must write that field for the
   * getter to see the value.
   */
  public abstract void setViewModel(@Nullable PKLiveViewModel viewModel);

  @Nullable
  public PKLiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only given its layout
    // parameters.
    return ViewDataBinding.<FragmentRecordReelBinding>inflateInternal(inflater, R.layout.fragment_record_reel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordReelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentRecordReelBinding>inflateInternal(inflater, R.layout.fragment_record_reel, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_record_reel, or the cast fails.
   */
  public static FragmentRecordReelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordReelBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is handed to the base bind, whose result for R.layout.fragment_record_reel is
    // cast here.
    return (FragmentRecordReelBinding)bind(component, view, R.layout.fragment_record_reel);
  }
}
