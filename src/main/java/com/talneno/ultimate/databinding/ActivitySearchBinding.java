/*
 * Exposes the fourteen views of activity_search as final fields and keeps a bindable
 * SearchViewModel slot. Several views come in pairs of the same type: two ClassicsHeader headers,
 * two shimmer layouts, two SmartRefreshLayouts and two RecyclerViews. Alongside them are the
 * search field, the recent-searches and no-data panels, a top layout and two text views. Inflate
 * overloads pass R.layout.activity_search to ViewDataBinding.inflateInternal, and bind overloads
 * wrap an existing root; those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.guestuser.model.SearchViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_search as fields, plus the SearchViewModel whose flags drive both shimmers and
 * the no-data panel.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ClassicsHeader header2;

  @NonNull
  public final RelativeLayout layRecentSearches;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout shimmer2;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final SmartRefreshLayout swipeRefresh2;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvHistory;

  /**
   * Null until setViewModel runs; getViewModel passes that null through.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name. Several share a type, such as header and
   * header2 or shimmer and shimmer2, so swapping them in a call still compiles but wires each
   * field to the other view.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etSearch, ClassicsHeader header, ClassicsHeader header2,
      RelativeLayout layRecentSearches, RelativeLayout layoutNoData, RecyclerView rvMessage,
      RecyclerView rvSearch, ShimmerFrameLayout shimmer, ShimmerFrameLayout shimmer2,
      SmartRefreshLayout swipeRefresh, SmartRefreshLayout swipeRefresh2, LinearLayout topLayout,
      TextView tvClearAll, TextView tvHistory) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.header = header;
    this.header2 = header2;
    this.layRecentSearches = layRecentSearches;
    this.layoutNoData = layoutNoData;
    this.rvMessage = rvMessage;
    this.rvSearch = rvSearch;
    this.shimmer = shimmer;
    this.shimmer2 = shimmer2;
    this.swipeRefresh = swipeRefresh;
    this.swipeRefresh2 = swipeRefresh2;
    this.topLayout = topLayout;
    this.tvClearAll = tvClearAll;
    this.tvHistory = tvHistory;
  }

  /**
   * Left abstract: the concrete subclass decides how the model is stored and bound.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false; the caller adds
    // binding.getRoot() itself, for example through setContentView.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_search, or the cast fails.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component, view and layout id to ViewDataBinding.bind and casts the result to this
    // type.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
