/*
 * Exposes the views of an item_party card: a main relative layout, the party image, a lock icon,
 * layouts for the private tag, room name, description and view count, and text views for the
 * title, description, public label and count. Static inflate overloads create the card through
 * ViewDataBinding.inflateInternal with R.layout.item_party, and bind wraps an existing card.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). A subclass supplies
 * every view to the protected constructor, which stores each in a final field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public abstract class ItemPartyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPartyImage;

  @NonNull
  public final LinearLayout layPrivate;

  @NonNull
  public final LinearLayout layRoomDes;

  @NonNull
  public final LinearLayout layRoomName;

  @NonNull
  public final LinearLayout layView;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final TextView tvPartyDescription;

  @NonNull
  public final TextView tvPartyTitle;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvViewCount;

  protected ItemPartyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLock, ImageView ivPartyImage, LinearLayout layPrivate, LinearLayout layRoomDes,
      LinearLayout layRoomName, LinearLayout layView, RelativeLayout layoutMain,
      TextView tvPartyDescription, TextView tvPartyTitle, TextView tvPublic,
      TextView tvViewCount) {
    // Must run before the eleven field assignments so the superclass has root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLock = ivLock;
    this.ivPartyImage = ivPartyImage;
    this.layPrivate = layPrivate;
    this.layRoomDes = layRoomDes;
    this.layRoomName = layRoomName;
    this.layView = layView;
    this.layoutMain = layoutMain;
    this.tvPartyDescription = tvPartyDescription;
    this.tvPartyTitle = tvPartyTitle;
    this.tvPublic = tvPublic;
    this.tvViewCount = tvViewCount;
  }

  @NonNull
  public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // List adapters usually pass the parent with false; true adds the card to root right away.
    return ViewDataBinding.<ItemPartyBinding>inflateInternal(inflater, R.layout.item_party, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a card with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the card's top-level layout_ attributes wait until it joins a parent.
    return ViewDataBinding.<ItemPartyBinding>inflateInternal(inflater, R.layout.item_party, null, false, component);
  }

  public static ItemPartyBinding bind(@NonNull View view) {
    // Does not inflate; view must be the top of an item_party tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPartyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from R.layout.item_party.
    return (ItemPartyBinding)bind(component, view, R.layout.item_party);
  }
}
