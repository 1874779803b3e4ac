/*
 * Declares the typed fields and factory methods for the reactions bottom sheet layout: a close
 * button, a status text and a RecyclerView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.bottom_sheet_reactions. Every bind overload passes
 * that same layout id, so callers get this type back whether they start from an inflater or an
 * existing view.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;

public abstract class BottomSheetReactionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView reactionStatus;

  @NonNull
  public final RecyclerView rvEmoji;

  /**
   * The three views arrive already located and cast by the subclass. _localFieldCount is the
   * number of observed fields that subclass tracks.
   */
  protected BottomSheetReactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView reactionStatus, RecyclerView rvEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.reactionStatus = reactionStatus;
    this.rvEmoji = rvEmoji;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Root may be null only when
   * attachToRoot is false.
   */
  @NonNull
  public static BottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but takes an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static BottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetReactionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_reactions, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and no attach. The top view's layout_ attributes are then not resolved
   * against any parent.
   */
  @NonNull
  @Deprecated
  public static BottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetReactionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_reactions, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The result is cast to this type, so the view must be
   * the root of R.layout.bottom_sheet_reactions.
   */
  public static BottomSheetReactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetReactionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetReactionsBinding)bind(component, view, R.layout.bottom_sheet_reactions);
  }
}
