/*
 * Holds a final reference to each identified view of the activity_watch_audio_live layout, so
 * screen code can reach them directly, along with a bindable view-model slot. A subclass locates
 * and casts the views, then passes them all into the protected constructor in one fixed order. The
 * static inflate and bind methods create or attach a binding through ViewDataBinding, using the
 * default binding component unless one is given. setViewModel is abstract, so storing the model
 * and scheduling the update is left to the concrete subclass. Typical use is to inflate, set the
 * view model, then read the view fields.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.talneno.ultimate.R;
import com.talneno.ultimate.modelclass.WatchLiveViewModel;
import com.talneno.ultimate.utils.SingleTouchRecyclerView;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.opensource.svgaplayer.SVGAImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * Base type that callers hold; the fields are filled once in the constructor and never reassigned,
 * so each keeps pointing at the same view instance for the binding's lifetime.
 */
public abstract class ActivityWatchAudioLiveBinding extends ViewDataBinding {
  public final LottieAnimationView animationView1;

  public final ImageView avatarFrameImage;

  public final BlurView blurView;

  public final ImageView btnClose;

  public final ImageView btnGift;

  public final ImageView btnMute;

  public final ImageView btnReaction;

  public final TextView btnRoomGames;

  public final ImageView btnRoomNotices;

  public final ImageView btnSend;

  public final AppCompatEditText etComment;

  public final LinearLayout hostProfileLyt;

  public final ImageView icGiftImage;

  public final ImageView imgGame;

  public final ImageView imgGift;

  public final ImageView imgGiftCount;

  public final ImageView imgHostReaction;

  public final ImageView imgMusic;

  public final ImageView imgOption;

  public final ImageView imgProfile;

  public final ImageView imgRoomTools;

  public final ImageView imgSvgaGiftCount;

  public final RelativeLayout imgUser1;

  public final ImageView ivGameUserImage;

  public final ImageView ivMute;

  public final ImageView ivPlaceholder;

  public final ImageView ivShare;

  public final ImageView ivUserImage;

  public final RelativeLayout layEntry;

  public final RelativeLayout layGame;

  public final LinearLayout lytBottomBar;

  public final LinearLayout lytButtons;

  public final LinearLayout lytGameNotification;

  public final LinearLayout lytGift;

  public final LinearLayout lytHost;

  public final LinearLayout lytNotification;

  public final LinearLayout lytSvgagift;

  public final LinearLayoutCompat lytViewCount;

  public final UserProfileImageView mainHostProfileImage;

  public final TextView mainHostnameCount;

  public final ImageView mainImg;

  public final LottieAnimationView mining;

  public final RelativeLayout nameLyt;

  public final LinearLayout roomGameStage;

  /**
   * A ConstraintLayout Guideline draws nothing, so this field only gives access to an anchor
   * position that other views in the layout may be constrained against.
   */
  public final Guideline roomSeatBoundary;

  public final RecyclerView rvComments;

  public final RecyclerView rvGift;

  /**
   * Declared as the project's SingleTouchRecyclerView rather than a plain RecyclerView, so any
   * members that class adds are reachable here without a cast.
   */
  public final SingleTouchRecyclerView rvSeat;

  public final RecyclerView rvViewUsers;

  /**
   * svgImage and svgaImage are two separate SVGAImageView instances, bound from different slots;
   * swapping them would play animations in the wrong place.
   */
  public final SVGAImageView svgImage;

  public final SVGAImageView svgaImage;

  public final LinearLayout topLay;

  public final TextView tvGameNotification;

  public final TextView tvGiftUserName;

  public final TextView tvName;

  public final TextView tvNoOneJoined;

  public final TextView tvNotification;

  public final TextView tvRcoins;

  public final TextView tvRoomMode;

  public final TextView tvRoomProgress;

  public final TextView tvRoomToolBanner;

  public final TextView tvSvgaGiftUserName;

  public final TextView tvUniqueId;

  public final TextView tvViewUserCount;

  public final ImageView userImage;

  public final TextView userName;

  @Bindable
  protected WatchLiveViewModel mViewModel;

  /**
   * Every argument is stored unchanged, so the caller must pass views in exactly this parameter
   * order. Many neighbouring parameters share a type such as ImageView, so a wrong order would
   * still compile but wire the wrong view to a field. _localFieldCount goes to the base class as
   * the number of observed fields.
   */
  protected ActivityWatchAudioLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView1, ImageView avatarFrameImage, BlurView blurView,
      ImageView btnClose, ImageView btnGift, ImageView btnMute, ImageView btnReaction,
      TextView btnRoomGames, ImageView btnRoomNotices, ImageView btnSend,
      AppCompatEditText etComment, LinearLayout hostProfileLyt, ImageView icGiftImage,
      ImageView imgGame, ImageView imgGift, ImageView imgGiftCount, ImageView imgHostReaction,
      ImageView imgMusic, ImageView imgOption, ImageView imgProfile, ImageView imgRoomTools,
      ImageView imgSvgaGiftCount, RelativeLayout imgUser1, ImageView ivGameUserImage,
      ImageView ivMute, ImageView ivPlaceholder, ImageView ivShare, ImageView ivUserImage,
      RelativeLayout layEntry, RelativeLayout layGame, LinearLayout lytBottomBar,
      LinearLayout lytButtons, LinearLayout lytGameNotification, LinearLayout lytGift,
      LinearLayout lytHost, LinearLayout lytNotification, LinearLayout lytSvgagift,
      LinearLayoutCompat lytViewCount, UserProfileImageView mainHostProfileImage,
      TextView mainHostnameCount, ImageView mainImg, LottieAnimationView mining,
      RelativeLayout nameLyt, LinearLayout roomGameStage, Guideline roomSeatBoundary,
      RecyclerView rvComments, RecyclerView rvGift, SingleTouchRecyclerView rvSeat,
      RecyclerView rvViewUsers, SVGAImageView svgImage, SVGAImageView svgaImage,
      LinearLayout topLay, TextView tvGameNotification, TextView tvGiftUserName, TextView tvName,
      TextView tvNoOneJoined, TextView tvNotification, TextView tvRcoins, TextView tvRoomMode,
      TextView tvRoomProgress, TextView tvRoomToolBanner, TextView tvSvgaGiftUserName,
      TextView tvUniqueId, TextView tvViewUserCount, ImageView userImage, TextView userName) {
    // Must run first because Java requires the superclass constructor before any field assignment,
    // and the base class keeps the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView1 = animationView1;
    this.avatarFrameImage = avatarFrameImage;
    this.blurView = blurView;
    this.btnClose = btnClose;
    this.btnGift = btnGift;
    this.btnMute = btnMute;
    this.btnReaction = btnReaction;
    this.btnRoomGames = btnRoomGames;
    this.btnRoomNotices = btnRoomNotices;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.hostProfileLyt = hostProfileLyt;
    this.icGiftImage = icGiftImage;
    this.imgGame = imgGame;
    this.imgGift = imgGift;
    this.imgGiftCount = imgGiftCount;
    this.imgHostReaction = imgHostReaction;
    this.imgMusic = imgMusic;
    this.imgOption = imgOption;
    this.imgProfile = imgProfile;
    this.imgRoomTools = imgRoomTools;
    this.imgSvgaGiftCount = imgSvgaGiftCount;
    this.imgUser1 = imgUser1;
    this.ivGameUserImage = ivGameUserImage;
    this.ivMute = ivMute;
    this.ivPlaceholder = ivPlaceholder;
    this.ivShare = ivShare;
    this.ivUserImage = ivUserImage;
    this.layEntry = layEntry;
    this.layGame = layGame;
    this.lytBottomBar = lytBottomBar;
    this.lytButtons = lytButtons;
    this.lytGameNotification = lytGameNotification;
    this.lytGift = lytGift;
    this.lytHost = lytHost;
    this.lytNotification = lytNotification;
    this.lytSvgagift = lytSvgagift;
    this.lytViewCount = lytViewCount;
    this.mainHostProfileImage = mainHostProfileImage;
    this.mainHostnameCount = mainHostnameCount;
    this.mainImg = mainImg;
    this.mining = mining;
    this.nameLyt = nameLyt;
    this.roomGameStage = roomGameStage;
    this.roomSeatBoundary = roomSeatBoundary;
    this.rvComments = rvComments;
    this.rvGift = rvGift;
    this.rvSeat = rvSeat;
    this.rvViewUsers = rvViewUsers;
    this.svgImage = svgImage;
    this.svgaImage = svgaImage;
    this.topLay = topLay;
    this.tvGameNotification = tvGameNotification;
    this.tvGiftUserName = tvGiftUserName;
    this.tvName = tvName;
    this.tvNoOneJoined = tvNoOneJoined;
    this.tvNotification = tvNotification;
    this.tvRcoins = tvRcoins;
    this.tvRoomMode = tvRoomMode;
    this.tvRoomProgress = tvRoomProgress;
    this.tvRoomToolBanner = tvRoomToolBanner;
    this.tvSvgaGiftUserName = tvSvgaGiftUserName;
    this.tvUniqueId = tvUniqueId;
    this.tvViewUserCount = tvViewUserCount;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * Implementations are expected to store the model and request a rebind; views change on the next
   * binding pass, not inside this call.
   */
  public abstract void setViewModel(WatchLiveViewModel viewModel);

  /**
   * Returns the stored field without any lookup, so it reflects the most recent setViewModel call,
   * including null.
   */
  public WatchLiveViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component. The root's
   * layout params are therefore not resolved against any container.
   */
  @NonNull
  public static ActivityWatchAudioLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent is used to build layout params for the root; when attachToParent is true the root is
   * also added to parent.
   */
  @NonNull
  public static ActivityWatchAudioLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the activity_watch_audio_live layout and builds the binding registered for that
   * layout id with the given component. The explicit type argument makes inflateInternal return
   * this binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityWatchAudioLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchAudioLiveBinding>inflateInternal(inflater, R.layout.activity_watch_audio_live, parent, attachToParent, component);
  }

  /**
   * Same as the four-argument overload with parent null and attachToParent false.
   */
  @Deprecated
  @NonNull
  public static ActivityWatchAudioLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchAudioLiveBinding>inflateInternal(inflater, R.layout.activity_watch_audio_live, null, false, component);
  }

  /**
   * For a view that already is the root of this layout; it binds with the default component
   * instead of inflating.
   */
  public static ActivityWatchAudioLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchAudioLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for layout id activity_watch_audio_live is of
    // this type; a view from another layout would not produce one.
    return (ActivityWatchAudioLiveBinding)bind(component, view, R.layout.activity_watch_audio_live);
  }
}
