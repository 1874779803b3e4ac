/*
 * Base binding for activity_history that holds final references to its header, back button, date
 * and totals rows, history list, shimmer, refresh layout and title. A concrete subclass resolves
 * those views and passes them into the protected constructor, and it implements the abstract
 * loader setter. The static inflate overloads inflate R.layout.activity_history through
 * ViewDataBinding.inflateInternal, while bind attaches to a view that has already been inflated.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.MyLoader;
import com.talneno.ultimate.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_history as fields, plus the MyLoader (variable "myLoder") that drives the
 * shimmer and the no-data panel.
 */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layAllcoin;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final LinearLayout lytDate1;

  @NonNull
  public final LinearLayout lytDate2;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvOutcome;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Read by getMyLoder; it stays null until a setter assigns it.
   */
  @Bindable
  protected MyLoader mMyLoder;

  /**
   * _localFieldCount goes straight to ViewDataBinding; each view is stored as passed, so the
   * argument order in the subclass's call must match this parameter list.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader header, ImageView ivBack, LinearLayout layAllcoin, RelativeLayout layoutNoData,
      LinearLayout lytDate1, LinearLayout lytDate2, RecyclerView rvHistory,
      ShimmerFrameLayout shimmer, SmartRefreshLayout swipeRefresh, LinearLayout topLayout,
      TextView tvDate1, TextView tvDate2, TextView tvIncome, TextView tvOutcome,
      AppCompatTextView tvTitle) {
    // Base state is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivBack = ivBack;
    this.layAllcoin = layAllcoin;
    this.layoutNoData = layoutNoData;
    this.lytDate1 = lytDate1;
    this.lytDate2 = lytDate2;
    this.rvHistory = rvHistory;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.topLayout = topLayout;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvIncome = tvIncome;
    this.tvOutcome = tvOutcome;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete subclass decides how a new loader reaches the views; null is allowed.
   */
  public abstract void setMyLoder(@Nullable MyLoader myLoder);

  @Nullable
  public MyLoader getMyLoder() {
    // Returns whatever loader was last assigned, or null if none was.
    return mMyLoder;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; when it is true the inflated
    // layout is added to root.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the layout is inflated detached.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_history, or the cast fails.
   */
  public static ActivityHistoryBinding bind(@NonNull View view) {
    // Uses the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the activity_history layout id and casts it to this type.
    return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
  }
}
