package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talneno.ultimate.R;

/**
 * Holds the views of R.layout.bottom_sheet_audio_bg: a close button, the loading shimmer, the
 * background list and the empty state.
 */
public abstract class BottomSheetAudioBgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView rvAudioBg;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Parameter order is btnClose, layoutNoData, rvAudioBg, shimmer. An implementation must pass its
   * views in this sequence.
   */
  protected BottomSheetAudioBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, RelativeLayout layoutNoData, RecyclerView rvAudioBg,
      ShimmerFrameLayout shimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutNoData = layoutNoData;
    this.rvAudioBg = rvAudioBg;
    this.shimmer = shimmer;
  }

  @NonNull
  public static BottomSheetAudioBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BottomSheetAudioBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetAudioBgBinding>inflateInternal(inflater, R.layout.bottom_sheet_audio_bg, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetAudioBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BottomSheetAudioBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetAudioBgBinding>inflateInternal(inflater, R.layout.bottom_sheet_audio_bg, null, false, component);
  }

  public static BottomSheetAudioBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BottomSheetAudioBgBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetAudioBgBinding)bind(component, view, R.layout.bottom_sheet_audio_bg);
  }
}
