/*
 * Gives typed access to the room tools bottom sheet: a close button and three LinearLayout cards
 * named chest, poll and wheel. The inflate and bind overloads all resolve to
 * R.layout.bottom_sheet_room_tools. The forms without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so callers can start from an inflater or an already
 * inflated view.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public abstract class BottomSheetRoomToolsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  /**
   * The cards are plain LinearLayouts, so only generic view operations are available through these
   * fields.
   */
  @NonNull
  public final LinearLayout cardChest;

  @NonNull
  public final LinearLayout cardPoll;

  @NonNull
  public final LinearLayout cardWheel;

  /**
   * Views arrive in alphabetical field order and are stored unchanged. _localFieldCount tells the
   * base class how many observed fields exist.
   */
  protected BottomSheetRoomToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout cardChest, LinearLayout cardPoll, LinearLayout cardWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.cardChest = cardChest;
    this.cardPoll = cardPoll;
    this.cardWheel = cardWheel;
  }

  /**
   * When attachToRoot is true the result is added to root, which must then be non-null.
   */
  @NonNull
  public static BottomSheetRoomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant of the three-argument form. A null component is accepted.
   */
  @NonNull
  @Deprecated
  public static BottomSheetRoomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetRoomToolsBinding>inflateInternal(inflater, R.layout.bottom_sheet_room_tools, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetRoomToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attach, using the given component.
   */
  @NonNull
  @Deprecated
  public static BottomSheetRoomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetRoomToolsBinding>inflateInternal(inflater, R.layout.bottom_sheet_room_tools, null, false, component);
  }

  /**
   * The view must be the root of R.layout.bottom_sheet_room_tools, because the lookup result is
   * cast to this type.
   */
  public static BottomSheetRoomToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same lookup with a caller-supplied component, which may be null.
   */
  @Deprecated
  public static BottomSheetRoomToolsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetRoomToolsBinding)bind(component, view, R.layout.bottom_sheet_room_tools);
  }
}
