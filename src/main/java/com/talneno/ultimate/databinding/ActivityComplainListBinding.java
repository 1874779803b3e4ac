/*
 * Abstract binding for activity_complain_list that exposes seven views as final fields and carries
 * one bindable variable, mLoader of type MyLoader. The constructor takes the views ready-made and
 * only stores them, so whoever builds the binding must first locate each view. The concrete
 * subclass implements setLoader, and getLoader returns the stored field. The static inflate and
 * bind overloads resolve the layout id, and the ones without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Views of activity_complain_list as fields, plus the MyLoader whose first-time loading flag
 * drives the shimmer.
 */
public abstract class ActivityComplainListBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView rvMyTickets;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout topLayout;

  @Bindable
  protected MyLoader mLoader;

  protected ActivityComplainListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader header, ImageView ivBack, RelativeLayout layoutNoData,
      RecyclerView rvMyTickets, ShimmerFrameLayout shimmer, SmartRefreshLayout swipeRefresh,
      RelativeLayout topLayout) {
    // The base constructor runs first, so the final view fields are unset while it runs and are
    // assigned right after, in any order.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivBack = ivBack;
    this.layoutNoData = layoutNoData;
    this.rvMyTickets = rvMyTickets;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.topLayout = topLayout;
  }

  /**
   * Abstract here: storing the loader and triggering any rebind is up to the concrete subclass.
   */
  public abstract void setLoader(@Nullable MyLoader loader);

  @Nullable
  public MyLoader getLoader() {
    // Returns the field as it stands, so it is null before any setLoader call or after
    // setLoader(null).
    return mLoader;
  }

  @NonNull
  public static ActivityComplainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; parenting and attach behaviour are those of the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComplainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_complain_list under root and attaches it only when attachToRoot
    // is true; the returned binding holds the seven views.
    return ViewDataBinding.<ActivityComplainListBinding>inflateInternal(inflater, R.layout.activity_complain_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComplainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComplainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false the tree has no parent, so the caller adds binding.getRoot() to the
    // screen itself.
    return ViewDataBinding.<ActivityComplainListBinding>inflateInternal(inflater, R.layout.activity_complain_list, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_complain_list, or the cast fails.
   */
  public static ActivityComplainListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplainListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind produces the binding for this layout id, and the cast narrows it to this type.
    return (ActivityComplainListBinding)bind(component, view, R.layout.activity_complain_list);
  }
}
