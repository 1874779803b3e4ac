/*
 * Shows or hides the emoji bottom sheet's no-data layout and tab shimmer according to two
 * ObservableBoolean flags on EmojiSheetViewModel. Setting the view model or a flag change only ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings takes the bits under the lock,
 * re-registers observers on the current flags and touches each view only when its mask matches.
 * The included lyt_no_data binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talneno.ultimate.R;
import com.talneno.ultimate.live.viewModel.EmojiSheetViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public class FragmentEmojiBottomsheetBindingImpl extends FragmentEmojiBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nineteen slots. Slot 2 hosts the included lyt_no_data layout, whose binding is
        // stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                19);
        sIncludes.setIncludes(2, new String[]{"lyt_no_data"}, new int[]{4}, new int[]{R.layout.lyt_no_data});
        // Fourteen views found by id fill slots 5 to 18, which the constructor casts to the public
        // view fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userSelectionLayout, 5);
        sViewsWithIds.put(R.id.btnAll, 6);
        sViewsWithIds.put(R.id.btnWholeRoom, 7);
        sViewsWithIds.put(R.id.rvUsers, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.layDiamond, 11);
        sViewsWithIds.put(R.id.tvCoin, 12);
        sViewsWithIds.put(R.id.tvRecharge, 13);
        sViewsWithIds.put(R.id.layoutGiftCount, 14);
        sViewsWithIds.put(R.id.ivMinus, 15);
        sViewsWithIds.put(R.id.tvGiftCount, 16);
        sViewsWithIds.put(R.id.ivPlus, 17);
        sViewsWithIds.put(R.id.btnSend, 18);
    }

    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    /**
     * Binding of the shimmer tab placeholder, built from slot 3; it is null when that slot holds
     * no view.
     */
    @Nullable
    private final ShimmerEmojiTabBinding mboundView1;
    /**
     * Included no-data binding. It is contained, so it shares this binding's rebinds and lifecycle
     * owner.
     */
    @Nullable
    private final LytNoDataBinding mboundView2;

    // bits: 0x1 noData, 0x2 isLoading, 0x4 viewmodel, 0x8 rebind all
    private long mDirtyFlags = -1L;

    public FragmentEmojiBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 19-slot array once from the inflated tree; the private constructor
        // unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentEmojiBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed local fields: slot 0 is noData and slot 1 is isLoading, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[6]
                , (TextView) bindings[18]
                , (TextView) bindings[7]
                , (ImageView) bindings[15]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[2]
                , (RecyclerView) bindings[8]
                , (ShimmerFrameLayout) bindings[1]
                , (TabLayout) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (LinearLayoutCompat) bindings[5]
                , (ViewPager) bindings[10]
        );
        // layoutNoData and shimmerTab are the views this binding updates. The tags used to locate
        // them are cleared once they are mapped.
        this.layoutNoData.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = bindings[3] != null ? ShimmerEmojiTabBinding.bind((View) bindings[3]) : null;
        this.mboundView2 = (LytNoDataBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.shimmerTab.setTag(null);
        setRootTag(root);
        // The first full bind is scheduled only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies masks 0xf, 0xd and 0xe, so the next pass recomputes both
            // visibilities.
            mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because it is executed as part of this
        // binding's pass.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setViewmodel((EmojiSheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable EmojiSheetViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model re-reads both flags and moves the
            // observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout receives the same owner, so it observes on the same lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast relies on slot 0 holding noData and slot 1 holding isLoading; returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelNoData((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewmodelIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelNoData(ObservableBoolean Viewmodel_NoData, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelIsLoading(ObservableBoolean Viewmodel_isLoading, int fieldId) {
        // Bit 0x2 is covered only by mask 0xe, so a loading change redraws just the tab shimmer.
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
            // Flags are copied and cleared under the lock, so bits set during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelNoDataViewVISIBLEViewmodelNoDataViewGONE = 0;
        int viewmodelIsLoadingViewVISIBLEViewmodelIsLoadingViewGONE = 0;
        boolean viewmodelNoDataGet = false;
        boolean viewmodelIsLoadingGet = false;
        EmojiSheetViewModel viewmodel = mViewmodel;
        ObservableBoolean viewmodelIsLoading = null;
        ObservableBoolean viewmodelNoData = null;

        // Example: a view model set while both flags are false gives dirtyFlags 0x4. Both 0x4 &
        // 0xd and 0x4 & 0xe are nonzero, so noData and isLoading are read and both views get
        // View.GONE.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.noData
                        viewmodelNoData = viewmodel.noData;
                    }
                    // This is called with null when there is no view model, which drops any
                    // observer left on an earlier view model's flag.
                    updateRegistration(0, viewmodelNoData);


                    // A missing flag leaves the value false, so the no-data layout is hidden.
                    if (viewmodelNoData != null) {
                        // read Viewmodel.noData.get()
                        viewmodelNoDataGet = viewmodelNoData.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewmodelNoDataGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read Viewmodel.noData.get() ? View.VISIBLE : View.GONE
                    viewmodelNoDataViewVISIBLEViewmodelNoDataViewGONE = ((viewmodelNoDataGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewmodel != null) {
                        // read Viewmodel.isLoading
                        viewmodelIsLoading = viewmodel.isLoading;
                    }
                    // isLoading is re-registered in slot 1 the same way; a missing flag keeps the
                    // shimmer hidden.
                    updateRegistration(1, viewmodelIsLoading);


                    if (viewmodelIsLoading != null) {
                        // read Viewmodel.isLoading.get()
                        viewmodelIsLoadingGet = viewmodelIsLoading.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewmodelIsLoadingGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read Viewmodel.isLoading.get() ? View.VISIBLE : View.GONE
                    viewmodelIsLoadingViewVISIBLEViewmodelIsLoadingViewGONE = ((viewmodelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The no-data layout is visible only while noData is true.
        if ((dirtyFlags & 0xdL) != 0) {

            this.layoutNoData.setVisibility(viewmodelNoDataViewVISIBLEViewmodelNoDataViewGONE);
        }
        // The tab shimmer is visible only while isLoading is true.
        if ((dirtyFlags & 0xeL) != 0) {

            this.shimmerTab.setVisibility(viewmodelIsLoadingViewVISIBLEViewmodelIsLoadingViewGONE);
        }
        // The included no-data binding's pending work runs in the same pass, after this binding's
        // own views are updated.
        executeBindingsOn(mboundView2);
    }
}
