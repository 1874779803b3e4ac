/*
 * Drives the my-post screen's loading and empty states from a MyLoader variable. setLoader stores
 * it and marks it dirty, and executeBindings reads its isFirstTimeLoading and noData
 * ObservableBoolean fields to show or hide the shimmer and the no-data layout. Each pass
 * re-registers listeners on those two observables under local field ids 0 and 1, so a later change
 * arrives in onFieldChange, sets the matching dirty bit and schedules another pass. Dirty bits are
 * set under the object's lock and are snapshotted and cleared at the start of executeBindings. The
 * included lyt_no_data binding is invalidated, queried and executed along with this one.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityMyPostBindingImpl extends ActivityMyPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all; the view in slot 2 hosts the lyt_no_data include, whose binding is
        // stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2
            , new String[] {"lyt_no_data"}
            , new int[] {4}
            , new int[] {R.layout.lyt_no_data});
        // Slots 5 to 9 are views found by id; each index must agree with the cast used for that
        // slot in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.rvFeed, 9);
    }
    // views
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView0;
    @Nullable
    private final com.talneno.ultimate.databinding.LytNoDataBinding mboundView2;

    public ActivityMyPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields this binding tracks, matching
        // registration ids 0 and 1 in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.layoutNoData.setTag(null);
        this.main.setTag(null);
        // Slot 3 is wrapped with bind only when present and is not a contained binding, so it is
        // left out of invalidation and execution.
        this.mboundView0 = (bindings[3] != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = (com.talneno.ultimate.databinding.LytNoDataBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; both visibility blocks in executeBindings test it
                // (masks 0xd and 0xe), so both views are recomputed.
                mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the loader; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (2 == variableId) {
            setLoader((com.talneno.ultimate.MyLoader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoader(@Nullable com.talneno.ultimate.MyLoader Loader) {
        this.mLoader = Loader;
        synchronized(this) {
            // 0x4 marks the loader reference itself as changed; it is part of both the 0xd and 0xe
            // masks, so a new loader refreshes both visibilities.
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners on this binding that variable 2 changed before the
        // rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration id given to updateRegistration: 0 is isFirstTimeLoading
        // and 1 is noData; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLoaderIsFirstTimeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoaderNoData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoaderIsFirstTimeLoading(androidx.databinding.ObservableBoolean LoaderIsFirstTimeLoading, int fieldId) {
        // Only fieldId 0 sets the shimmer bit 0x1; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoaderNoData(androidx.databinding.ObservableBoolean LoaderNoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a change arriving mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxLoaderNoDataViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean LoaderNoData = null;
        int androidxDatabindingViewDataBindingSafeUnboxLoaderIsFirstTimeLoadingViewVISIBLEViewGONE = 0;
        com.talneno.ultimate.MyLoader Loader = mLoader;
        androidx.databinding.ObservableBoolean LoaderIsFirstTimeLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoaderNoData = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoaderIsFirstTimeLoading = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd is isFirstTimeLoading 0x1, loader 0x4 and invalidate-all 0x8: the shimmer
            // visibility is recomputed when any of them is set.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Loader != null) {
                    // read Loader.isFirstTimeLoading
                    LoaderIsFirstTimeLoading = Loader.isFirstTimeLoading;
                }
                // Points the id-0 listener at the current observable, replacing any earlier one;
                // passing null drops the registration when the loader or its field is null.
                updateRegistration(0, LoaderIsFirstTimeLoading);


                // A null loader or field leaves the boolean false, which maps to GONE below.
                if (LoaderIsFirstTimeLoading != null) {
                    // read Loader.isFirstTimeLoading.get()
                    androidxDatabindingViewDataBindingSafeUnboxLoaderIsFirstTimeLoading = LoaderIsFirstTimeLoading.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLoaderIsFirstTimeLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read Loader.isFirstTimeLoading.get() ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxLoaderIsFirstTimeLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLoaderIsFirstTimeLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Mask 0xe is noData 0x2, loader 0x4 and invalidate-all 0x8. Example: after setLoader with
        // noData true the bits are 0x4, 0x4 & 0xe is nonzero, get() returns true and layoutNoData
        // becomes VISIBLE.
        if((dirtyFlags & 0xeL) != 0) {


                if (Loader != null) {
                    // read Loader.noData
                    LoaderNoData = Loader.noData;
                }
                updateRegistration(1, LoaderNoData);


                if (LoaderNoData != null) {
                    // read Loader.noData.get()
                    androidxDatabindingViewDataBindingSafeUnboxLoaderNoData = LoaderNoData.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLoaderNoData) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read Loader.noData.get() ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxLoaderNoDataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLoaderNoData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            this.layoutNoData.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoaderNoDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.shimmer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoaderIsFirstTimeLoadingViewVISIBLEViewGONE);
        }
        // The included no-data binding runs its pending work after this layout's own views are
        // updated.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Loader.isFirstTimeLoading
        flag 1 (0x2L): Loader.noData
        flag 2 (0x4L): Loader
        flag 3 (0x8L): null
        flag 4 (0x10L): Loader.noData.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): Loader.noData.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): Loader.isFirstTimeLoading.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): Loader.isFirstTimeLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
