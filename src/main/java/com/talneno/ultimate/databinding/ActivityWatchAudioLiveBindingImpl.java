/*
 * Concrete binding for the same layout. It walks the inflated view tree into a 69-slot array,
 * hands the slots to the parent constructor, and also keeps the root, a bound view at slot 1 and a
 * no-internet sub-binding at slot 4. Only view-model changes drive updates: setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later copies two
 * adapters from the model into rvComments and rvViewUsers. The flags are read and cleared under
 * the object's lock, so a change that arrives during a pass marks the binding dirty again for the
 * next pass.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talneno.ultimate.R;
import com.talneno.ultimate.live.adapter.LiveStramCommentAdapter;
import com.talneno.ultimate.live.adapter.LiveViewUserAdapter;

public class ActivityWatchAudioLiveBindingImpl extends ActivityWatchAudioLiveBinding {

    /**
     * No included layouts are registered here; slot 4 is instead bound directly with
     * LayoutNoInternetBinding.bind in the constructor when that view exists.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its array slot, 5 to 68; the highest slot is 68, which is why
     * mapBindings is asked for 69 slots. Slots 0 to 4 are not in this table: the constructor reads
     * them as the root, mboundView1, rvViewUsers (2), rvComments (3) and the no-internet view (4).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainImg, 5);
        sViewsWithIds.put(R.id.tvGiftUserName, 6);
        sViewsWithIds.put(R.id.topLay, 7);
        sViewsWithIds.put(R.id.lytHost, 8);
        sViewsWithIds.put(R.id.imgProfile, 9);
        sViewsWithIds.put(R.id.tvRcoins, 10);
        sViewsWithIds.put(R.id.tvName, 11);
        sViewsWithIds.put(R.id.tvUniqueId, 12);
        sViewsWithIds.put(R.id.tvNoOneJoined, 13);
        sViewsWithIds.put(R.id.ivShare, 14);
        sViewsWithIds.put(R.id.btnClose, 15);
        sViewsWithIds.put(R.id.lytViewCount, 16);
        sViewsWithIds.put(R.id.tvViewUserCount, 17);
        sViewsWithIds.put(R.id.tvRoomProgress, 18);
        sViewsWithIds.put(R.id.btnRoomGames, 19);
        sViewsWithIds.put(R.id.tvRoomMode, 20);
        sViewsWithIds.put(R.id.tvRoomToolBanner, 21);
        sViewsWithIds.put(R.id.layGame, 22);
        sViewsWithIds.put(R.id.hostProfileLyt, 23);
        sViewsWithIds.put(R.id.animation_view1, 24);
        sViewsWithIds.put(R.id.imgUser1, 25);
        sViewsWithIds.put(R.id.ivPlaceholder, 26);
        sViewsWithIds.put(R.id.mainHostProfileImage, 27);
        sViewsWithIds.put(R.id.imgHostReaction, 28);
        sViewsWithIds.put(R.id.ivMute, 29);
        sViewsWithIds.put(R.id.mainHostnameCount, 30);
        sViewsWithIds.put(R.id.rvGift, 31);
        sViewsWithIds.put(R.id.roomGameStage, 32);
        sViewsWithIds.put(R.id.roomSeatBoundary, 33);
        sViewsWithIds.put(R.id.rvSeat, 34);
        sViewsWithIds.put(R.id.lytBottomBar, 35);
        sViewsWithIds.put(R.id.etComment, 36);
        sViewsWithIds.put(R.id.btnSend, 37);
        sViewsWithIds.put(R.id.btnRoomNotices, 38);
        sViewsWithIds.put(R.id.btnGift, 39);
        sViewsWithIds.put(R.id.imgOption, 40);
        sViewsWithIds.put(R.id.lytButtons, 41);
        sViewsWithIds.put(R.id.btnReaction, 42);
        sViewsWithIds.put(R.id.btnMute, 43);
        sViewsWithIds.put(R.id.imgGame, 44);
        sViewsWithIds.put(R.id.imgRoomTools, 45);
        sViewsWithIds.put(R.id.imgMusic, 46);
        sViewsWithIds.put(R.id.lytGift, 47);
        sViewsWithIds.put(R.id.imgGift, 48);
        sViewsWithIds.put(R.id.imgGiftCount, 49);
        sViewsWithIds.put(R.id.blurView, 50);
        sViewsWithIds.put(R.id.svgaImage, 51);
        sViewsWithIds.put(R.id.lytSvgagift, 52);
        sViewsWithIds.put(R.id.tvSvgaGiftUserName, 53);
        sViewsWithIds.put(R.id.imgSvgaGiftCount, 54);
        sViewsWithIds.put(R.id.mining, 55);
        sViewsWithIds.put(R.id.layEntry, 56);
        sViewsWithIds.put(R.id.svgImage, 57);
        sViewsWithIds.put(R.id.nameLyt, 58);
        sViewsWithIds.put(R.id.userName, 59);
        sViewsWithIds.put(R.id.userImage, 60);
        sViewsWithIds.put(R.id.avatarFrameImage, 61);
        sViewsWithIds.put(R.id.lytNotification, 62);
        sViewsWithIds.put(R.id.ivUserImage, 63);
        sViewsWithIds.put(R.id.tvNotification, 64);
        sViewsWithIds.put(R.id.icGiftImage, 65);
        sViewsWithIds.put(R.id.lytGameNotification, 66);
        sViewsWithIds.put(R.id.ivGameUserImage, 67);
        sViewsWithIds.put(R.id.tvGameNotification, 68);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 1 of the bindings array; kept only so its tag can be cleared, since no field in the
     * parent exposes it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Null when no view fills slot 4, so any use must check for null first.
     */
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView4;

    /**
     * mapBindings walks root's tree and places each view in its slot, using sViewsWithIds for id
     * lookups, then the array is passed to the private constructor.
     */
    public ActivityWatchAudioLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent constructor expects, in the parent's parameter order.
     * For example, the first argument, slot 24, is the view with id animation_view1 in
     * sViewsWithIds. The local field count of 0 means no observable fields are tracked, which
     * matches onFieldChange always returning false.
     */
    private ActivityWatchAudioLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (android.widget.ImageView) bindings[61]
            , (eightbitlab.com.blurview.BlurView) bindings[50]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[36]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[55]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.talneno.ultimate.utils.SingleTouchRecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[57]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.TextView) bindings[59]
            );
        // Marks everything dirty; invalidateAll below then replaces the value with 0x2.
        this.mDirtyFlags = -1;
        // Clearing tags on the root, slot 1 and the two lists removes the markers the tree walk
        // relied on, now that the slots are filled.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // bind runs only for a non-null view, so a layout without that view leaves mboundView4
        // null instead of failing.
        this.mboundView4 = (bindings[4] != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((android.view.View) bindings[4]) : null;
        this.rvComments.setTag(null);
        this.rvViewUsers.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first binding pass, so the lists receive adapters, or null ones if no view
        // model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.talneno.ultimate.modelclass.WatchLiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1, so a binding pass that reads the flags afterwards
     * sees the new model. Observers of property 4 are told right away, but the adapters are
     * applied only when executeBindings runs later.
     */
    public void setViewModel(@Nullable com.talneno.ultimate.modelclass.WatchLiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setViewModel arriving after this
        // point sets a bit again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The adapters are read as plain fields once per pass; replacing them on the view model
        // later has no effect until setViewModel or invalidateAll runs again.
        com.talneno.ultimate.modelclass.WatchLiveViewModel viewModel = mViewModel;
        LiveViewUserAdapter liveViewUserAdapter = null;
        LiveStramCommentAdapter liveStramCommentAdapter = null;

        // 0x1 comes from setViewModel and 0x2 from invalidateAll. After construction the flags are
        // 0x2, and 0x2 & 0x3 = 2, so this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both locals stay null, and the setAdapter calls below
                // detach whatever adapters the lists had.
                if (viewModel != null) {
                    // read viewModel.liveViewUserAdapter
                    liveViewUserAdapter = viewModel.liveViewUserAdapter;
                    // read viewModel.liveStramCommentAdapter
                    liveStramCommentAdapter = viewModel.liveStramCommentAdapter;
                }
        }
        // Same mask as above, so views are touched only when a flag was set; a pass with no flags
        // leaves both adapters in place.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rvComments.setAdapter(liveStramCommentAdapter);
            this.rvViewUsers.setAdapter(liveViewUserAdapter);
        }
    }

    /**
     * Starts with all bits set; the constructor body reassigns it, and invalidateAll then narrows
     * it to 0x2. Only bits 0x1 and 0x2 are ever tested.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
