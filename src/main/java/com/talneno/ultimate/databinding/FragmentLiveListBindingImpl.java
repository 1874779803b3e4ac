/*
 * Binds the live-list fragment layout to a LiveListViewModel: it keeps an adapter on the video
 * list, and it shows or hides the no-data container as the model's noDataFound flag changes.
 * Setters and the observable listener only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, re-reads the model and updates just the views whose bits
 * are set. The included no-data layout has its own binding, which is invalidated, given the
 * lifecycle owner and executed along with this one.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talneno.ultimate.R;
import com.talneno.ultimate.modelclass.LiveListViewModel;

public class FragmentLiveListBindingImpl extends FragmentLiveListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots are reserved. Slot 2, the no-data container, holds an include of
        // lyt_no_data, and that include's binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"lyt_no_data"},
            new int[] {3},
            new int[] {R.layout.lyt_no_data});
        // Views found by id are placed in slots 4 to 10. Slots 0 to 3 are filled from the layout's
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.ivProfile, 5);
        sViewsWithIds.put(R.id.contentContainer, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.shimmer, 9);
        sViewsWithIds.put(R.id.shimmerForParty, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final LytNoDataBinding lytNoDataBinding;

    public FragmentLiveListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLiveListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is declared: the noDataFound flag, tracked as field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[8]
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            );
        // Clears the tags that marked bound views during mapping, so the views carry no stale
        // binding tag.
        this.layoutNoData.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lytNoDataBinding = (LytNoDataBinding) bindings[3];
        // Registering the include makes it a child of this binding.
        setContainedBinding(this.lytNoDataBinding);
        this.rvVideos.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views match the model before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value with the single
                // full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, because it is executed from this binding's
        // executeBindings.
        lytNoDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here as well.
        if (lytNoDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only id accepted. Any other id returns false, so the caller can
        // tell the value was ignored.
        if (4 == variableId) {
            setViewModel((LiveListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LiveListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the noDataFound flag and the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lytNoDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoDataFound((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoDataFound(androidx.databinding.ObservableBoolean ViewModelNoDataFound, int fieldId) {
        // Field id 0 means the whole value changed, which is how an ObservableBoolean reports
        // set(). Other ids are ignored and return false.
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
        // The bits are read and cleared under the lock. A change that arrives during binding
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNoDataFoundViewModelNoDataFoundGetViewVISIBLEViewModelNoDataFoundViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelNoDataFound = null;
        com.talneno.ultimate.modelclass.LiveListViewModel viewModel = mViewModel;
        com.talneno.ultimate.live.adapter.LiveListAdapter viewModelLiveListAdapter = null;
        boolean viewModelNoDataFoundGet = false;

        // Mask 0x7 covers the flag, the model and a full rebind. For example, if only noDataFound
        // flipped, dirtyFlags is 0x1: visibility is recomputed here, while the 0x6 checks below
        // skip the adapter.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.noDataFound
                    viewModelNoDataFound = viewModel.noDataFound;
                }
                // Registers a listener on the current flag as field 0, or drops it when the model
                // or its flag is null.
                updateRegistration(0, viewModelNoDataFound);


                // A null model or flag leaves the value false, so the container is hidden with
                // GONE.
                if (viewModelNoDataFound != null) {
                    // read viewModel.noDataFound.get()
                    viewModelNoDataFoundGet = viewModelNoDataFound.get();
                }
            // These bits record which branch was taken, in the local copy only.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNoDataFoundGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModelNoDataFound.get() ? View.VISIBLE : View.GONE
                viewModelNoDataFoundViewModelNoDataFoundGetViewVISIBLEViewModelNoDataFoundViewGONE = ((viewModelNoDataFoundGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The adapter is re-read only when the model changed or a full rebind is pending, never
        // for a flag change alone.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.liveListAdapter
                    viewModelLiveListAdapter = viewModel.liveListAdapter;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.layoutNoData.setVisibility(viewModelNoDataFoundViewModelNoDataFoundGetViewVISIBLEViewModelNoDataFoundViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model this sets a null adapter on the list.
            this.rvVideos.setAdapter(viewModelLiveListAdapter);
        }
        // The include runs its own pending bindings after this binding's views are updated.
        executeBindingsOn(lytNoDataBinding);
    }
    // 0x1: viewModel.noDataFound, 0x2: viewModel, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
