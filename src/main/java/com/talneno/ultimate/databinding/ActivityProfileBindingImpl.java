/*
 * Toggles the profile screen between a loading placeholder and its real content, driven by the
 * isLoading ObservableBoolean of a ProfileViewModel variable. setViewModel stores the model and
 * marks it dirty. executeBindings re-registers a listener on isLoading under local field id 0,
 * reads its value and sets three visibilities so the shimmer shows exactly when the two content
 * containers are hidden. Later isLoading changes come back through onFieldChange, which sets a
 * dirty bit and lets the base class schedule another pass. The included shimmer_profile binding in
 * slot 5 is invalidated, queried, given the lifecycle owner and executed together with this one.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 37 slots; the container in slot 4 holds the shimmer_profile include, whose binding sits
        // in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(4
            , new String[] {"shimmer_profile"}
            , new int[] {5}
            , new int[] {R.layout.shimmer_profile});
        // Slots 6 to 36 are views looked up by id; every index here must match the cast applied to
        // that slot in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.btnSetting, 8);
        sViewsWithIds.put(R.id.layMain, 9);
        sViewsWithIds.put(R.id.layImg, 10);
        sViewsWithIds.put(R.id.imgUser2, 11);
        sViewsWithIds.put(R.id.profileBorder, 12);
        sViewsWithIds.put(R.id.imgUser, 13);
        sViewsWithIds.put(R.id.tvName, 14);
        sViewsWithIds.put(R.id.btnEditProfile, 15);
        sViewsWithIds.put(R.id.tvUserId, 16);
        sViewsWithIds.put(R.id.copy, 17);
        sViewsWithIds.put(R.id.tvAge, 18);
        sViewsWithIds.put(R.id.tvLevel, 19);
        sViewsWithIds.put(R.id.tvType, 20);
        sViewsWithIds.put(R.id.tvHostType, 21);
        sViewsWithIds.put(R.id.tvVIPType, 22);
        sViewsWithIds.put(R.id.lytFollowing, 23);
        sViewsWithIds.put(R.id.tvFollowing, 24);
        sViewsWithIds.put(R.id.lyt_followers, 25);
        sViewsWithIds.put(R.id.tvFollowrs, 26);
        sViewsWithIds.put(R.id.lytBlock, 27);
        sViewsWithIds.put(R.id.tvBlock, 28);
        sViewsWithIds.put(R.id.layWallet, 29);
        sViewsWithIds.put(R.id.tvCoin, 30);
        sViewsWithIds.put(R.id.hostVipSection, 31);
        sViewsWithIds.put(R.id.tvHostVipTitle, 32);
        sViewsWithIds.put(R.id.rvHostVip, 33);
        sViewsWithIds.put(R.id.myFeaturesSection, 34);
        sViewsWithIds.put(R.id.tvMyFeaturesTitle, 35);
        sViewsWithIds.put(R.id.rvMyFeatures, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerProfileBinding mboundView41;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: the single isLoading registration under
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the tags mapBindings relied on, for the views this binding changes or holds
        // directly.
        this.layDetails.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.talneno.ultimate.databinding.ShimmerProfileBinding) bindings[5];
        // Links the included shimmer binding to this one as its container.
        setContainedBinding(this.mboundView41);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and lies within the 0x7 mask, so the next pass
                // recomputes all three visibilities.
                mDirtyFlags = 0x4L;
        }
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model; any other id returns false.
        if (4 == variableId) {
            setViewModel((com.talneno.ultimate.profile.activity.ProfileActivity.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talneno.ultimate.profile.activity.ProfileActivity.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the model reference as replaced; it also falls within 0x7, so swapping
            // models refreshes the visibilities even when isLoading holds the same value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration id 0, isLoading, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true so a rebind is scheduled; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        int viewModelIsLoadingViewVISIBLEViewGONE1 = 0;
        com.talneno.ultimate.profile.activity.ProfileActivity.ProfileViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x7 covers all three input bits (isLoading 0x1, model 0x2, invalidate-all 0x4), so
        // any dirty input recomputes the whole state.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Points the id-0 listener at the current isLoading observable, or removes it when
                // there is none, so only the live model's flag triggers onFieldChange.
                updateRegistration(0, viewModelIsLoading);


                // With a null model or a null field the boolean stays false: the details are shown
                // and the shimmer is hidden.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = viewModelIsLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }

            // read viewModel.isLoading.get() ? View.GONE : View.VISIBLE
            viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
            viewModelIsLoadingViewVISIBLEViewGONE1 = ((viewModelIsLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The three visibilities are complementary: isLoading true gives layDetails GONE, the
            // slot-2 container GONE and the shimmer VISIBLE; false gives VISIBLE, VISIBLE and
            // GONE.
            this.layDetails.setVisibility(viewModelIsLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView2.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
            this.shimmer.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE1);
        }
        // The included shimmer binding executes after the parent's visibilities are set.
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isLoading.get() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.isLoading.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
