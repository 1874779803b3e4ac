/*
 * Declares the typed view handles and the viewmodel slot for the activity_chat layout, plus static
 * entry points that either inflate that layout or bind a view that is already inflated. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout
 * id and casts the result to this type. ActivityChatBindingImpl extends this class: it fills the
 * public final fields through the constructor and implements setViewmodel, after which
 * getViewmodel returns the stored ChatViewModel. Callers reach views through the fields and hand
 * the viewmodel to setViewmodel.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.chat.viewmodel.ChatViewModel;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract because the rebind logic (setViewmodel, dirty tracking, executeBindings) lives in the
 * subclass; this class only holds view references, the viewmodel field and the factory methods.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAudioCall;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ImageView btnVideoCall;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final TextView chatPriceSummary;

  @NonNull
  public final ProgressBar chatUploadProgress;

  @NonNull
  public final TextView chatUploadStatus;

  @NonNull
  public final View dot;

  @NonNull
  public final AppCompatEditText etChat;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgGiftCount;

  @NonNull
  public final UserProfileImageView imgUser;

  @NonNull
  public final ImageView imggift2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCallType;

  @NonNull
  public final LinearLayoutCompat lytBottom;

  @NonNull
  public final RelativeLayout lytGift;

  @NonNull
  public final RelativeLayout lytImage;

  @NonNull
  public final LinearLayout lytSvgagift;

  @NonNull
  public final ProgressBar pd;

  @NonNull
  public final ProgressBar pdImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvChatSuggestions;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvGiftUserName;

  @NonNull
  public final ImageView tvSend;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSvgaGiftUserName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Holds the last value passed to setViewmodel. It is null until one is set, the subclass reads
   * it during its rebind pass, and getViewmodel returns it as is.
   */
  @Bindable
  protected ChatViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding may register
   * listeners on; ActivityChatBindingImpl passes 1. The view parameters follow the fields in ASCII
   * name order (imggift2 comes after imgUser because lowercase sorts after uppercase), not layout
   * order, so a caller must match each argument to its position.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAudioCall, ImageView btnCamera, ImageView btnReport, ImageView btnVideoCall,
      ImageView btnVoice, TextView chatPriceSummary, ProgressBar chatUploadProgress,
      TextView chatUploadStatus, View dot, AppCompatEditText etChat, ClassicsHeader header,
      ImageView imageview, ImageView imgGift, ImageView imgGiftCount, UserProfileImageView imgUser,
      ImageView imggift2, ImageView ivBack, ImageView ivCallType, LinearLayoutCompat lytBottom,
      RelativeLayout lytGift, RelativeLayout lytImage, LinearLayout lytSvgagift, ProgressBar pd,
      ProgressBar pdImage, RelativeLayout rootLayout, RecyclerView rvChat,
      RecyclerView rvChatSuggestions, SVGAImageView svgaImage, SmartRefreshLayout swipeRefresh,
      LinearLayout topLayout, TextView tvGiftUserName, ImageView tvSend, TextView tvStatus,
      TextView tvSvgaGiftUserName, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudioCall = btnAudioCall;
    this.btnCamera = btnCamera;
    this.btnReport = btnReport;
    this.btnVideoCall = btnVideoCall;
    this.btnVoice = btnVoice;
    this.chatPriceSummary = chatPriceSummary;
    this.chatUploadProgress = chatUploadProgress;
    this.chatUploadStatus = chatUploadStatus;
    this.dot = dot;
    this.etChat = etChat;
    this.header = header;
    this.imageview = imageview;
    this.imgGift = imgGift;
    this.imgGiftCount = imgGiftCount;
    this.imgUser = imgUser;
    this.imggift2 = imggift2;
    this.ivBack = ivBack;
    this.ivCallType = ivCallType;
    this.lytBottom = lytBottom;
    this.lytGift = lytGift;
    this.lytImage = lytImage;
    this.lytSvgagift = lytSvgagift;
    this.pd = pd;
    this.pdImage = pdImage;
    this.rootLayout = rootLayout;
    this.rvChat = rvChat;
    this.rvChatSuggestions = rvChatSuggestions;
    this.svgaImage = svgaImage;
    this.swipeRefresh = swipeRefresh;
    this.topLayout = topLayout;
    this.tvGiftUserName = tvGiftUserName;
    this.tvSend = tvSend;
    this.tvStatus = tvStatus;
    this.tvSvgaGiftUserName = tvSvgaGiftUserName;
    this.tvUserName = tvUserName;
  }

  /**
   * The subclass both stores the value and marks the binding dirty and requests a rebind; writing
   * mViewmodel directly would skip that and leave the views stale.
   */
  public abstract void setViewmodel(@Nullable ChatViewModel Viewmodel);

  @Nullable
  public ChatViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToParent true the inflated root is added to
   * parent; with false, parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here with the activity_chat layout id, so the result is cast to this
    // binding type.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root comes back detached and without a
    // parent's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View view) {
    // Binds a view that was already inflated; the view must come from the activity_chat layout for
    // the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Same as bind(View) but with an explicit component; the cast fails if the view belongs to
    // another layout.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
