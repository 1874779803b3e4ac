/*
 * Keeps the search screen's empty-state panel and its two shimmer placeholders in step with a
 * SearchViewModel by turning the view model's observable fields into View visibilities. Setting
 * the view model, or any of its five watched observables firing, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and
 * recomputes only the visibilities whose inputs changed. The search state decides which of two
 * no-data flags drives layoutNoData, and only that flag is read and re-registered on a given pass.
 * The constructor looks up the views, wraps the included layouts in their own bindings and ends
 * with invalidateAll, so the first pass computes everything.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talneno.ultimate.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    /**
     * No includes are registered here, so mapBindings gets null and the included placeholder and
     * no-internet views are wrapped with bind() in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are found by id to slots 21 through 31 of the bindings array. Slots 0
        // through 20 come from the layout's tagged views, which is why mapBindings is asked for 32
        // entries, one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 21);
        sViewsWithIds.put(R.id.etSearch, 22);
        sViewsWithIds.put(R.id.layRecentSearches, 23);
        sViewsWithIds.put(R.id.tvClearAll, 24);
        sViewsWithIds.put(R.id.swipe_refresh, 25);
        sViewsWithIds.put(R.id.header, 26);
        sViewsWithIds.put(R.id.rvMessage, 27);
        sViewsWithIds.put(R.id.swipe_refresh2, 28);
        sViewsWithIds.put(R.id.header2, 29);
        sViewsWithIds.put(R.id.tvHistory, 30);
        sViewsWithIds.put(R.id.rvSearch, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView20;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView6;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView7;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView8;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView9;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView10;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView11;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView12;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView13;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView14;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView15;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView16;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView17;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView18;
    @Nullable
    private final com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding mboundView19;

    /**
     * Entry point for an inflated view: mapBindings walks root once and returns the 32-slot array
     * that the private constructor unpacks by index.
     */
    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding watches, matching localFieldId
        // cases 0 to 4 in onFieldChange. The remaining arguments hand the superclass its public
        // view fields by array index, so changing a slot in sViewsWithIds without changing the
        // index here would cast the wrong view.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[26]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[29]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[25]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            );
        // Views located through their binding tag have that tag cleared once found. layoutNoData,
        // shimmer and shimmer2 are also the only views whose visibility executeBindings sets.
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // An included layout is wrapped in its own binding when its slot holds a view; when the
        // slot is null the field stays null instead of failing.
        this.mboundView20 = bindings[20] != null ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((android.view.View) bindings[20]) : null;
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        // Slots 6 through 19 each hold an included search placeholder that gets its own binding so
        // its views are reachable; nothing in this class updates them afterward.
        this.mboundView6 = bindings[6] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView7 = bindings[7] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView8 = bindings[8] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView9 = bindings[9] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView10 = bindings[10] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView11 = bindings[11] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView12 = bindings[12] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView13 = bindings[13] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView14 = bindings[14] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView15 = bindings[15] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView16 = bindings[16] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView17 = bindings[18] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[18]) : null;
        this.mboundView18 = bindings[17] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView19 = bindings[19] != null ? com.talneno.ultimate.databinding.RoomlySearchPlaceholderBinding.bind((android.view.View) bindings[19]) : null;
        this.shimmer.setTag(null);
        this.shimmer2.setTag(null);
        // Links the root view to this binding. invalidateAll then replaces the all-ones initial
        // value of mDirtyFlags with the single 0x40 bit and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask executeBindings tests (0x7f, 0x73, 0x64, 0x68),
                // so this one bit forces every visibility to be recomputed and every observable to
                // be re-registered.
                mDirtyFlags = 0x40L;
        }
        // requestRebind posts the work, so several invalidations before the next frame collapse
        // into one executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own bits. It is true from construction until the first
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 4 is the view model; any other id returns false so the caller knows this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.talneno.ultimate.guestuser.model.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talneno.ultimate.guestuser.model.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all three recompute masks, so swapping the view model re-reads
            // every observable from the new instance. updateRegistration then replaces the old
            // instance's observables in their slots, and a null view model clears them.
            mDirtyFlags |= 0x20L;
        }
        // Announces the change under property id 4, the same id setVariable accepts, before
        // scheduling the pass that reads the new value.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot each observable was registered under in executeBindings: 0
        // noHistoryData, 1 searchState, 2 showUserShimmer, 3 showHistoryShimmer, 4 noUserData. An
        // unknown slot returns false, and false means no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoHistoryData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSearchState((androidx.lifecycle.MutableLiveData<com.talneno.ultimate.guestuser.model.SearchViewModel.SearchState>) object, fieldId);
            case 2 :
                return onChangeViewModelShowUserShimmer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowHistoryShimmer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelNoUserData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoHistoryData(androidx.databinding.ObservableBoolean ViewModelNoHistoryData, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableBoolean.set and
        // LiveData updates are reported. Only then is the slot's bit set and true returned, so the
        // library schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchState(androidx.lifecycle.MutableLiveData<com.talneno.ultimate.guestuser.model.SearchViewModel.SearchState> ViewModelSearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls in mask 0x73, so a new search state re-evaluates which no-data
                    // flag feeds layoutNoData.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowUserShimmer(androidx.databinding.ObservableBoolean ViewModelShowUserShimmer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches only mask 0x64, so only shimmer is recomputed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowHistoryShimmer(androidx.databinding.ObservableBoolean ViewModelShowHistoryShimmer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 matches only mask 0x68, so only shimmer2 is recomputed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoUserData(androidx.databinding.ObservableBoolean ViewModelNoUserData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 falls in the shared mask 0x73 rather than a mask of its own,
                    // because layoutNoData also depends on the search state. The pass re-reads
                    // searchState before deciding whether noUserData is consulted at all.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean androidxDatabindingObservableObservableBooleanViewModelNoHistoryData = null;
        androidx.lifecycle.MutableLiveData<com.talneno.ultimate.guestuser.model.SearchViewModel.SearchState> viewModelSearchStateGetValue = null;
        com.talneno.ultimate.guestuser.model.SearchViewModel.SearchState viewModelSearchState = null;
        androidx.databinding.ObservableBoolean androidxDatabindingObservableObservableBooleanViewModelShowUserShimmer = null;
        boolean androidxDatabindingObservableObservableBooleanViewModelShowUserShimmerGet = false;
        androidx.databinding.ObservableBoolean androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmer = null;
        boolean androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmerGet = false;
        androidx.databinding.ObservableBoolean androidxDatabindingObservableObservableBooleanViewModelNoUserData = null;
        // Every local below starts at null, false or 0. With a null view model the trace is: no
        // searchState, so the state is null, so the history test is false, so noUserData is read
        // as false, and every visibility works out to View.GONE.
        com.talneno.ultimate.guestuser.model.SearchViewModel viewModel = mViewModel;
        boolean androidxDatabindingObservableObservableBooleanViewModelNoHistoryDataGet = false;
        boolean viewModelIsSearchHistory = false;
        int androidxDatabindingObservableObservableBooleanViewModelNoHistoryDataViewVISIBLEViewGONE = 0;
        int androidxDatabindingObservableObservableBooleanViewModelNoUserDataViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingObservableObservableBooleanViewModelNoUserDataGet = false;
        int viewModelShowUserShimmerViewVISIBLEViewGONE = 0;
        int viewModelShowHistoryShimmerViewVISIBLEViewGONE = 0;
        int viewModelIsSearchHistoryNoHistoryDataVisibilityNoUserDataVisibility = 0;

        // 0x7f covers bits 0 through 6, which are the only bits ever stored in mDirtyFlags. The
        // branch bits 0x80 and above are added only to the local copy, further down in this same
        // pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x73 is 0x40|0x20|0x10|0x2|0x1, so this block runs on full invalidation, a new view
            // model, or a change to searchState, noHistoryData or noUserData.
            if ((dirtyFlags & 0x73L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.searchState
                            viewModelSearchStateGetValue = viewModel.searchState;
                        }
                        // searchState is registered in slot 1 even when null, which removes any
                        // registration left from a previous view model. LiveData in this slot
                        // delivers changes only while the binding has a lifecycle owner.
                        updateLiveDataRegistration(1, viewModelSearchStateGetValue);


                        if (viewModelSearchStateGetValue != null) {
                            // read viewModel.searchState.getValue()
                            viewModelSearchState = viewModelSearchStateGetValue.getValue();
                        }


                        // read viewModel.searchState.getValue() == SearchState.SHOW_HISTORY
                        viewModelIsSearchHistory = (viewModelSearchState) == (com.talneno.ultimate.guestuser.model.SearchViewModel.SearchState.SHOW_HISTORY);
                // The history test is recorded as a branch bit in the local copy: 0x100 for
                // SHOW_HISTORY, otherwise 0x80, including a null view model or state. Exactly one
                // no-data block below runs. For example, with SHOW_HISTORY only noHistoryData is
                // read, and noUserData is neither read nor re-registered.
                if((dirtyFlags & 0x73L) != 0) {
                    if(viewModelIsSearchHistory) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // 0x64 is 0x40|0x20|0x4: full invalidation, a new view model, or showUserShimmer
            // firing.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showUserShimmer
                        androidxDatabindingObservableObservableBooleanViewModelShowUserShimmer = viewModel.showUserShimmer;
                    }
                    // Registering in slot 2 routes later set calls on showUserShimmer to
                    // onChangeViewModelShowUserShimmer.
                    updateRegistration(2, androidxDatabindingObservableObservableBooleanViewModelShowUserShimmer);


                    if (androidxDatabindingObservableObservableBooleanViewModelShowUserShimmer != null) {
                        // read viewModel.showUserShimmer.get()
                        androidxDatabindingObservableObservableBooleanViewModelShowUserShimmerGet = androidxDatabindingObservableObservableBooleanViewModelShowUserShimmer.get();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingObservableObservableBooleanViewModelShowUserShimmerGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.showUserShimmer.get() ? View.VISIBLE : View.GONE
                viewModelShowUserShimmerViewVISIBLEViewGONE = (androidxDatabindingObservableObservableBooleanViewModelShowUserShimmerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0x68 is 0x40|0x20|0x8, the same pattern for showHistoryShimmer, which is watched in
            // slot 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showHistoryShimmer
                        androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmer = viewModel.showHistoryShimmer;
                    }
                    updateRegistration(3, androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmer);


                    if (androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmer != null) {
                        // read viewModel.showHistoryShimmer.get()
                        androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmerGet = androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmer.get();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmerGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read viewModel.showHistoryShimmer.get() ? View.VISIBLE : View.GONE
                viewModelShowHistoryShimmerViewVISIBLEViewGONE = (androidxDatabindingObservableObservableBooleanViewModelShowHistoryShimmerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // Runs only when this pass chose the history branch. For example, with the state
        // SHOW_HISTORY, noHistoryData true gives View.VISIBLE and false gives View.GONE.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noHistoryData
                    androidxDatabindingObservableObservableBooleanViewModelNoHistoryData = viewModel.noHistoryData;
                }
                // Registered in slot 0 only on history passes. On other passes the slot keeps its
                // last registration, so a later noHistoryData change still sets 0x1 and starts a
                // pass that re-checks the state first.
                updateRegistration(0, androidxDatabindingObservableObservableBooleanViewModelNoHistoryData);


                if (androidxDatabindingObservableObservableBooleanViewModelNoHistoryData != null) {
                    // read viewModel.noHistoryData.get()
                    androidxDatabindingObservableObservableBooleanViewModelNoHistoryDataGet = androidxDatabindingObservableObservableBooleanViewModelNoHistoryData.get();
                }
            if((dirtyFlags & 0x100L) != 0) {
                if(androidxDatabindingObservableObservableBooleanViewModelNoHistoryDataGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read viewModel.noHistoryData.get() ? View.VISIBLE : View.GONE
            androidxDatabindingObservableObservableBooleanViewModelNoHistoryDataViewVISIBLEViewGONE = (androidxDatabindingObservableObservableBooleanViewModelNoHistoryDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Runs for every state other than SHOW_HISTORY and for a null state or view model, letting
        // noUserData decide layoutNoData.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noUserData
                    androidxDatabindingObservableObservableBooleanViewModelNoUserData = viewModel.noUserData;
                }
                // Slot 4 follows the same rule as slot 0: it is updated only on passes that take
                // this branch.
                updateRegistration(4, androidxDatabindingObservableObservableBooleanViewModelNoUserData);


                if (androidxDatabindingObservableObservableBooleanViewModelNoUserData != null) {
                    // read viewModel.noUserData.get()
                    androidxDatabindingObservableObservableBooleanViewModelNoUserDataGet = androidxDatabindingObservableObservableBooleanViewModelNoUserData.get();
                }
            if((dirtyFlags & 0x80L) != 0) {
                if(androidxDatabindingObservableObservableBooleanViewModelNoUserDataGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read viewModel.noUserData.get() ? View.VISIBLE : View.GONE
            androidxDatabindingObservableObservableBooleanViewModelNoUserDataViewVISIBLEViewGONE = (androidxDatabindingObservableObservableBooleanViewModelNoUserDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // This block shares mask 0x73 with the searchState block, which always sets 0x80 or 0x100.
        // The no-data visibility it picks has therefore always been computed earlier in the same
        // pass.
        if ((dirtyFlags & 0x73L) != 0) {

                // history shown: noHistoryData visibility, otherwise noUserData visibility
                viewModelIsSearchHistoryNoHistoryDataVisibilityNoUserDataVisibility = ((viewModelIsSearchHistory) ? (androidxDatabindingObservableObservableBooleanViewModelNoHistoryDataViewVISIBLEViewGONE) : (androidxDatabindingObservableObservableBooleanViewModelNoUserDataViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // The view is touched only when an input of its value changed, so a shimmer-only
            // change leaves layoutNoData alone.
            this.layoutNoData.setVisibility(viewModelIsSearchHistoryNoHistoryDataVisibilityNoUserDataVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // shimmer follows showUserShimmer alone and shimmer2 follows showHistoryShimmer alone;
            // neither depends on the search state.
            this.shimmer.setVisibility(viewModelShowUserShimmerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.shimmer2.setVisibility(viewModelShowHistoryShimmerViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noHistoryData
        flag 1 (0x2L): viewModel.searchState
        flag 2 (0x4L): viewModel.showUserShimmer
        flag 3 (0x8L): viewModel.showHistoryShimmer
        flag 4 (0x10L): viewModel.noUserData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.searchState.getValue() == SearchState.SHOW_HISTORY (false)
        flag 8 (0x100L): viewModel.searchState.getValue() == SearchState.SHOW_HISTORY (true)
        flag 9 (0x200L): viewModel.noUserData.get() ? View.VISIBLE : View.GONE (false)
        flag 10 (0x400L): viewModel.noUserData.get() ? View.VISIBLE : View.GONE (true)
        flag 11 (0x800L): viewModel.noHistoryData.get() ? View.VISIBLE : View.GONE (false)
        flag 12 (0x1000L): viewModel.noHistoryData.get() ? View.VISIBLE : View.GONE (true)
        flag 13 (0x2000L): viewModel.showUserShimmer.get() ? View.VISIBLE : View.GONE (false)
        flag 14 (0x4000L): viewModel.showUserShimmer.get() ? View.VISIBLE : View.GONE (true)
        flag 15 (0x8000L): viewModel.showHistoryShimmer.get() ? View.VISIBLE : View.GONE (false)
        flag 16 (0x10000L): viewModel.showHistoryShimmer.get() ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
