/*
 * Holds typed references to the views of the bottom_sheet_room_wheel layout and offers static
 * factories that inflate that layout or wrap a view already inflated from it. The overloads
 * without a component argument fetch the default binding component from DataBindingUtil and
 * delegate to the deprecated overloads. Those pass the layout resource id to ViewDataBinding,
 * which does the inflating and view lookup. The fields are filled only through the protected
 * constructor, which a subclass such as BottomSheetRoomWheelBindingImpl calls once, so every view
 * reference is final.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetRoomWheelBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelTool;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPrimary;

  @NonNull
  public final TextView btnSecondary;

  @NonNull
  public final TextView chip10;

  @NonNull
  public final TextView chip100;

  @NonNull
  public final TextView chip50;

  @NonNull
  public final TextView chip500;

  @NonNull
  public final LinearLayout chipRow;

  @NonNull
  public final TextView tvPool;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWheelMark;

  @NonNull
  public final View wheelDisc;

  /**
   * Forwards the component, root and count of observed local fields to ViewDataBinding, then
   * stores each view. The views arrive by position and several share the TextView type, so a
   * caller that swaps two arguments still compiles but binds the wrong widgets.
   */
  protected BottomSheetRoomWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelTool, ImageView btnClose, TextView btnPrimary, TextView btnSecondary,
      TextView chip10, TextView chip100, TextView chip50, TextView chip500,
      LinearLayout chipRow, TextView tvPool, TextView tvStatus, TextView tvWheelMark,
      View wheelDisc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelTool = btnCancelTool;
    this.btnClose = btnClose;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.chip10 = chip10;
    this.chip100 = chip100;
    this.chip50 = chip50;
    this.chip500 = chip500;
    this.chipRow = chipRow;
    this.tvPool = tvPool;
    this.tvStatus = tvStatus;
    this.tvWheelMark = tvWheelMark;
    this.wheelDisc = wheelDisc;
  }

  @NonNull
  public static BottomSheetRoomWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag is passed through unchanged, so with true and a non-null root the
    // inflated layout is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRoomWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the mapping of views to this class's fields both happen inside inflateInternal
    // for this layout id.
    return ViewDataBinding.<BottomSheetRoomWheelBinding>inflateInternal(inflater, com.talneno.ultimate.R.layout.bottom_sheet_room_wheel, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetRoomWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRoomWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false inflate the layout on its own, so the caller must add
    // the root view to a hierarchy itself.
    return ViewDataBinding.<BottomSheetRoomWheelBinding>inflateInternal(inflater, com.talneno.ultimate.R.layout.bottom_sheet_room_wheel, null, false, component);
  }

  @NonNull
  public static BottomSheetRoomWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRoomWheelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from bottom_sheet_room_wheel, since the layout id
    // picks which binding class is built.
    return (BottomSheetRoomWheelBinding)bind(component, view, com.talneno.ultimate.R.layout.bottom_sheet_room_wheel);
  }
}
