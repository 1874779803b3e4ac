/*
 * Fills the views of activity_host_live_audio and keeps the adapters of the comment and viewer
 * lists in step with the bound HostLiveViewModel. Construction maps the inflated tree into a
 * 67-slot array. Slots 5 to 66 are found through sViewsWithIds. Slots 0 to 4 hold the root, an
 * inner RelativeLayout, the viewer list, the comment list and the root of an included layout.
 * Changes are recorded in mDirtyFlags under this object's lock: setViewModel and invalidateAll set
 * bits and request a rebind, and executeBindings later takes and clears the bits and calls
 * setAdapter on both lists.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

/**
 * Tracks one variable, the view model, and no observable fields.
 */
public class ActivityHostLiveAudioBindingImpl extends ActivityHostLiveAudioBinding  {

    /**
     * Null, so the included layout's root lands in slot 4 as a plain view, and the constructor
     * binds it afterwards through LayoutNoInternetBinding.bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.rvSeat goes to
        // slot 37, which the private constructor casts to SingleTouchRecyclerView. A new id-only
        // view needs an unused slot here, a larger array size in the public constructor and a
        // matching argument in the superclass call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainImg, 5);
        sViewsWithIds.put(R.id.lytGift, 6);
        sViewsWithIds.put(R.id.imgGift, 7);
        sViewsWithIds.put(R.id.imgGiftCount, 8);
        sViewsWithIds.put(R.id.tvGiftUserName, 9);
        sViewsWithIds.put(R.id.hostProfileLyt, 10);
        sViewsWithIds.put(R.id.animation_view1, 11);
        sViewsWithIds.put(R.id.imgUser1, 12);
        sViewsWithIds.put(R.id.mainHostProfileImage, 13);
        sViewsWithIds.put(R.id.imgHostReaction, 14);
        sViewsWithIds.put(R.id.ivMute, 15);
        sViewsWithIds.put(R.id.mainHostnameCount, 16);
        sViewsWithIds.put(R.id.topLayout, 17);
        sViewsWithIds.put(R.id.lytHost, 18);
        sViewsWithIds.put(R.id.imgProfile, 19);
        sViewsWithIds.put(R.id.tvRcoins, 20);
        sViewsWithIds.put(R.id.tvName, 21);
        sViewsWithIds.put(R.id.tvUniqueId, 22);
        sViewsWithIds.put(R.id.tvNoOneJoined, 23);
        sViewsWithIds.put(R.id.btnSetting, 24);
        sViewsWithIds.put(R.id.ivShare, 25);
        sViewsWithIds.put(R.id.btnClose, 26);
        sViewsWithIds.put(R.id.lytViewCount, 27);
        sViewsWithIds.put(R.id.tvViewUserCount, 28);
        sViewsWithIds.put(R.id.tvRoomProgress, 29);
        sViewsWithIds.put(R.id.btnRoomGames, 30);
        sViewsWithIds.put(R.id.tvRoomMode, 31);
        sViewsWithIds.put(R.id.tvRoomToolBanner, 32);
        sViewsWithIds.put(R.id.single_host_rtc_stats, 33);
        sViewsWithIds.put(R.id.rvGift, 34);
        sViewsWithIds.put(R.id.roomGameStage, 35);
        sViewsWithIds.put(R.id.roomSeatBoundary, 36);
        sViewsWithIds.put(R.id.rvSeat, 37);
        sViewsWithIds.put(R.id.lytBottomBar, 38);
        sViewsWithIds.put(R.id.etComment, 39);
        sViewsWithIds.put(R.id.btnSend, 40);
        sViewsWithIds.put(R.id.btnRoomNotices, 41);
        sViewsWithIds.put(R.id.btnGift, 42);
        sViewsWithIds.put(R.id.imgOption, 43);
        sViewsWithIds.put(R.id.lytButtons, 44);
        sViewsWithIds.put(R.id.btnReaction, 45);
        sViewsWithIds.put(R.id.btnMute, 46);
        sViewsWithIds.put(R.id.imgGame, 47);
        sViewsWithIds.put(R.id.imgRoomTools, 48);
        sViewsWithIds.put(R.id.imgMusic, 49);
        sViewsWithIds.put(R.id.svgaImage, 50);
        sViewsWithIds.put(R.id.lytSvgagift, 51);
        sViewsWithIds.put(R.id.tvSvgaGiftUserName, 52);
        sViewsWithIds.put(R.id.imgSvgaGiftCount, 53);
        sViewsWithIds.put(R.id.layEntry, 54);
        sViewsWithIds.put(R.id.svgImage, 55);
        sViewsWithIds.put(R.id.nameLyt, 56);
        sViewsWithIds.put(R.id.userName, 57);
        sViewsWithIds.put(R.id.userImage, 58);
        sViewsWithIds.put(R.id.avatarFrameImage, 59);
        sViewsWithIds.put(R.id.lytNotification, 60);
        sViewsWithIds.put(R.id.ivUserImage, 61);
        sViewsWithIds.put(R.id.tvNotification, 62);
        sViewsWithIds.put(R.id.icGiftImage, 63);
        sViewsWithIds.put(R.id.lytGameNotification, 64);
        sViewsWithIds.put(R.id.ivGameUserImage, 65);
        sViewsWithIds.put(R.id.tvGameNotification, 66);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Inner RelativeLayout from slot 1, held for the same reason.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Binding of the included layout whose root sits in slot 4; stays null when mapping left that
     * slot empty.
     */
    @Nullable
    private final LayoutNoInternetBinding mboundView11;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation, and executeBindings acts
     * when either bit of the 0x3 mask is set. The field starts at -1, with every bit set, until
     * the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityHostLiveAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 67 is the array size, covering slots 0 to 66. mapBindings walks root once and places
        // each view by its id or by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    private ActivityHostLiveAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which always returns false because
        // nothing observable is registered.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[39]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (com.talneno.ultimate.utils.SingleTouchRecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.talneno.ultimate.agora.RtcStatsView) bindings[33]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[55]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[50]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[57]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once the view is held in a field, its binding tag is no longer needed, so it is cleared;
        // the same applies to the other cleared tags below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object temp1 = bindings[4];
        // Binding the included root here gives it its own LayoutNoInternetBinding; if slot 4 is
        // empty, the field stays null.
        this.mboundView11 = (temp1 != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((android.view.View) temp1) : null;
        // The comment list in slot 3 and the viewer list in slot 2 were located by tag, not by id,
        // and are the only child views that receive bound values.
        this.rvComments.setTag(null);
        this.rvViewUsers.setTag(null);
        // Attaches this binding to root so that a later binding lookup on root returns this same
        // instance.
        setRootTag(root);
        // Schedules the first executeBindings; with no view model set yet, both lists get a null
        // adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it, so a pending 0x1 is dropped. The next pass
                // still runs, because 0x2 & 0x3 is non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this is true from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the same id that setViewModel passes to notifyPropertyChanged, is
        // accepted. The value is cast to HostLiveViewModel, so an object of any other type throws
        // ClassCastException. Any other id changes no state and returns false.
        if (4 == variableId) {
            setViewModel((com.talneno.ultimate.live.viewModel.HostLiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talneno.ultimate.live.viewModel.HostLiveViewModel ViewModel) {
        // The field is written before the flag is set; notifyPropertyChanged(4) informs listeners
        // registered on this binding, and requestRebind schedules executeBindings. Example: flags
        // 0 become 0x1, and the next pass reads the adapters from the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a later reassignment of the view model's adapter fields goes
        // unseen until setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both adapters start as null and stay null when the view model is null.
        com.talneno.ultimate.live.adapter.LiveViewUserAdapter viewModelLiveViewUserAdapter = null;
        com.talneno.ultimate.live.viewModel.HostLiveViewModel viewModel = mViewModel;
        com.talneno.ultimate.live.adapter.LiveStramCommentAdapter viewModelLiveStramCommentAdapter = null;

        // Example: after invalidateAll, 0x2 & 0x3 is 0x2, which is non-zero, so the adapters are
        // read. A pass that starts with flags at 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.liveViewUserAdapter
                    viewModelLiveViewUserAdapter = viewModel.liveViewUserAdapter;
                    // read viewModel.liveStramCommentAdapter
                    viewModelLiveStramCommentAdapter = viewModel.liveStramCommentAdapter;
                }
        }
        // setAdapter runs even when the adapter object is unchanged, and passing null detaches
        // whatever adapter the list had before.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rvComments.setAdapter(viewModelLiveStramCommentAdapter);
            this.rvViewUsers.setAdapter(viewModelLiveViewUserAdapter);
        }
    }
}
