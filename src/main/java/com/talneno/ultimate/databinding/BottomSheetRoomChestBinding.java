/*
 * Holds typed references to each identified view in the room chest bottom sheet and offers the
 * standard ways to create them. The four inflate overloads and two bind overloads differ only in
 * whether the caller supplies the parent, the attach flag and the binding component. The short
 * forms fill in DataBindingUtil.getDefaultComponent(), and all forms end at
 * R.layout.bottom_sheet_room_chest. Every field is final and set once in the constructor, so no
 * view reference can be swapped after creation.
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

import com.talneno.ultimate.R;

public abstract class BottomSheetRoomChestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelTool;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPrimary;

  @NonNull
  public final TextView btnSecondary;

  /**
   * Fields follow alphabetical name order, so chip100 is declared before chip50. The constructor
   * parameters keep the same order.
   */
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

  /**
   * Parameters must arrive in exactly this order, because the implementation subclass casts its
   * view slots positionally to match.
   */
  protected BottomSheetRoomChestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelTool, ImageView btnClose, TextView btnPrimary, TextView btnSecondary,
      TextView chip10, TextView chip100, TextView chip50, TextView chip500, LinearLayout chipRow,
      TextView tvPool, TextView tvStatus) {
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
  }

  /**
   * Three-argument form that supplies the default binding component for the caller.
   */
  @NonNull
  public static BottomSheetRoomChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant. A null component is accepted and behaves like the convenience
   * forms.
   */
  @NonNull
  @Deprecated
  public static BottomSheetRoomChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetRoomChestBinding>inflateInternal(inflater, R.layout.bottom_sheet_room_chest, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static BottomSheetRoomChestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetRoomChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetRoomChestBinding>inflateInternal(inflater, R.layout.bottom_sheet_room_chest, null, false, component);
  }

  /**
   * Expects the root view of R.layout.bottom_sheet_room_chest, because the lookup result is cast
   * to this type.
   */
  public static BottomSheetRoomChestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same lookup with a caller-supplied component, which may be null.
   */
  @Deprecated
  public static BottomSheetRoomChestBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetRoomChestBinding)bind(component, view, R.layout.bottom_sheet_room_chest);
  }
}
