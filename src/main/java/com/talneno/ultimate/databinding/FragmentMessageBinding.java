/*
 * Types the inbox screen's binding: nine view fields, the bindable mMyLoder and factories that
 * inflate R.layout.fragment_message or bind an existing view. The factories without a component
 * fetch DataBindingUtil's default and delegate to deprecated overloads, which call ViewDataBinding
 * and cast the result. The generated implementation supplies the views to the constructor in a
 * fixed order. It also implements setMyLoder, while getMyLoder reads the protected field directly.
 * Code that inflates this layout should set a loader, because getMyLoder returns null until one is
 * assigned.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talneno.ultimate.MyLoader;
import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.UserProfileImageView;

/**
 * Holds the views of R.layout.fragment_message, the inbox screen. The single bindable variable is
 * the MyLoader whose flags show the first-load indicator and the empty state.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, set once by the constructor from the implementation's
   * mapped views.
   */
  @NonNull
  public final UserProfileImageView ivProfile;

  @NonNull
  public final LinearLayout layComingSoon;

  @NonNull
  public final ImageView layDeleteChat;

  @NonNull
  public final RecyclerView rvMessage;

  /**
   * An EditText, so its text can be read and edited directly through the binding.
   */
  @NonNull
  public final EditText socialChatSearch;

  /**
   * A SmartRefreshLayout from the scwang refresh library, the container that supports pull to
   * refresh here.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * tvTabCall, tvTabChat and tvTabIntimacy are three separate TextViews; nothing in this class
   * links them.
   */
  @NonNull
  public final TextView tvTabCall;

  @NonNull
  public final TextView tvTabChat;

  @NonNull
  public final TextView tvTabIntimacy;

  /**
   * Protected so the implementation's setter can store it; the name mMyLoder is fixed by the
   * layout variable name and must match the setter and getter.
   */
  @Bindable
  protected MyLoader mMyLoder;

  /**
   * Parameters are in alphabetical order of field name; tvTabCall comes before tvTabChat.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserProfileImageView ivProfile, LinearLayout layComingSoon, ImageView layDeleteChat,
      RecyclerView rvMessage, EditText socialChatSearch, SmartRefreshLayout swipeRefresh,
      TextView tvTabCall, TextView tvTabChat, TextView tvTabIntimacy) {
    // The superclass is built first, and only then is each view stored in its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.layComingSoon = layComingSoon;
    this.layDeleteChat = layDeleteChat;
    this.rvMessage = rvMessage;
    this.socialChatSearch = socialChatSearch;
    this.swipeRefresh = swipeRefresh;
    this.tvTabCall = tvTabCall;
    this.tvTabChat = tvTabChat;
    this.tvTabIntimacy = tvTabIntimacy;
  }

  /**
   * Abstract, so the implementation decides how a new loader is applied; null is accepted.
   */
  public abstract void setMyLoder(@Nullable MyLoader MyLoder);

  @Nullable
  public MyLoader getMyLoder() {
    // Returns the stored loader, or null if none has been set.
    return mMyLoder;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and may be null.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full form with a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root stays detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  public static FragmentMessageBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws if the view was not inflated from fragment_message.
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
