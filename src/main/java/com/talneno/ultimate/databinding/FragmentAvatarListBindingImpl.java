/*
 * Binds an avatar list screen to an AvatarViewModel. A loading flag switches between a shimmer
 * placeholder and the RecyclerView, a LiveData flag shows or hides the no-data layout, and the
 * view model's adapter is attached to the list. Setters and change callbacks only record bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and updates only the views whose mask matches. The included no-data binding is
 * invalidated, given the lifecycle owner and executed together with this one, so the two stay in
 * step.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.profile.adapter.AvatarListAdapter;
import com.talneno.ultimate.viewModel.AvatarViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The base class holds the public view fields and mViewModel; this class fills them from the
 * mapped view array and keeps them in sync with the view model.
 */
public class FragmentAvatarListBindingImpl extends FragmentAvatarListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are sixteen binding slots. The view in slot 4 hosts an included lyt_no_data
        // layout, whose binding is stored in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                16);
        sIncludes.setIncludes(4, new String[]{"lyt_no_data"}, new int[]{13}, new int[]{R.layout.lyt_no_data});
        // Views found by id go into slots 14 and 15, after slots 0 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 14);
        sViewsWithIds.put(R.id.header, 15);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * These eight bindings cover the placeholder rows inside the shimmer and come from slots 5 to
     * 12. Each one is null when its slot holds no view.
     */
    @Nullable
    private final ShimmerItemComplainBinding mboundView31;
    @Nullable
    private final ShimmerItemComplainBinding mboundView32;
    @Nullable
    private final ShimmerItemComplainBinding mboundView33;
    @Nullable
    private final ShimmerItemComplainBinding mboundView34;
    @Nullable
    private final ShimmerItemComplainBinding mboundView35;
    @Nullable
    private final ShimmerItemComplainBinding mboundView36;
    @Nullable
    private final ShimmerItemComplainBinding mboundView37;
    @Nullable
    private final ShimmerItemComplainBinding mboundView38;
    /**
     * Binding of the included no-data layout. It is registered as a contained binding, so its
     * rebinds and lifecycle follow this one.
     */
    @Nullable
    private final LytNoDataBinding mboundView4;
    @Nullable
    private final LinearLayout mboundView3;

    // bits: 0x1 isFirstTimeLoading, 0x2 noData, 0x4 viewModel, 0x8 rebind all
    private long mDirtyFlags = -1L;

    public FragmentAvatarListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and fills a 16-element array, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentAvatarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is isFirstTimeLoading and slot 1 is
        // noData, matching the ids used in the registration calls and in onFieldChange.
        super(bindingComponent, root, 2
                , (ClassicsHeader) bindings[15]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[1]
                , (ShimmerFrameLayout) bindings[2]
                , (SmartRefreshLayout) bindings[14]
        );
        // The tags used to locate views during mapping are cleared, so the views carry no leftover
        // tag values.
        this.layoutNoData.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Slots 5 to 12 may be empty; a missing view leaves the matching field null instead of
        // passing null to bind.
        this.mboundView31 = bindings[5] != null ? ShimmerItemComplainBinding.bind((View) bindings[5]) : null;
        this.mboundView32 = bindings[6] != null ? ShimmerItemComplainBinding.bind((View) bindings[6]) : null;
        this.mboundView33 = bindings[7] != null ? ShimmerItemComplainBinding.bind((View) bindings[7]) : null;
        this.mboundView34 = bindings[8] != null ? ShimmerItemComplainBinding.bind((View) bindings[8]) : null;
        this.mboundView35 = bindings[9] != null ? ShimmerItemComplainBinding.bind((View) bindings[9]) : null;
        this.mboundView36 = bindings[10] != null ? ShimmerItemComplainBinding.bind((View) bindings[10]) : null;
        this.mboundView37 = bindings[11] != null ? ShimmerItemComplainBinding.bind((View) bindings[11]) : null;
        this.mboundView38 = bindings[12] != null ? ShimmerItemComplainBinding.bind((View) bindings[12]) : null;
        this.mboundView4 = (LytNoDataBinding) bindings[13];
        // Registering the included binding ties it to this binding's rebind cycle; executeBindings
        // later runs it through executeBindingsOn.
        setContainedBinding(this.mboundView4);
        this.rvHostList.setTag(null);
        this.shimmer.setTag(null);
        setRootTag(root);
        // This runs last so that every field is assigned before the first full bind is scheduled
        // with the rebind-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced, not ORed. 0x8 alone makes every mask in executeBindings match
        // (0xf, 0xd, 0xe and 0xc), so all views are recomputed.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any bit of this binding is set or if the included no-data binding
        // still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (4 == variableId) {
            setViewModel((AvatarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AvatarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is part of masks 0xd, 0xe and 0xc. A new view model therefore re-reads both
            // flags, moves their observers and resets the adapter.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of the binding itself are notified first; then executeBindings is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so any LiveData it observes follows the same
        // lifecycle as noData here.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to the registration calls. Each cast relies on slot 0
        // holding the ObservableBoolean and slot 1 the LiveData. A true result asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsFirstTimeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelNoData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsFirstTimeLoading(ObservableBoolean ViewModelIsFirstTimeLoading, int fieldId) {
        // Only fieldId 0 marks the flag dirty. Any other field id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoData(LiveData<Boolean> ViewModelNoData, int fieldId) {
        // A noData change sets bit 0x2, which only mask 0xe covers, so only the no-data visibility
        // is redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being updated sets fresh bits and is handled on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsFirstTimeLoadingViewVISIBLEViewModelIsFirstTimeLoadingViewGONE = 0;
        int viewModelIsFirstTimeLoadingViewGONEViewModelIsFirstTimeLoadingViewVISIBLE = 0;
        boolean viewModelNoDataViewModelNoDataGetValue1 = false;
        AvatarViewModel viewModel = mViewModel;
        AvatarListAdapter viewModelAvatarListAdapter = null;
        boolean viewModelIsFirstTimeLoadingGet = false;
        Boolean viewModelNoDataViewModelNoDataGetValue = null;
        ObservableBoolean viewModelIsFirstTimeLoading = null;
        LiveData<Boolean> viewModelNoData = null;

        // Example: a change to isFirstTimeLoading alone leaves dirtyFlags at 0x1. 0x1 & 0xd is
        // nonzero, so list and shimmer visibility are recomputed. 0x1 & 0xe and 0x1 & 0xc are
        // zero, so the no-data layout and the adapter are left as they are.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isFirstTimeLoading
                        viewModelIsFirstTimeLoading = viewModel.isFirstTimeLoading;
                    }
                    // This is called even when the field is null, so an observer on a previous
                    // view model's flag is swapped for the current one or dropped.
                    updateRegistration(0, viewModelIsFirstTimeLoading);


                    // With no view model or no flag, the value stays false, which shows the list
                    // and hides the shimmer.
                    if (viewModelIsFirstTimeLoading != null) {
                        // read ViewModel.isFirstTimeLoading.get()
                        viewModelIsFirstTimeLoadingGet = viewModelIsFirstTimeLoading.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsFirstTimeLoadingGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (ViewModel.isFirstTimeLoading.get()) ? (View.VISIBLE) : (View.GONE)
                    viewModelIsFirstTimeLoadingViewVISIBLEViewModelIsFirstTimeLoadingViewGONE = ((viewModelIsFirstTimeLoadingGet) ? (View.VISIBLE) : (View.GONE));
                    // read (ViewModel.isFirstTimeLoading.get()) ? (View.GONE) : (View.VISIBLE)
                    viewModelIsFirstTimeLoadingViewGONEViewModelIsFirstTimeLoadingViewVISIBLE = ((viewModelIsFirstTimeLoadingGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.noData
                        viewModelNoData = viewModel.noData;
                    }
                    // LiveData uses its own registration call, and its updates reach onFieldChange
                    // through the lifecycle owner set on this binding.
                    updateLiveDataRegistration(1, viewModelNoData);


                    // A null LiveData value unboxes to false through safeUnbox, so the no-data
                    // layout stays hidden until the value is true.
                    if (viewModelNoData != null) {
                        // read ViewModel.noData.getValue()
                        viewModelNoDataViewModelNoDataGetValue = viewModelNoData.getValue();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(ViewDataBinding.safeUnbox(viewModelNoDataViewModelNoDataGetValue)) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read safeUnbox(ViewModel.noData.getValue())
                    viewModelNoDataViewModelNoDataGetValue1 = ViewDataBinding.safeUnbox(viewModelNoDataViewModelNoDataGetValue);
            }
                // The adapter is read only for view model or rebind-all changes, because neither
                // flag changes which adapter the list uses.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read ViewModel.avatarListAdapter
                    viewModelAvatarListAdapter = viewModel.avatarListAdapter;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The no-data layout is visible only while noData holds true.
            this.layoutNoData.setVisibility(((viewModelNoDataViewModelNoDataGetValue1) ? (View.VISIBLE) : (View.GONE)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null view model the adapter variable stays null, and the list is given no
            // adapter.
            this.rvHostList.setAdapter(viewModelAvatarListAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The list and the shimmer always take opposite visibilities: first-time loading shows
            // only the shimmer, otherwise only the list.
            this.rvHostList.setVisibility(viewModelIsFirstTimeLoadingViewGONEViewModelIsFirstTimeLoadingViewVISIBLE);
            this.shimmer.setVisibility(viewModelIsFirstTimeLoadingViewVISIBLEViewModelIsFirstTimeLoadingViewGONE);
        }
        // The included no-data binding's pending work runs in the same pass, after this binding's
        // own views are set.
        executeBindingsOn(mboundView4);
    }
}
