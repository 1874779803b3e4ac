/*
 * Concrete binding for activity_chat that wires two values from a ChatViewModel into the views:
 * pd's visibility follows viewmodel.isLoading, and rvChat's adapter is viewmodel.chatAdapter. The
 * constructor maps the inflated tree into an array of slots, passes them to the parent
 * constructor, and calls invalidateAll to schedule the first pass. setViewmodel and changes to the
 * observed isLoading set bits in mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits and touches only the views whose inputs changed. Every read and write of
 * mDirtyFlags happens under synchronized(this), so bits set while a pass runs are kept for the
 * next pass.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id of a view with no bound expression to its fixed slot. Slots 0 to 3 (root,
        // rvChat, pd, the no-internet include) are not listed here and are filled by mapBindings
        // from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.imgUser, 6);
        sViewsWithIds.put(R.id.tvUserName, 7);
        sViewsWithIds.put(R.id.dot, 8);
        sViewsWithIds.put(R.id.tvStatus, 9);
        sViewsWithIds.put(R.id.ivCallType, 10);
        sViewsWithIds.put(R.id.btnVideoCall, 11);
        sViewsWithIds.put(R.id.btnAudioCall, 12);
        sViewsWithIds.put(R.id.btnReport, 13);
        sViewsWithIds.put(R.id.swipe_refresh, 14);
        sViewsWithIds.put(R.id.header, 15);
        sViewsWithIds.put(R.id.chatUploadStatus, 16);
        sViewsWithIds.put(R.id.chatUploadProgress, 17);
        sViewsWithIds.put(R.id.lytImage, 18);
        sViewsWithIds.put(R.id.imageview, 19);
        sViewsWithIds.put(R.id.pdImage, 20);
        sViewsWithIds.put(R.id.rvChatSuggestions, 21);
        sViewsWithIds.put(R.id.lytBottom, 22);
        sViewsWithIds.put(R.id.chatPriceSummary, 23);
        sViewsWithIds.put(R.id.etChat, 24);
        sViewsWithIds.put(R.id.tvSend, 25);
        sViewsWithIds.put(R.id.btnVoice, 26);
        sViewsWithIds.put(R.id.btnCamera, 27);
        sViewsWithIds.put(R.id.imggift2, 28);
        sViewsWithIds.put(R.id.lytSvgagift, 29);
        sViewsWithIds.put(R.id.tvSvgaGiftUserName, 30);
        sViewsWithIds.put(R.id.lytGift, 31);
        sViewsWithIds.put(R.id.imgGift, 32);
        sViewsWithIds.put(R.id.imgGiftCount, 33);
        sViewsWithIds.put(R.id.tvGiftUserName, 34);
        sViewsWithIds.put(R.id.svgaImage, 35);
    }
    // views
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView3;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the slot count, since indices 0 through 35 are all used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 matches the single observable this binding registers, isLoading in
        // local field 0. Arguments follow the parent's field order, so slot indices jump around:
        // btnAudioCall comes from slot 12 and pd from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[6]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[35]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 3 is wrapped with LayoutNoInternetBinding.bind only when present, so mboundView3 is
        // null if the layout has no such view.
        Object noInternetView = bindings[3];
        this.mboundView3 = (noInternetView != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((View) noInternetView) : null;
        // Clears the tags on the three views that carry bound expressions once mapBindings has
        // located them.
        this.pd.setTag(null);
        this.rootLayout.setTag(null);
        this.rvChat.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll then schedules the first
        // pass, which with no viewmodel yet hides pd and sets a null adapter.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 2 (0x4). Both masks in executeBindings, 0x7 and 0x6, contain that bit, so a
     * full invalidation refreshes pd and rvChat together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, a pass has been requested but has not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 5 is the same id setViewmodel reports through notifyPropertyChanged. Any other id returns
     * false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewmodel((com.talneno.ultimate.chat.viewmodel.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the viewmodel before raising flag 1 (0x2), so the next pass reads the new value. That
     * bit sits in both masks, so both pd and the adapter are refreshed.
     */
    public void setViewmodel(@Nullable com.talneno.ultimate.chat.viewmodel.ChatViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable changes. Local field 0 is the
     * isLoading ObservableBoolean registered in executeBindings, and returning true asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole value changed, raises flag 0 (0x1).
     */
    private boolean onChangeViewmodelIsLoading(androidx.databinding.ObservableBoolean ViewmodelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags in one locked step, so a change arriving mid-pass sets fresh
     * bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talneno.ultimate.chat.viewmodel.ChatViewModel viewmodel = mViewmodel;
        int viewmodelIsLoadingViewVISIBLEViewGONE = 0;
        com.talneno.ultimate.chat.adapter.ChatAdapter viewmodelChatAdapter = null;
        androidx.databinding.ObservableBoolean viewmodelIsLoading = null;

        // Mask 0x7 covers an isLoading change, a new viewmodel or a full invalidation. Example:
        // isLoading flips to true, so dirtyFlags is 0x1. This block runs and pd becomes VISIBLE,
        // while 0x1 & 0x6 is 0, so the adapter is left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.isLoading
                    viewmodelIsLoading = viewmodel.isLoading;
                }
            // Registration runs on every pass, so the listener follows whichever isLoading object
            // the current viewmodel holds, or none when that is null.
            updateRegistration(0, viewmodelIsLoading);


                    // read viewmodel.isLoading.get()
                    viewmodelIsLoadingViewVISIBLEViewGONE = ((viewmodelIsLoading != null) ? viewmodelIsLoading.get() : false) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x6 leaves out flag 0, so the adapter is read again only for a new viewmodel or a
        // full invalidation. A null viewmodel yields a null adapter.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.chatAdapter
                    viewmodelChatAdapter = viewmodel.chatAdapter;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null viewmodel or null isLoading counts as false and gives GONE.
            this.pd.setVisibility(viewmodelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rvChat.setAdapter(viewmodelChatAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isLoading
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
