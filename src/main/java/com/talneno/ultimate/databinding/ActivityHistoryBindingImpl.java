/*
 * Keeps two views of the history screen in step with the loader: its noData flag shows or hides
 * layoutNoData and its isFirstTimeLoading flag shows or hides the shimmer. Setting a new loader,
 * or a change to either ObservableBoolean, sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings then takes and clears the flags, reads the loader's fields again, moves its
 * listeners onto them and applies VISIBLE or GONE. The two included layouts become nested bindings
 * that get the same invalidation, lifecycle owner and execution. Dirty bits: 0x1 noData changed,
 * 0x2 isFirstTimeLoading changed, 0x4 loader set, 0x8 full invalidation.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 slots: indices 0 to 6 hold the root, containers and includes, and 7 to 19 hold the
        // views in the ID table.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The view in slot 1 contains the lyt_no_data include, whose binding lands in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"lyt_no_data"},
            new int[] {5},
            new int[] {R.layout.lyt_no_data});
        // The view in slot 3 contains the shimmer_activity_history include, whose binding lands in
        // slot 6.
        sIncludes.setIncludes(3, 
            new String[] {"shimmer_activity_history"},
            new int[] {6},
            new int[] {R.layout.shimmer_activity_history});
        // Each view ID gets a slot from 7 up; slots 1 and 2, used for layoutNoData and shimmer,
        // are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.lytDate1, 10);
        sViewsWithIds.put(R.id.tvDate1, 11);
        sViewsWithIds.put(R.id.lytDate2, 12);
        sViewsWithIds.put(R.id.tvDate2, 13);
        sViewsWithIds.put(R.id.layAllcoin, 14);
        sViewsWithIds.put(R.id.tvIncome, 15);
        sViewsWithIds.put(R.id.tvOutcome, 16);
        sViewsWithIds.put(R.id.swipe_refresh, 17);
        sViewsWithIds.put(R.id.header, 18);
        sViewsWithIds.put(R.id.rvHistory, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Taken from slot 4, which may be empty, so this can be null; it is never invalidated or
     * executed here.
     */
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView01;
    /**
     * Nested binding for the lyt_no_data include inside layoutNoData.
     */
    @Nullable
    private final com.talneno.ultimate.databinding.LytNoDataBinding mboundView1;
    /**
     * Container in slot 3 that holds the shimmer_activity_history include.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerActivityHistoryBinding mboundView31;

    /**
     * mapBindings fills a 20-entry array from the inflated tree using the two tables above.
     */
    public ActivityHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the tracked-field count: local field 0 is the loader's noData and 1 is its
     * isFirstTimeLoading.
     */
    private ActivityHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the tag mapBindings used to find layoutNoData, one of the two views
        // executeBindings writes to.
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object noInternetView = bindings[4];
        this.mboundView01 = (noInternetView != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((View) noInternetView) : null;
        // Registering links the nested binding to this one as its parent.
        this.mboundView1 = (com.talneno.ultimate.databinding.LytNoDataBinding) bindings[5];
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.talneno.ultimate.databinding.ShimmerActivityHistoryBinding) bindings[6];
        setContainedBinding(this.mboundView31);
        // Clears the tag mapBindings used to find the shimmer view, the other view executeBindings
        // writes to.
        this.shimmer.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no loader set, both flags read as false, so layoutNoData
        // and the shimmer both become GONE.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x8 rather than OR-ing; 0x8 is in both masks used by executeBindings, so
     * both views are recomputed anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        mboundView31.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has dirty bits or either nested binding still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 3 is the only one accepted and goes to setMyLoder; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setMyLoder((com.talneno.ultimate.MyLoader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 makes the next pass re-read both fields from the new loader; listeners move to the
     * new observables only during that pass.
     */
    @Override
    public void setMyLoder(@Nullable com.talneno.ultimate.MyLoader MyLoder) {
        this.mMyLoder = MyLoder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding know that variable 3 changed before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Both nested bindings follow the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for noData, 1 for
     * isFirstTimeLoading; returning true means a dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyLoderNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMyLoderIsFirstTimeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyLoderNoData(androidx.databinding.ObservableBoolean MyLoderNoData, int fieldId) {
        // ObservableBoolean reports a new value with field id 0; other ids leave the flags alone
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyLoderIsFirstTimeLoading(androidx.databinding.ObservableBoolean MyLoderIsFirstTimeLoading, int fieldId) {
        // Same rule as for noData, but it sets bit 0x2 so only the shimmer's visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talneno.ultimate.MyLoader myLoder = mMyLoder;
        boolean myLoderNoDataGet = false;
        int myLoderIsFirstTimeLoadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean myLoderNoData = null;
        int myLoderNoDataViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean myLoderIsFirstTimeLoading = null;
        boolean myLoderIsFirstTimeLoadingGet = false;

        // 0xf covers all four dirty bits; with none set there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8: a noData change, a new loader or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                if (myLoder != null) {
                    // read myLoder.noData
                    myLoderNoData = myLoder.noData;
                }
                // Moves the slot 0 listener to the current noData object, so a replaced loader's
                // old field no longer triggers rebinds.
                updateRegistration(0, myLoderNoData);


                if (myLoderNoData != null) {
                    // read myLoder.noData.get()
                    myLoderNoDataGet = myLoderNoData.get();
                }
            // Marks the chosen branch in the local copy only, 0x20 for true and 0x10 for false;
            // nothing later in this method reads these bits.
            if((dirtyFlags & 0xdL) != 0) {
                if(myLoderNoDataGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read myLoder.noData.get() ? View.VISIBLE : View.GONE
                myLoderNoDataViewVISIBLEViewGONE = ((myLoderNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is 0x2, 0x4 and 0x8: an isFirstTimeLoading change, a new loader or a full
            // invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                if (myLoder != null) {
                    // read myLoder.isFirstTimeLoading
                    myLoderIsFirstTimeLoading = myLoder.isFirstTimeLoading;
                }
                // Moves the slot 1 listener to the current isFirstTimeLoading object.
                updateRegistration(1, myLoderIsFirstTimeLoading);


                if (myLoderIsFirstTimeLoading != null) {
                    // read myLoder.isFirstTimeLoading.get()
                    myLoderIsFirstTimeLoadingGet = myLoderIsFirstTimeLoading.get();
                }
            // Same branch marking with 0x80 for true and 0x40 for false.
            if((dirtyFlags & 0xeL) != 0) {
                if(myLoderIsFirstTimeLoadingGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read myLoder.isFirstTimeLoading.get() ? View.VISIBLE : View.GONE
                myLoderIsFirstTimeLoadingViewVISIBLEViewGONE = ((myLoderIsFirstTimeLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: only noData changes, so the flags are 0x1; 0x1 & 0xd is non-zero and 0x1 & 0xe
        // is zero, so only layoutNoData is updated and the shimmer is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            this.layoutNoData.setVisibility(myLoderNoDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.shimmer.setVisibility(myLoderIsFirstTimeLoadingViewVISIBLEViewGONE);
        }
        // The nested bindings run after this binding's own views are updated.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView31);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
