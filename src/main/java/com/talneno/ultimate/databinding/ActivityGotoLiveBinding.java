/*
 * Exposes ten views of activity_goto_live as final fields. They include a CameraView from the
 * com.otaliastudios.cameraview library, a RecyclerView, a CheckBox, an EditText and the project's
 * SegmentedProgressBar. A subclass passes the views to the protected constructor in
 * field-declaration order, and each reference is stored once and never reassigned. The static
 * inflate and bind overloads pass this layout's id to ViewDataBinding, which builds the concrete
 * subclass. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;
import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.SegmentedProgressBar;

public abstract class ActivityGotoLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView btnGoLive;

  /**
   * Declared as the com.otaliastudios.cameraview CameraView type, so callers can use its API
   * directly without casting.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final CheckBox cbPrivate;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final LinearLayout lytSetup;

  @NonNull
  public final ImageView record;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final SegmentedProgressBar segments;

  /**
   * The ten view arguments follow the component, the root and the field count, in the same order
   * as the fields. They include two ImageViews and two TextViews, so swapping same-typed arguments
   * would compile but wire the wrong view.
   */
  protected ActivityGotoLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView btnFilter, TextView btnGoLive, CameraView camera, CheckBox cbPrivate, EditText etRoomName, LinearLayout lytSetup, ImageView record, RecyclerView rvFilters, SegmentedProgressBar segments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnFilter = btnFilter;
    this.btnGoLive = btnGoLive;
    this.camera = camera;
    this.cbPrivate = cbPrivate;
    this.etRoomName = etRoomName;
    this.lytSetup = lytSetup;
    this.record = record;
    this.rvFilters = rvFilters;
    this.segments = segments;
  }

  @NonNull
  public static ActivityGotoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGotoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds; with attachToRoot true,
    // the inflated tree is added to root.
    return ViewDataBinding.<ActivityGotoLiveBinding>inflateInternal(inflater, R.layout.activity_goto_live, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGotoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGotoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout params are applied, and the caller adds
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivityGotoLiveBinding>inflateInternal(inflater, R.layout.activity_goto_live, null, false, component);
  }

  public static ActivityGotoLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGotoLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_goto_live layout; the id passed here selects
    // the binding class.
    return (ActivityGotoLiveBinding)bind(component, view, R.layout.activity_goto_live);
  }
}
