/*
 * Abstract binding type for bottom_sheet_game_list that exposes two child views as public final
 * fields, set once by the constructor from the views its subclass maps. The static inflate
 * overloads resolve to inflateInternal with this layout id, filling in DataBindingUtil's default
 * component when none is given. The bind overloads do the same for a view that is already
 * inflated, and every path returns an instance cast to this type.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

/** Binding for bottom_sheet_game_list: a title and the container that holds one item_game_list row per game. */
public abstract class BottomSheetGameListBinding extends ViewDataBinding {
  /**
   * Final and non-null, so it keeps pointing at the same view for the binding's whole life.
   */
  @NonNull
  public final LinearLayout lytGames;

  @NonNull
  public final TextView tvGameTitle;

  /**
   * The order is lytGames, then tvGameTitle. The subclass passes bindings[2] and bindings[1] in
   * that order, so keep the two in step if either changes.
   */
  protected BottomSheetGameListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout lytGames, TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytGames = lytGames;
    this.tvGameTitle = tvGameTitle;
  }

  @NonNull
  public static BottomSheetGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still lets the inflater build layout params from the
    // sheet's layout_ attributes, without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetGameListBinding>inflateInternal(inflater, R.layout.bottom_sheet_game_list, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false here, so the view is returned unattached.
    return ViewDataBinding.<BottomSheetGameListBinding>inflateInternal(inflater, R.layout.bottom_sheet_game_list, null, false, component);
  }

  public static BottomSheetGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from bottom_sheet_game_list.
    return (BottomSheetGameListBinding)bind(component, view, R.layout.bottom_sheet_game_list);
  }
}
