/*
 * Concrete binding for the complain-list layout. It drives the shimmer placeholder's visibility
 * from loader.isFirstTimeLoading and manages an included no-data layout as a child binding. The
 * constructor fills the parent's view fields from the mapped slots, wraps the twelve shimmer item
 * includes and the no-internet include when present, and registers the no-data include with
 * setContainedBinding. setLoader and changes to the observed ObservableBoolean set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears them, updates shimmer,
 * and then hands the child its own pass. invalidateAll, hasPendingBindings and setLifecycleOwner
 * are each forwarded to the no-data child, so parent and child stay in step.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityComplainListBindingImpl extends ActivityComplainListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 23 slots. The entry says the view in slot 3 holds one include, lyt_no_data,
        // inflated from R.layout.lyt_no_data and placed in slot 17, so mapBindings creates that
        // binding object itself.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(3, 
            new String[] {"lyt_no_data"},
            new int[] {17},
            new int[] {R.layout.lyt_no_data});
        // Ids of views with no bound expression and their fixed slots, 18 to 22; slots 0 to 17 are
        // not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 18);
        sViewsWithIds.put(R.id.ivBack, 19);
        sViewsWithIds.put(R.id.swipe_refresh, 20);
        sViewsWithIds.put(R.id.header, 21);
        sViewsWithIds.put(R.id.rvMyTickets, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * One of twelve shimmer item bindings covering slots 4 to 15. Field names do not follow slot
     * order: mboundView210 is slot 13 and mboundView22 is slot 5.
     */
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView21;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView210;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView211;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView212;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView22;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView23;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView24;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView25;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView26;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView27;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView28;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView29;
    /**
     * Unlike the other includes, this one is declared in sIncludes, so slot 17 already holds a
     * binding object, which is kept as a child.
     */
    @NonNull
    private final com.talneno.ultimate.databinding.LytNoDataBinding mboundView3;

    public ActivityComplainListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityComplainListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 is for the single observable, isFirstTimeLoading. Slot 3, the
        // RelativeLayout that contains the lyt_no_data include, is passed as layoutNoData.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            );
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 16 is wrapped with bind only when the view exists; otherwise mboundView01 stays
        // null.
        Object noInternetView = bindings[16];
        this.mboundView01 = (noInternetView != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((View) noInternetView) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Each of the twelve shimmer includes is wrapped the same way. A missing slot leaves its
        // field null instead of failing.
        Object shimmerView1 = bindings[4];
        this.mboundView21 = (shimmerView1 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView1) : null;
        Object shimmerView10 = bindings[13];
        this.mboundView210 = (shimmerView10 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView10) : null;
        Object shimmerView11 = bindings[14];
        this.mboundView211 = (shimmerView11 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView11) : null;
        Object shimmerView12 = bindings[15];
        this.mboundView212 = (shimmerView12 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView12) : null;
        Object shimmerView2 = bindings[5];
        this.mboundView22 = (shimmerView2 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView2) : null;
        Object shimmerView3 = bindings[6];
        this.mboundView23 = (shimmerView3 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView3) : null;
        Object shimmerView4 = bindings[7];
        this.mboundView24 = (shimmerView4 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView4) : null;
        Object shimmerView5 = bindings[8];
        this.mboundView25 = (shimmerView5 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView5) : null;
        Object shimmerView6 = bindings[9];
        this.mboundView26 = (shimmerView6 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView6) : null;
        Object shimmerView7 = bindings[10];
        this.mboundView27 = (shimmerView7 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView7) : null;
        Object shimmerView8 = bindings[11];
        this.mboundView28 = (shimmerView8 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView8) : null;
        Object shimmerView9 = bindings[12];
        this.mboundView29 = (shimmerView9 != null) ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) shimmerView9) : null;
        // setContainedBinding makes the no-data binding a child of this one, and the invalidate,
        // pending-check and lifecycle overrides below rely on that.
        this.mboundView3 = (com.talneno.ultimate.databinding.LytNoDataBinding) bindings[17];
        setContainedBinding(this.mboundView3);
        // shimmer is the only view here with a bound expression, so its tag is cleared.
        this.shimmer.setTag(null);
        setRootTag(root);
        // The first pass scheduled here runs with no loader yet, so shimmer starts GONE.
        invalidateAll();
    }

    /**
     * Also invalidates the child, so a full refresh reaches the included no-data layout. Flag 2
     * (0x4) lies inside the 0x7 mask, so shimmer is refreshed too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the child still has something to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 2 is the one setLoader reports via notifyPropertyChanged; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setLoader((com.talneno.ultimate.MyLoader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the loader first so the next pass reads it, then raises flag 1 (0x2).
     */
    public void setLoader(@Nullable com.talneno.ultimate.MyLoader Loader) {
        this.mLoader = Loader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The child receives the same lifecycle owner, so both bindings share one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the isFirstTimeLoading observable registered in executeBindings; returning
     * true asks the base class to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoaderIsFirstTimeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole value changed, raises flag 0 (0x1).
     */
    private boolean onChangeLoaderIsFirstTimeLoading(androidx.databinding.ObservableBoolean LoaderIsFirstTimeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshot and clear under the lock, so changes during the pass set new bits for a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talneno.ultimate.MyLoader loader = mLoader;
        int loaderIsFirstTimeLoadingViewVISIBLEViewGONE = 0;
        boolean loaderIsFirstTimeLoadingGet = false;
        androidx.databinding.ObservableBoolean loaderIsFirstTimeLoading = null;

        // Any of the three flags enters this block. Example: setLoader with a loader whose
        // isFirstTimeLoading is true sets 0x2, the block reads true, and shimmer becomes VISIBLE.
        // A later set(false) on that observable sets 0x1, and shimmer becomes GONE.
        if ((dirtyFlags & 0x7L) != 0) {



                if (loader != null) {
                    // read loader.isFirstTimeLoading
                    loaderIsFirstTimeLoading = loader.isFirstTimeLoading;
                }
                // Registration runs on every pass against the current loader's observable, or null
                // when there is no loader, so the listener follows loader swaps.
                updateRegistration(0, loaderIsFirstTimeLoading);


                // A null loader or null observable keeps the default false, giving GONE.
                if (loaderIsFirstTimeLoading != null) {
                    // read loader.isFirstTimeLoading.get()
                    loaderIsFirstTimeLoadingGet = loaderIsFirstTimeLoading.get();
                }


                // read loader.isFirstTimeLoading.get() ? View.VISIBLE : View.GONE
                loaderIsFirstTimeLoadingViewVISIBLEViewGONE = ((loaderIsFirstTimeLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.shimmer.setVisibility(loaderIsFirstTimeLoadingViewVISIBLEViewGONE);
        }
        // The child binding gets its pass after this binding's own view updates, on every pass
        // regardless of which bits were dirty.
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loader.isFirstTimeLoading
        flag 1 (0x2L): loader
        flag 2 (0x4L): null
    flag mapping end*/
}
