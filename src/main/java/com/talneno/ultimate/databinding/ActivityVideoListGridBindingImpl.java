/*
 * Keeps the shimmer placeholder and the empty-state layout in step with the loader's
 * isFirstTimeLoading and noData ObservableBoolean fields. setLoader and changes to those
 * observables set bits in mDirtyFlags under synchronized(this). The base class later calls
 * executeBindings, which copies and clears the flags, recomputes only the visibilities whose
 * inputs changed and registers listeners on the current observables. Their changes come back
 * through onFieldChange as local field ids 0 and 1. The included lyt_no_data binding is contained,
 * so invalidation, pending checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityVideoListGridBindingImpl extends ActivityVideoListGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots; slot 2 (the layoutNoData container) includes the lyt_no_data layout, and that
        // layout's binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"lyt_no_data"},
            new int[] {5},
            new int[] {com.talneno.ultimate.R.layout.lyt_no_data});
        // Views with ids map to slots 6 to 12; slots 0 to 5 are filled from tags and the include
        // declaration.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.newVideo, 8);
        sViewsWithIds.put(R.id.uploadStatus, 9);
        sViewsWithIds.put(R.id.swipe_refresh, 10);
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.rvFeed, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView01;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerVideoGridListBinding mboundView1;
    @NonNull
    private final com.talneno.ultimate.databinding.LytNoDataBinding mboundView2;

    public ActivityVideoListGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityVideoListGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for loader.isFirstTimeLoading and id 1 for loader.noData.
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Views whose visibility this binding sets lose their mapping tag; the root and shimmer
        // are cleared the same way below.
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 3 and 4 are wrapped in their own bindings only when present. They are not
        // registered as contained, so this class does not invalidate or rebind them.
        this.mboundView01 = bindings[4] != null ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView1 = bindings[3] != null ? com.talneno.ultimate.databinding.ShimmerVideoGridListBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = (com.talneno.ultimate.databinding.LytNoDataBinding) bindings[5];
        // Registers mboundView2 as a child binding of this one.
        setContainedBinding(this.mboundView2);
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to both masks, 0xd and 0xe, so the next pass recomputes both
                // visibilities.
                mDirtyFlags = 0x8L;
        }
        // Forwarded so the included layout also rebinds.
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
        // Pending work in the included binding counts as pending for this one.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is handled as the loader; any other id returns false.
        if (2 == variableId) {
            setLoader((com.talneno.ultimate.MyLoader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoader(@Nullable com.talneno.ultimate.MyLoader Loader) {
        this.mLoader = Loader;
        synchronized(this) {
            // 0x4 belongs to both masks, so a new loader refreshes both visibilities and
            // re-registers listeners on its observables.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that property 2 changed before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both observe with one lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoaderIsFirstTimeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoaderNoData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoaderIsFirstTimeLoading(androidx.databinding.ObservableBoolean LoaderIsFirstTimeLoading, int fieldId) {
        // An ObservableBoolean reports a set value with field id 0, so only those whole-value
        // changes mark bit 0x1.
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
                    // 0x2 feeds only mask 0xe, so a noData change touches layoutNoData alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means changes that arrive during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean loaderIsFirstTimeLoading = null;
        int loaderNoDataBooleanVISIBLE8int = 0;
        com.talneno.ultimate.MyLoader loader = mLoader;
        int loaderIsFirstTimeLoadingBooleanVISIBLE0int = 0;
        boolean loaderNoDataBoolean = false;
        androidx.databinding.ObservableBoolean loaderNoData = null;
        boolean loaderIsFirstTimeLoadingBoolean = false;

        // 0xf covers all four input bits; 0xd (0x1|0x4|0x8) drives the shimmer and 0xe
        // (0x2|0x4|0x8) drives the empty state. Example: a noData change alone gives 0x2, which
        // passes 0xe but not 0xd, so only layoutNoData is updated.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {


                    if (loader != null) {
                        // read Loader.isFirstTimeLoading
                        loaderIsFirstTimeLoading = loader.isFirstTimeLoading;
                    }
                    // Pointing local field 0 at the current loader's observable means a replaced
                    // loader's old observable stops feeding onFieldChange.
                    updateRegistration(0, loaderIsFirstTimeLoading);


                    // With a null loader or null observable the value stays false, so the shimmer
                    // becomes GONE.
                    if (loaderIsFirstTimeLoading != null) {
                        // read Loader.isFirstTimeLoading.get()
                        loaderIsFirstTimeLoadingBoolean = loaderIsFirstTimeLoading.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(loaderIsFirstTimeLoadingBoolean) {
                            // Records the branch taken only in the local copy; the shared flags
                            // are not affected.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read Loader.isFirstTimeLoading.get() ? View.VISIBLE : View.GONE
                    loaderIsFirstTimeLoadingBooleanVISIBLE0int = ((loaderIsFirstTimeLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (loader != null) {
                        // read Loader.noData
                        loaderNoData = loader.noData;
                    }
                    // Same re-pointing for local field 1 and the current loader's noData.
                    updateRegistration(1, loaderNoData);


                    // A missing loader or noData leaves false, which hides layoutNoData.
                    if (loaderNoData != null) {
                        // read Loader.noData.get()
                        loaderNoDataBoolean = loaderNoData.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(loaderNoDataBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read Loader.noData.get() ? View.VISIBLE : View.GONE
                    loaderNoDataBooleanVISIBLE8int = ((loaderNoDataBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Views are written only when their mask matched, so visibilities that did not change
            // are not set again.
            this.layoutNoData.setVisibility(loaderNoDataBooleanVISIBLE8int);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.shimmer.setVisibility(loaderIsFirstTimeLoadingBooleanVISIBLE0int);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
