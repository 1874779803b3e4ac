/*
 * Declares the views of the emoji bottom sheet layout together with its bindable
 * EmojiSheetViewModel, and provides static methods that inflate or bind that layout. The concrete
 * subclass supplies setViewmodel and keeps layoutNoData and shimmerTab in step with the view
 * model's flags. Callers reach every view through the final public fields, which are assigned once
 * in the constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talneno.ultimate.R;
import com.talneno.ultimate.live.viewModel.EmojiSheetViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentEmojiBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView btnWholeRoom;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout layDiamond;

  @NonNull
  public final LinearLayout layoutGiftCount;

  /**
   * Root of the included no-data layout. The binding sets its visibility from the view model's
   * noData flag, so a value set directly by a caller is overwritten on the next rebind.
   */
  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView rvUsers;

  /**
   * Placeholder over the tab row, shown by the binding only while the view model reports loading.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final LinearLayoutCompat userSelectionLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read through getViewmodel and written through setViewmodel, so the subclass can mark it dirty
   * and schedule a rebind.
   */
  @Bindable
  protected EmojiSheetViewModel mViewmodel;

  /**
   * Receives every view already cast from the mapped binding array. The parameter order must match
   * the subclass's super call, or views would be assigned to the wrong fields.
   */
  protected FragmentEmojiBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAll, TextView btnSend, TextView btnWholeRoom,
      ImageView ivMinus, ImageView ivPlus, LinearLayout layDiamond, LinearLayout layoutGiftCount,
      RelativeLayout layoutNoData, RecyclerView rvUsers, ShimmerFrameLayout shimmerTab,
      TabLayout tabLayout, TextView tvCoin, TextView tvGiftCount, TextView tvRecharge,
      LinearLayoutCompat userSelectionLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnSend = btnSend;
    this.btnWholeRoom = btnWholeRoom;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.layDiamond = layDiamond;
    this.layoutGiftCount = layoutGiftCount;
    this.layoutNoData = layoutNoData;
    this.rvUsers = rvUsers;
    this.shimmerTab = shimmerTab;
    this.tabLayout = tabLayout;
    this.tvCoin = tvCoin;
    this.tvGiftCount = tvGiftCount;
    this.tvRecharge = tvRecharge;
    this.userSelectionLayout = userSelectionLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the value and request a rebind; assigning mViewmodel directly would
   * leave the views showing old state.
   */
  public abstract void setViewmodel(@Nullable EmojiSheetViewModel viewmodel);

  @Nullable
  public EmojiSheetViewModel getViewmodel() {
    // Returns null until a view model has been set.
    return mViewmodel;
  }

  @NonNull
  public static FragmentEmojiBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and defers to the deprecated form, which
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmojiBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmojiBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_emoji_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmojiBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmojiBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached and the caller must add it.
    return ViewDataBinding.<FragmentEmojiBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_emoji_bottomsheet, null, false, component);
  }

  public static FragmentEmojiBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmojiBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_emoji_bottomsheet layout.
    return (FragmentEmojiBottomsheetBinding)bind(component, view, R.layout.fragment_emoji_bottomsheet);
  }
}
