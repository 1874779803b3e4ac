/*
 * Holds typed references to the views of the activity_host_live_audio layout and one bindable
 * HostLiveViewModel, and offers static factories that produce such a holder. The inflate overloads
 * build the layout from XML, and the bind overloads attach to a root view that is already
 * inflated. Both routes hand off to ViewDataBinding with the fixed layout id and get back a
 * subclass instance. ActivityHostLiveAudioBindingImpl extends this class and fills every view
 * field through this constructor. Once a caller sets the view model, that subclass pushes the
 * model's adapters into the comment and viewer lists.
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
import com.talneno.ultimate.agora.RtcStatsView;
import com.talneno.ultimate.live.viewModel.HostLiveViewModel;
import com.talneno.ultimate.utils.SingleTouchRecyclerView;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Leaves setViewModel abstract; the subclass supplies it together with dirty tracking and
 * executeBindings. This type exposes only the view fields, the view model getter and the
 * factories.
 */
public abstract class ActivityHostLiveAudioBinding extends ViewDataBinding {

    /**
     * Found through the id animation_view1; the field name drops the underscore.
     */
    public final LottieAnimationView animationView1;

    public final ImageView avatarFrameImage;

    public final ImageView btnClose;

    public final ImageView btnGift;

    public final ImageView btnMute;

    public final ImageView btnReaction;

    /**
     * Typed as a TextView although the other btn fields are ImageViews, so code that treats it as
     * an ImageView will not compile.
     */
    public final TextView btnRoomGames;

    public final ImageView btnRoomNotices;

    public final ImageView btnSend;

    public final ImageView btnSetting;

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

    public final ImageView ivShare;

    public final ImageView ivUserImage;

    public final RelativeLayout layEntry;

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

    public final RelativeLayout nameLyt;

    public final LinearLayout roomGameStage;

    /**
     * A ConstraintLayout guideline, so it only positions other views and draws nothing itself.
     */
    public final Guideline roomSeatBoundary;

    /**
     * Receives the view model's liveStramCommentAdapter on every rebind, and a null adapter
     * whenever the view model is null.
     */
    public final RecyclerView rvComments;

    public final RecyclerView rvGift;

    /**
     * Declared as SingleTouchRecyclerView rather than RecyclerView, so the subclass casts its slot
     * to that exact type.
     */
    public final SingleTouchRecyclerView rvSeat;

    /**
     * Receives the view model's liveViewUserAdapter on every rebind, and a null adapter whenever
     * the view model is null.
     */
    public final RecyclerView rvViewUsers;

    public final RtcStatsView singleHostRtcStats;

    /**
     * A separate view from svgaImage below; the two ids differ by one letter, and each field maps
     * to its own slot.
     */
    public final SVGAImageView svgImage;

    public final SVGAImageView svgaImage;

    public final LinearLayout topLayout;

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

    /**
     * Written only by the subclass's setViewModel, which also sets a dirty bit and requests a
     * rebind. Assigning the field directly skips both steps, so the list adapters would keep their
     * old values.
     */
    @Bindable
    protected HostLiveViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, and the subclass
     * passes 0. Each view argument is a slot of the subclass's bindings array, cast to the
     * declared type before this runs. A layout change that alters a view's class therefore fails
     * with a ClassCastException during construction.
     */
    protected ActivityHostLiveAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LottieAnimationView animationView1, ImageView avatarFrameImage, ImageView btnClose,
        ImageView btnGift, ImageView btnMute, ImageView btnReaction, TextView btnRoomGames,
        ImageView btnRoomNotices, ImageView btnSend, ImageView btnSetting,
        AppCompatEditText etComment, LinearLayout hostProfileLyt, ImageView icGiftImage,
        ImageView imgGame, ImageView imgGift, ImageView imgGiftCount, ImageView imgHostReaction,
        ImageView imgMusic, ImageView imgOption, ImageView imgProfile, ImageView imgRoomTools,
        ImageView imgSvgaGiftCount, RelativeLayout imgUser1, ImageView ivGameUserImage,
        ImageView ivMute, ImageView ivShare, ImageView ivUserImage, RelativeLayout layEntry,
        LinearLayout lytBottomBar, LinearLayout lytButtons, LinearLayout lytGameNotification,
        LinearLayout lytGift, LinearLayout lytHost, LinearLayout lytNotification,
        LinearLayout lytSvgagift, LinearLayoutCompat lytViewCount,
        UserProfileImageView mainHostProfileImage, TextView mainHostnameCount, ImageView mainImg,
        RelativeLayout nameLyt, LinearLayout roomGameStage, Guideline roomSeatBoundary,
        RecyclerView rvComments, RecyclerView rvGift, SingleTouchRecyclerView rvSeat,
        RecyclerView rvViewUsers, RtcStatsView singleHostRtcStats, SVGAImageView svgImage,
        SVGAImageView svgaImage, LinearLayout topLayout, TextView tvGameNotification,
        TextView tvGiftUserName, TextView tvName, TextView tvNoOneJoined, TextView tvNotification,
        TextView tvRcoins, TextView tvRoomMode, TextView tvRoomProgress, TextView tvRoomToolBanner,
        TextView tvSvgaGiftUserName, TextView tvUniqueId, TextView tvViewUserCount,
        ImageView userImage, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so these views stay fixed for the life of the binding; a different
        // view tree needs a new binding instance.
        this.animationView1 = animationView1;
        this.avatarFrameImage = avatarFrameImage;
        this.btnClose = btnClose;
        this.btnGift = btnGift;
        this.btnMute = btnMute;
        this.btnReaction = btnReaction;
        this.btnRoomGames = btnRoomGames;
        this.btnRoomNotices = btnRoomNotices;
        this.btnSend = btnSend;
        this.btnSetting = btnSetting;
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
        this.ivShare = ivShare;
        this.ivUserImage = ivUserImage;
        this.layEntry = layEntry;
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
        this.nameLyt = nameLyt;
        this.roomGameStage = roomGameStage;
        this.roomSeatBoundary = roomSeatBoundary;
        this.rvComments = rvComments;
        this.rvGift = rvGift;
        this.rvSeat = rvSeat;
        this.rvViewUsers = rvViewUsers;
        this.singleHostRtcStats = singleHostRtcStats;
        this.svgImage = svgImage;
        this.svgaImage = svgaImage;
        this.topLayout = topLayout;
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
     * Implementations store the value, mark it dirty and schedule a rebind. Null is accepted and
     * leaves both list adapters null.
     */
    public abstract void setViewModel(@Nullable HostLiveViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    @Nullable
    public HostLiveViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component registered with DataBindingUtil. When attachToRoot is true, the
     * inflated tree is added to root; otherwise root, if not null, only supplies layout params for
     * the new root view.
     */
    @NonNull
    public static ActivityHostLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The explicit component is passed through to the library unchanged, and the layout id is
     * always activity_host_live_audio.
     */
    @NonNull
    @Deprecated
    public static ActivityHostLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHostLiveAudioBinding>inflateInternal(inflater, R.layout.activity_host_live_audio, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attach, so the layout params on the XML root are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityHostLiveAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHostLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityHostLiveAudioBinding>inflateInternal(inflater, R.layout.activity_host_live_audio, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_host_live_audio layout; the default
     * component is used.
     */
    public static ActivityHostLiveAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to ViewDataBinding's protected static bind with the fixed layout id and casts its
     * result to this type.
     */
    @Deprecated
    public static ActivityHostLiveAudioBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityHostLiveAudioBinding)bind(component, view, R.layout.activity_host_live_audio);
    }
}
