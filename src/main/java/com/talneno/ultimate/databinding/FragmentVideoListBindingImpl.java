/*
 * Implements the video list fragment binding: it shows the no-data layout according to the view
 * model's noData flag and installs the view model's reelsAdapter on the reels list. Besides the
 * mapped views passed to the base class, it owns two included bindings, a shimmer placeholder and
 * a no-data layout, which are invalidated, checked, given the lifecycle owner and executed
 * alongside this one. setViewModel and the noData observer set bits in mDirtyFlags and request a
 * rebind, and executeBindings consumes those bits to decide which views to update.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentVideoListBindingImpl extends FragmentVideoListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root and 1 to 3 are tagged views; slot 2 includes
        // shimmer_item_reels, whose binding lands in slot 4, and slot 3, the no-data container,
        // includes lyt_no_data at slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"shimmer_item_reels"},
            new int[] {4},
            new int[] {com.talneno.ultimate.R.layout.shimmer_item_reels});
        sIncludes.setIncludes(3, 
            new String[] {"lyt_no_data"},
            new int[] {5},
            new int[] {com.talneno.ultimate.R.layout.lyt_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 12 hold views found only by id; the constructor passes them to the base class
        // by slot number.
        sViewsWithIds.put(com.talneno.ultimate.R.id.swipe_refresh, 6);
        sViewsWithIds.put(com.talneno.ultimate.R.id.header, 7);
        sViewsWithIds.put(com.talneno.ultimate.R.id.backImageBlur, 8);
        sViewsWithIds.put(com.talneno.ultimate.R.id.shimmer, 9);
        sViewsWithIds.put(com.talneno.ultimate.R.id.imgMedia, 10);
        sViewsWithIds.put(com.talneno.ultimate.R.id.pd, 11);
        sViewsWithIds.put(com.talneno.ultimate.R.id.buffering, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemReelsBinding mboundView21;
    @Nullable
    private final com.talneno.ultimate.databinding.LytNoDataBinding mboundView3;

    public FragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1: only slot 0, the noData ObservableBoolean, is observed. The view
        // model itself is not registered, so its other changes reach the views only through
        // setViewModel or invalidateAll.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[12]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            );
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.talneno.ultimate.databinding.ShimmerItemReelsBinding) bindings[4];
        // Each included binding is linked to this one as its container.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (com.talneno.ultimate.databinding.LytNoDataBinding) bindings[5];
        setContainedBinding(this.mboundView3);
        this.rvReels.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and belongs to both masks used in executeBindings,
                // 0x7 and 0x6.
                mDirtyFlags = 0x4L;
        }
        mboundView21.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.talneno.ultimate.reels.viewmodel.ReelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talneno.ultimate.reels.viewmodel.ReelsViewModel ViewModel) {
        // Unlike the noData field, the new view model gets no observer; bit 0x2 alone marks both
        // the no-data visibility and the adapter as stale.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the noData field registered in executeBindings; any other slot returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoData(androidx.databinding.ObservableBoolean ViewModelNoData, int fieldId) {
        // Field id 0 is what ObservableBoolean sends on a value change; bit 0x1 then makes the 0x7
        // mask match on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so changes arriving during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talneno.ultimate.reels.adapter.ReelsAdapter viewModelReelsAdapter = null;
        androidx.databinding.ObservableBoolean viewModelNoData = null;
        boolean viewModelNoDataGet = false;
        com.talneno.ultimate.reels.viewmodel.ReelsViewModel viewModel = mViewModel;
        int viewModelNoData2ViewVISIBLEViewGONE = 0;

        // 0x7 covers noData (0x1), the view model (0x2) and invalidate-all (0x4); a null view
        // model or null field leaves noData false, which gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.noData
                        viewModelNoData = viewModel.noData;
                    }
                    // Re-registering keeps the observer on whichever ObservableBoolean the current
                    // view model holds.
                    updateRegistration(0, viewModelNoData);


                    if (viewModelNoData != null) {
                        // read viewModel.noData.get()
                        viewModelNoDataGet = viewModelNoData.get();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelNoDataGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.noData.get() ? View.VISIBLE : View.GONE
                    viewModelNoData2ViewVISIBLEViewGONE = ((viewModelNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The adapter depends only on the view model, so a noData change alone (dirty bits 0x1)
        // leaves reelsAdapter unread and the list's adapter untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.reelsAdapter
                    viewModelReelsAdapter = viewModel.reelsAdapter;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.layoutNoData.setVisibility(viewModelNoData2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model the list receives a null adapter.
            this.rvReels.setAdapter(viewModelReelsAdapter);
        }
        // Included bindings run after this layout's views are updated, the shimmer placeholder
        // first, then the no-data layout.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
