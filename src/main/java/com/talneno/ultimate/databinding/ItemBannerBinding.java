/*
 * Holds typed references to an image, a card layout and two text views from the item_banner
 * layout, and offers static factories that create or attach such a holder. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.item_banner, while bind wraps a view tree
 * that already exists. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The protected constructor stores the views once; a
 * subclass must supply them after looking them up.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public abstract class ItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout rechargeCard;

  @NonNull
  public final TextView rechargeDetail;

  @NonNull
  public final TextView rechargeTitle;

  protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageview, LinearLayout rechargeCard, TextView rechargeDetail,
      TextView rechargeTitle) {
    // The superclass must be set up before any final field is assigned; _localFieldCount tells it
    // how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
    this.rechargeCard = rechargeCard;
    this.rechargeDetail = rechargeDetail;
    this.rechargeTitle = rechargeTitle;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the process-wide default, so results match the
    // four-argument form called with that same value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new top view; with attachToRoot true the view is also
    // added to root, and with false the caller must add it.
    return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the two-argument form below, so the new view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null, the layout_ attributes on the layout's top element are not applied until the
    // view is added to a parent with its own params.
    return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, null, false, component);
  }

  public static ItemBannerBinding bind(@NonNull View view) {
    // Unlike inflate, this creates no views; view must be the top view of an item_banner tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.item_banner, since the lookup is
    // keyed by that layout id.
    return (ItemBannerBinding)bind(component, view, R.layout.item_banner);
  }
}
