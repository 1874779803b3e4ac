/*
 * Creates and attaches bindings for the item_game_list layout and gives typed access to its two
 * child views. The inflate overloads produce new views, and the bind overloads wrap a view already
 * inflated. Overloads without a component fetch DataBindingUtil.getDefaultComponent() and defer to
 * the deprecated forms. Those forms call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_game_list. The two view fields are final and are set once by the constructor, so
 * they keep pointing at the same views for the life of the binding.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

/** Binding for item_game_list: one game's icon and name. */
public abstract class ItemGameListBinding extends ViewDataBinding {
  /**
   * The subclass passes the view it found for R.id.ivGame, and this field keeps that same
   * reference.
   */
  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView tvGameName;

  /**
   * Both child views must be resolved by the subclass before this constructor runs, since the
   * fields cannot be reassigned later.
   */
  protected ItemGameListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGame, TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGame = ivGame;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameListBinding>inflateInternal(inflater, R.layout.item_game_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, and ivGame and tvGameName are still filled
    // from the new tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameListBinding>inflateInternal(inflater, R.layout.item_game_list, null, false, component);
  }

  public static ItemGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view from item_game_list, because the lookup is keyed to that layout id.
    return (ItemGameListBinding)bind(component, view, R.layout.item_game_list);
  }
}
