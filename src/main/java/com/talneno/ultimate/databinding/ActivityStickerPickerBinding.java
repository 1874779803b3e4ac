/*
 * Gives typed entry points to R.layout.activity_sticker_picker, which has no view fields or
 * variables here. The inflate overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. Those call inflateInternal with the layout id and return the
 * binding it builds. bind wraps a view already inflated from that layout and casts the result.
 * ActivityStickerPickerBindingImpl extends this class and supplies the binding behaviour.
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

public abstract class ActivityStickerPickerBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes straight to ViewDataBinding; ActivityStickerPickerBindingImpl passes 0
   * because it observes nothing.
   */
  protected ActivityStickerPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityStickerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStickerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // inflated view is also added to root.
    return ViewDataBinding.<ActivityStickerPickerBinding>inflateInternal(inflater, R.layout.activity_sticker_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStickerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStickerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStickerPickerBinding>inflateInternal(inflater, R.layout.activity_sticker_picker, null, false, component);
  }

  public static ActivityStickerPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStickerPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStickerPickerBinding)bind(component, view, R.layout.activity_sticker_picker);
  }
}
