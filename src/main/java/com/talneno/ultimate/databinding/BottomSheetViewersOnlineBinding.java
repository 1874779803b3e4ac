/*
 * Holds the header TextView and the RecyclerView of the bottom_sheet_viewers_online layout, with
 * static factories that inflate that layout or wrap a view already inflated from it. Overloads
 * without a component fetch the default component from DataBindingUtil and delegate to deprecated
 * overloads, which pass this layout's id to ViewDataBinding for inflation or binding.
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

public abstract class BottomSheetViewersOnlineBinding extends ViewDataBinding {
  @NonNull
  public final TextView peopleHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvViewUsers;

  /**
   * Called by a generated subclass once the two views are found; both fields are final and set
   * only here.
   */
  protected BottomSheetViewersOnlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView peopleHeader,
      androidx.recyclerview.widget.RecyclerView rvViewUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peopleHeader = peopleHeader;
    this.rvViewUsers = rvViewUsers;
  }

  @NonNull
  public static BottomSheetViewersOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so true with a non-null root adds the inflated layout under
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetViewersOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetViewersOnlineBinding>inflateInternal(inflater, com.talneno.ultimate.R.layout.bottom_sheet_viewers_online, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetViewersOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetViewersOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the caller to place the root view.
    return ViewDataBinding.<BottomSheetViewersOnlineBinding>inflateInternal(inflater, com.talneno.ultimate.R.layout.bottom_sheet_viewers_online, null, false, component);
  }

  @NonNull
  public static BottomSheetViewersOnlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetViewersOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from bottom_sheet_viewers_online, whose layout id selects
    // the binding class.
    return (BottomSheetViewersOnlineBinding)bind(component, view, com.talneno.ultimate.R.layout.bottom_sheet_viewers_online);
  }
}
