/*
 * Binds the main activity layout to its views. The constructor runs mapBindings once over the
 * inflated root to fill a 20-slot array, then hands typed views to the superclass and keeps the
 * root frame, an inner container and two nested bindings. The layout has no variables or observed
 * fields, so its only dirty state is one invalidate-all flag. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to the included shimmer binding, so it
 * is refreshed whenever this binding is.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Slot plan for mapBindings: the array holds 20 entries, and the view in slot 2 hosts an
     * include of shimmer_home whose binding lands in slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2
            , new String[] {"shimmer_home"}
            , new int[] {4}
            , new int[] {R.layout.shimmer_home});
        // Maps each view id to its slot in the bindings array, slots 5 to 19; each index must
        // match the cast applied to that slot in the private constructor, or construction fails
        // with a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomNavigationView, 5);
        sViewsWithIds.put(R.id.viewpagerMain, 6);
        sViewsWithIds.put(R.id.layoutCoordinator, 7);
        sViewsWithIds.put(R.id.ivLive, 8);
        sViewsWithIds.put(R.id.uploadingImageLyt, 9);
        sViewsWithIds.put(R.id.progressPercentage, 10);
        sViewsWithIds.put(R.id.uploadingProgress, 11);
        sViewsWithIds.put(R.id.shimmer, 12);
        sViewsWithIds.put(R.id.lytNotification, 13);
        sViewsWithIds.put(R.id.ivUserImage, 14);
        sViewsWithIds.put(R.id.tvNotification, 15);
        sViewsWithIds.put(R.id.icGiftImage, 16);
        sViewsWithIds.put(R.id.lytGameNotification, 17);
        sViewsWithIds.put(R.id.ivGameUserImage, 18);
        sViewsWithIds.put(R.id.tvGameNotification, 19);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerHomeBinding mboundView21;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so the bindings array is built once and its slots can be read while the final
        // fields are assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Clears the tags that mapBindings used to locate bound views, so these views no longer
        // carry binding markers.
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 holds a plain view, so it is wrapped with bind when present; it is not passed to
        // setContainedBinding, so invalidateAll and executeBindings here never reach it.
        this.mboundView1 = (bindings[3] != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.talneno.ultimate.databinding.ShimmerHomeBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag this layout defines, so assigning it rather than OR-ing is enough
        // to mean rebind everything.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included shimmer binding is dirty,
        // so callers see the state of the whole tree.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Nothing in this layout is bound to data, so the pass only clears the flag and then runs
        // the included binding's pending work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
