/*
 * Implements the SVGA list fragment binding by wiring three ObservableBoolean fields and the
 * adapter of an SvgaViewModel to the views declared in the base class. setViewModel and the
 * registered observers set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, reads only what the set bits require, and updates the
 * shimmer, no-data layout and retry text visibility and the list's adapter. An included no-data
 * layout has its own binding, which is invalidated, checked, given the lifecycle owner and
 * executed together with this one.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentSvgaListBindingImpl extends FragmentSvgaListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots, matching the count passed to mapBindings in the public constructor;
        // slot 5, the no-data container, holds an included lyt_no_data layout whose binding lands
        // in slot 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(5, 
            new String[] {"lyt_no_data"},
            new int[] {14},
            new int[] {com.talneno.ultimate.R.layout.lyt_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry an id but no binding tag are placed at the given slots, here 15 for the
        // refresh container and 16 for the header.
        sViewsWithIds.put(com.talneno.ultimate.R.id.swipe_refresh, 15);
        sViewsWithIds.put(com.talneno.ultimate.R.id.header, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView31;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView32;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView33;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView34;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView35;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView36;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView37;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerItemComplainBinding mboundView38;
    /**
     * Binding of the included no-data layout; executeBindings runs it via executeBindingsOn, and
     * invalidateAll, hasPendingBindings and setLifecycleOwner forward to it.
     */
    @Nullable
    private final com.talneno.ultimate.databinding.LytNoDataBinding mboundView5;

    public FragmentSvgaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSvgaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves observer slots 0 to 3 for isFirstTimeLoading, noData,
        // loadFailed and the view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            );
        // The tags on mapped views are cleared here; setRootTag then associates this binding with
        // the root view.
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = bindings[6] != null ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) bindings[6]) : null;
        this.mboundView32 = bindings[7] != null ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) bindings[7]) : null;
        this.mboundView33 = bindings[8] != null ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) bindings[8]) : null;
        this.mboundView34 = bindings[9] != null ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) bindings[9]) : null;
        this.mboundView35 = bindings[10] != null ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) bindings[10]) : null;
        this.mboundView36 = bindings[11] != null ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) bindings[11]) : null;
        this.mboundView37 = bindings[12] != null ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) bindings[12]) : null;
        this.mboundView38 = bindings[13] != null ? com.talneno.ultimate.databinding.ShimmerItemComplainBinding.bind((View) bindings[13]) : null;
        this.mboundView5 = (com.talneno.ultimate.databinding.LytNoDataBinding) bindings[14];
        // Links the included binding to this one as its container, so a rebind it requests is
        // scheduled through this binding.
        setContainedBinding(this.mboundView5);
        this.retryStore.setTag(null);
        this.rvHostList.setTag(null);
        this.shimmer.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first scheduled pass evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the invalidate-all bit and is part of every mask in executeBindings
                // (0x18, 0x19, 0x1c, 0x1e), so it forces each expression to be recomputed.
                // Assigning instead of OR-ing also replaces the all-ones initial value.
                mDirtyFlags = 0x10L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included no-data binding counts as pending for this one.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            // Any other id leaves the binding unchanged and returns false; a value of the wrong
            // type throws ClassCastException on this cast.
            setViewModel((com.talneno.ultimate.viewModel.SvgaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talneno.ultimate.viewModel.SvgaViewModel ViewModel) {
        // Registers an observer on the new view model in slot 3, replacing any observer on the
        // previous one, so a whole-object notification (field id 0) later sets bit 0x8 through
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the adapter and all three visibilities stale, because every mask in
            // executeBindings includes it.
            mDirtyFlags |= 0x8L;
        }
         // 4 is the viewModel id, as in setVariable, so listeners on this binding learn that the
         // variable changed.
         notifyPropertyChanged(4);
         super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 isFirstTimeLoading, 1 noData, 2
        // loadFailed, 3 the view model. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFirstTimeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLoadFailed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((com.talneno.ultimate.viewModel.SvgaViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFirstTimeLoading(androidx.databinding.ObservableBoolean ViewModelIsFirstTimeLoading, int fieldId) {
        // Field id 0 is the whole-object change id, which an ObservableBoolean sends when its
        // value changes; any other id is ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoData(androidx.databinding.ObservableBoolean ViewModelNoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadFailed(androidx.databinding.ObservableBoolean ViewModelLoadFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.talneno.ultimate.viewModel.SvgaViewModel ViewModel, int fieldId) {
        // The view model marks the binding dirty only for whole-object notifications; a change
        // reported for a single property id returns false here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change reported while this pass runs sets
        // fresh bits and schedules the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or a field is null: every flag stays false, so all
        // three visibilities resolve to GONE and the list receives a null adapter.
        boolean viewModelIsFirstTimeLoadingGet = false;
        boolean viewModelNoDataIsItemNotEmptyViewModelNoDataGetViewModelLoadFailedGet = false;
        boolean viewModelLoadFailedGet = false;
        boolean viewModelLoadFailedGetNot = false;
        boolean viewModelNoDataGetViewModelLoadFailedGetNotBooleanFalse = false;
        int viewModelIsFirstTimeLoadingViewVISIBLEViewGONE = 0;
        com.talneno.ultimate.viewModel.SvgaViewModel viewModel = mViewModel;
        int viewModelNoDataViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsFirstTimeLoading = null;
        androidx.databinding.ObservableBoolean viewModelNoData = null;
        com.talneno.ultimate.profile.adapter.SvgaListAdapter viewModelSvgaListAdapter = null;
        int viewModelLoadFailedViewTextViewRetryStoreVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLoadFailed = null;

        // 0x1f is the union of the five dirty bits: 0x1 isFirstTimeLoading, 0x2 noData, 0x4
        // loadFailed, 0x8 view model, 0x10 invalidate-all. Higher bits are set only on the local
        // copy to record which way a condition went.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The adapter depends only on the view model reference, hence mask 0x18 (view model or
            // invalidate-all).
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.svgaListAdapter
                        viewModelSvgaListAdapter = viewModel.svgaListAdapter;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isFirstTimeLoading
                            viewModelIsFirstTimeLoading = viewModel.isFirstTimeLoading;
                        }
                        // Re-registering on each evaluation moves the observer to the
                        // ObservableBoolean the current view model holds, or drops it when that is
                        // null.
                        updateRegistration(0, viewModelIsFirstTimeLoading);


                        if (viewModelIsFirstTimeLoading != null) {
                            // read viewModel.isFirstTimeLoading.get()
                            viewModelIsFirstTimeLoadingGet = viewModelIsFirstTimeLoading.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelIsFirstTimeLoadingGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // read viewModel.isFirstTimeLoading.get() ? View.VISIBLE : View.GONE
                        viewModelIsFirstTimeLoadingViewVISIBLEViewGONE = ((viewModelIsFirstTimeLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The no-data visibility depends on noData and loadFailed, so mask 0x1e adds
            // loadFailed's 0x4 to noData's 0x2, the view model and invalidate-all.
            if ((dirtyFlags & 0x1eL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.noData
                            viewModelNoData = viewModel.noData;
                        }
                        updateRegistration(1, viewModelNoData);


                        if (viewModelNoData != null) {
                            // read viewModel.noData.get()
                            viewModelNoDataIsItemNotEmptyViewModelNoDataGetViewModelLoadFailedGet = viewModelNoData.get();
                        }
                    if((dirtyFlags & 0x1eL) != 0) {
                        if(viewModelNoDataIsItemNotEmptyViewModelNoDataGetViewModelLoadFailedGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
            // Mask 0x1c covers loadFailed, the view model and invalidate-all; the retry text is
            // visible exactly when loadFailed is true.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadFailed
                            viewModelLoadFailed = viewModel.loadFailed;
                        }
                        updateRegistration(2, viewModelLoadFailed);


                        if (viewModelLoadFailed != null) {
                            // read viewModel.loadFailed.get()
                            viewModelLoadFailedGet = viewModelLoadFailed.get();
                        }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelLoadFailedGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.loadFailed.get() ? View.VISIBLE : View.GONE
                        viewModelLoadFailedViewTextViewRetryStoreVISIBLEViewGONE = ((viewModelLoadFailedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // viewModel.noData.get() is true: loadFailed is needed for the no-data layout
        if ((dirtyFlags & 0x400L) != 0) {

                // This second read covers a pass where only noData changed: with dirty bits 0x2
                // the 0x1c block above is skipped, so when noData is true bit 0x400 is set and
                // loadFailed is read and registered here before the combined condition uses it.
                if (viewModel != null) {
                    // read viewModel.loadFailed
                    viewModelLoadFailed = viewModel.loadFailed;
                }
                updateRegistration(2, viewModelLoadFailed);


                if (viewModelLoadFailed != null) {
                    // read viewModel.loadFailed.get()
                    viewModelLoadFailedGet = viewModelLoadFailed.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelLoadFailedGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !viewModel.loadFailed.get()
                viewModelLoadFailedGetNot = !viewModelLoadFailedGet;
        }
        // When noData is false the ternary yields false without consulting loadFailed, consistent
        // with the 0x400 block having been skipped.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read viewModel.noData.get() ? !viewModel.loadFailed.get() : false
                viewModelNoDataGetViewModelLoadFailedGetNotBooleanFalse = ((viewModelNoDataIsItemNotEmptyViewModelNoDataGetViewModelLoadFailedGet) ? (viewModelLoadFailedGetNot) : (false));
            if((dirtyFlags & 0x1eL) != 0) {
                if(viewModelNoDataGetViewModelLoadFailedGetNotBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (viewModel.noData.get() && !viewModel.loadFailed.get()) ? View.VISIBLE : View.GONE
                viewModelNoDataViewVISIBLEViewGONE = ((viewModelNoDataGetViewModelLoadFailedGetNotBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked case: noData true and loadFailed true give layoutNoData GONE and retryStore
        // VISIBLE; noData true and loadFailed false give layoutNoData VISIBLE and retryStore GONE.
        if ((dirtyFlags & 0x1eL) != 0) {
            this.layoutNoData.setVisibility(viewModelNoDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.retryStore.setVisibility(viewModelLoadFailedViewTextViewRetryStoreVISIBLEViewGONE);
        }
        // setAdapter runs only when the view model reference changed or on invalidate-all, so
        // toggling the observable flags never resets the list's adapter.
        if ((dirtyFlags & 0x18L) != 0) {
            this.rvHostList.setAdapter(viewModelSvgaListAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.shimmer.setVisibility(viewModelIsFirstTimeLoadingViewVISIBLEViewGONE);
        }
        // The included no-data binding runs last, after this layout's own views are updated.
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
