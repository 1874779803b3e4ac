/*
 * Keeps the fragment_avatar_list views by type, as final fields, together with a bindable
 * AvatarViewModel slot. The protected constructor takes the five views already resolved.
 * setViewModel is left abstract, and getViewModel only reads back the stored field. Instances come
 * from the inflate overloads, which pass R.layout.fragment_avatar_list to
 * ViewDataBinding.inflateInternal, or from bind on an already inflated root.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.viewModel.AvatarViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_avatar_list as fields, plus the AvatarViewModel that drives the list, the
 * shimmer and the no-data panel.
 */
public abstract class FragmentAvatarListBinding extends ViewDataBinding {
  /**
   * Typed as ClassicsHeader from the SmartRefreshLayout library, so header-specific methods need
   * no cast.
   */
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView rvHostList;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Typed as SmartRefreshLayout, so refresh calls on this layout need no cast.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @Bindable
  protected AvatarViewModel mViewModel;

  /**
   * The views arrive already cast. The final fields keep the same instances for the binding's
   * life, and _localFieldCount sets the observable slots the base class tracks.
   */
  protected FragmentAvatarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader header, RelativeLayout layoutNoData, RecyclerView rvHostList,
      ShimmerFrameLayout shimmer, SmartRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.layoutNoData = layoutNoData;
    this.rvHostList = rvHostList;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Abstract, so storing the model and refreshing bound expressions is left to the concrete
   * binding. The parameter may be null.
   */
  public abstract void setViewModel(@Nullable AvatarViewModel viewModel);

  @Nullable
  public AvatarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout params. attachToRoot true also adds the inflated view to root.
   */
  @NonNull
  public static FragmentAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarListBinding>inflateInternal(inflater, R.layout.fragment_avatar_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned view must be attached by the
   * caller.
   */
  @NonNull
  public static FragmentAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarListBinding>inflateInternal(inflater, R.layout.fragment_avatar_list, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_avatar_list, or the cast fails.
   */
  public static FragmentAvatarListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and casts the library's bind result to this type.
   */
  @Deprecated
  public static FragmentAvatarListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAvatarListBinding)bind(component, view, R.layout.fragment_avatar_list);
  }
}
