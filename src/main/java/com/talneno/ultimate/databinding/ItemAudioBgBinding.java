/*
 * Abstract binding type for the item_audio_bg layout that declares no view fields or variables and
 * provides only factories. Each overload lacking a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the one that inflates
 * R.layout.item_audio_bg or binds a view to it.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public abstract class ItemAudioBgBinding extends ViewDataBinding {
  /**
   * ItemAudioBgBindingImpl passes 0 as the local field count, as it observes nothing.
   */
  protected ItemAudioBgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAudioBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the caller attaches the
    // view later.
    return ViewDataBinding.<ItemAudioBgBinding>inflateInternal(inflater, R.layout.item_audio_bg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAudioBgBinding>inflateInternal(inflater, R.layout.item_audio_bg, null, false, component);
  }

  public static ItemAudioBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioBgBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated item_audio_bg; the binding returned by the base bind is cast
    // to this type.
    return (ItemAudioBgBinding)bind(component, view, R.layout.item_audio_bg);
  }
}
