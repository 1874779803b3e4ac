/*
 * Wraps one cell of the item_emoji_grid layout: an image, the cell's own layout, a coin row with
 * its text, and text views for a lock label and a name. Static inflate overloads create the cell
 * through ViewDataBinding.inflateInternal; bind wraps an existing cell view. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). A subclass passes the looked-up views to
 * the protected constructor, which stores them in final fields that never change afterwards.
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

public abstract class ItemEmojiGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEmoji;

  @NonNull
  public final LinearLayout itemEmoji;

  @NonNull
  public final LinearLayout layCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGiftLock;

  @NonNull
  public final TextView tvGiftName;

  protected ItemEmojiGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEmoji, LinearLayout itemEmoji, LinearLayout layCoin, TextView tvCoin,
      TextView tvGiftLock, TextView tvGiftName) {
    // Runs before the six view fields are assigned, as the superclass needs root and component
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmoji = imgEmoji;
    this.itemEmoji = itemEmoji;
    this.layCoin = layCoin;
    this.tvCoin = tvCoin;
    this.tvGiftLock = tvGiftLock;
    this.tvGiftName = tvGiftName;
  }

  @NonNull
  public static ItemEmojiGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form given the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEmojiGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Grid adapters usually pass the parent with false so the cell gets the grid's layout params
    // without being attached twice.
    return ViewDataBinding.<ItemEmojiGridBinding>inflateInternal(inflater, R.layout.item_emoji_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmojiGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a cell view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEmojiGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the cell's top-level layout_ attributes are not applied until it is placed
    // in a parent.
    return ViewDataBinding.<ItemEmojiGridBinding>inflateInternal(inflater, R.layout.item_emoji_grid, null, false, component);
  }

  public static ItemEmojiGridBinding bind(@NonNull View view) {
    // Does not inflate; view must be the top of an item_emoji_grid tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemEmojiGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from R.layout.item_emoji_grid.
    return (ItemEmojiGridBinding)bind(component, view, R.layout.item_emoji_grid);
  }
}
