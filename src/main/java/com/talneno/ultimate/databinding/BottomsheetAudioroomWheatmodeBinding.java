/*
 * Holds typed references to the views of the bottomsheet_audioroom_wheatmode layout and offers
 * static factories that inflate that layout or wrap a view already inflated from it. The views
 * come in six groups keyed by the numbers 8, 12, 16, 20, 22 and 26: each number has a FrameLayout,
 * a LinearLayout and a TextView, plus one close ImageView. Overloads without a component fetch the
 * default component from DataBindingUtil and delegate to deprecated overloads, which hand the
 * layout id to ViewDataBinding. A subclass fills the final fields through the protected
 * constructor.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BottomsheetAudioroomWheatmodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  /**
   * One of six laySeat FrameLayouts; each number also has a matching laySelect LinearLayout and
   * tvSeatSelect TextView declared below.
   */
  @NonNull
  public final FrameLayout lay12Seat;

  @NonNull
  public final FrameLayout lay16Seat;

  @NonNull
  public final FrameLayout lay20Seat;

  @NonNull
  public final FrameLayout lay22Seat;

  @NonNull
  public final FrameLayout lay26Seat;

  @NonNull
  public final FrameLayout lay8Seat;

  @NonNull
  public final LinearLayout laySelect12;

  @NonNull
  public final LinearLayout laySelect16;

  @NonNull
  public final LinearLayout laySelect20;

  @NonNull
  public final LinearLayout laySelect22;

  @NonNull
  public final LinearLayout laySelect26;

  @NonNull
  public final LinearLayout laySelect8;

  @NonNull
  public final TextView tvSeatSelect12;

  @NonNull
  public final TextView tvSeatSelect16;

  @NonNull
  public final TextView tvSeatSelect20;

  @NonNull
  public final TextView tvSeatSelect22;

  @NonNull
  public final TextView tvSeatSelect26;

  @NonNull
  public final TextView tvSeatSelect8;

  /**
   * Arguments arrive by position in the order close button, then the six FrameLayouts,
   * LinearLayouts and TextViews, each group ordered 12, 16, 20, 22, 26, 8. Many share a type, so a
   * swapped argument still compiles but links a field to another number's view.
   */
  protected BottomsheetAudioroomWheatmodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, FrameLayout lay12Seat, FrameLayout lay16Seat,
      FrameLayout lay20Seat, FrameLayout lay22Seat, FrameLayout lay26Seat, FrameLayout lay8Seat,
      LinearLayout laySelect12, LinearLayout laySelect16, LinearLayout laySelect20,
      LinearLayout laySelect22, LinearLayout laySelect26, LinearLayout laySelect8,
      TextView tvSeatSelect12, TextView tvSeatSelect16, TextView tvSeatSelect20,
      TextView tvSeatSelect22, TextView tvSeatSelect26, TextView tvSeatSelect8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.lay12Seat = lay12Seat;
    this.lay16Seat = lay16Seat;
    this.lay20Seat = lay20Seat;
    this.lay22Seat = lay22Seat;
    this.lay26Seat = lay26Seat;
    this.lay8Seat = lay8Seat;
    this.laySelect12 = laySelect12;
    this.laySelect16 = laySelect16;
    this.laySelect20 = laySelect20;
    this.laySelect22 = laySelect22;
    this.laySelect26 = laySelect26;
    this.laySelect8 = laySelect8;
    this.tvSeatSelect12 = tvSeatSelect12;
    this.tvSeatSelect16 = tvSeatSelect16;
    this.tvSeatSelect20 = tvSeatSelect20;
    this.tvSeatSelect22 = tvSeatSelect22;
    this.tvSeatSelect26 = tvSeatSelect26;
    this.tvSeatSelect8 = tvSeatSelect8;
  }

  @NonNull
  public static BottomsheetAudioroomWheatmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so true with a non-null root adds the inflated layout under
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetAudioroomWheatmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout id and maps its views onto the fields above.
    return ViewDataBinding.<BottomsheetAudioroomWheatmodeBinding>inflateInternal(inflater, com.talneno.ultimate.R.layout.bottomsheet_audioroom_wheatmode, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetAudioroomWheatmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetAudioroomWheatmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root view itself.
    return ViewDataBinding.<BottomsheetAudioroomWheatmodeBinding>inflateInternal(inflater, com.talneno.ultimate.R.layout.bottomsheet_audioroom_wheatmode, null, false, component);
  }

  @NonNull
  public static BottomsheetAudioroomWheatmodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetAudioroomWheatmodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from bottomsheet_audioroom_wheatmode, since the
    // layout id chooses the binding class.
    return (BottomsheetAudioroomWheatmodeBinding)bind(component, view, com.talneno.ultimate.R.layout.bottomsheet_audioroom_wheatmode);
  }
}
