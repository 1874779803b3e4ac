/*
 * Connects the reels screen's RecyclerView to the adapter held by a ReelsViewModel variable.
 * setViewModel stores the model, sets its dirty bit and requests a rebind; executeBindings then
 * reads the model's reelsAdapter field and installs it on the list. No observables are registered,
 * so a later change to reelsAdapter reaches the list only after another setViewModel or
 * invalidateAll.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityReelsBindingImpl extends ActivityReelsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the seven slots hold the root, the RecyclerView in slot
        // 1, a slot-2 view wrapped as a no-internet binding, and four views found by id in slots 3
        // to 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.imgMedia, 5);
        sViewsWithIds.put(R.id.pd, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView01;

    public ActivityReelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Wrapped only when slot 2 exists; it is not a contained binding, so this binding never
        // invalidates or executes it.
        this.mboundView01 = (bindings[2] != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((android.view.View) bindings[2]) : null;
        this.rvReels.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it falls within the 0x3 mask that guards the
                // adapter assignment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the view model; other ids return false.
        if (4 == variableId) {
            setViewModel((com.talneno.ultimate.reels.viewmodel.ReelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talneno.ultimate.reels.viewmodel.ReelsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.talneno.ultimate.reels.adapter.ReelsAdapter viewModelReelsAdapter = null;
        com.talneno.ultimate.reels.viewmodel.ReelsViewModel ViewModel = mViewModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 is model 0x1 or invalidate-all 0x2. With a null model the adapter stays null,
        // so setAdapter(null) detaches any earlier adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.reelsAdapter
                    viewModelReelsAdapter = ViewModel.reelsAdapter;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.rvReels.setAdapter(viewModelReelsAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
