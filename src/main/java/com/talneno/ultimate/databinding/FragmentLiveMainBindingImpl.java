/*
 * Maps the fragment_live_main views into the fields declared by FragmentLiveMainBinding but binds
 * no model data to them. The view model is only stored and no observable fields are tracked. The
 * dirty flags exist so that the standard invalidate, pending-check and execute cycle still
 * completes.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;
import com.talneno.ultimate.viewModel.LiveFragmentViewModel;

public class FragmentLiveMainBindingImpl extends FragmentLiveMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so there is no child binding to invalidate or
        // execute.
        sIncludes = null;
        // Each of the 24 ids gets a slot from 1 to 24. Slot 0 is the root layout, which is why 25
        // slots are mapped below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvBrand, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.ivSearchParty, 3);
        sViewsWithIds.put(R.id.ivCreateRoom, 4);
        sViewsWithIds.put(R.id.ivLeaderboard, 5);
        sViewsWithIds.put(R.id.layBackgroundAudio, 6);
        sViewsWithIds.put(R.id.ivProfile, 7);
        sViewsWithIds.put(R.id.refreshLiveUser, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.rvliveuser, 11);
        sViewsWithIds.put(R.id.rvBanner, 12);
        sViewsWithIds.put(R.id.rvDots, 13);
        sViewsWithIds.put(R.id.layShortcuts, 14);
        sViewsWithIds.put(R.id.chipRanking, 15);
        sViewsWithIds.put(R.id.chipJackpot, 16);
        sViewsWithIds.put(R.id.chipGames, 17);
        sViewsWithIds.put(R.id.layPartyTabs, 18);
        sViewsWithIds.put(R.id.tvTabHot, 19);
        sViewsWithIds.put(R.id.tvTabMine, 20);
        sViewsWithIds.put(R.id.tvTabJackpot, 21);
        sViewsWithIds.put(R.id.ivGlobe, 22);
        sViewsWithIds.put(R.id.rvCountryTab, 23);
        sViewsWithIds.put(R.id.view_pager, 24);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentLiveMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentLiveMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in the model is observed, so onFieldChange is never
        // given a field to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[24]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag left on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues one bind pass. Since executeBindings writes nothing to the views, that pass only
        // clears the pending flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x2 stands for a full rebind and replaces the all-ones start
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the one variable id accepted and is routed to setViewModel. Any other id returns
        // false.
        if (4 == variableId) {
            setViewModel((LiveFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LiveFragmentViewModel ViewModel) {
        // Only stores the model. No dirty bit is set, no rebind is requested, and executeBindings
        // reads no model values.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is no change to handle, so it always reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
