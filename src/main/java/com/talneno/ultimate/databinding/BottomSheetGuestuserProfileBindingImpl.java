/*
 * Connects the guest user profile bottom sheet layout to the view fields of
 * BottomSheetGuestuserProfileBinding and to one nested shimmer binding. The static tables tell
 * mapBindings which slot of a 37-element array each view or included binding goes into. The
 * private constructor then casts those slots into the superclass fields. The layout binds no
 * variables and observes no fields, so the rebind cycle only sets and clears a single dirty flag.
 * Invalidation, pending-work checks, execution and the lifecycle owner are all forwarded to the
 * nested shimmer binding.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class BottomSheetGuestuserProfileBindingImpl extends BottomSheetGuestuserProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 37 is the slot count. It must equal the array size passed to mapBindings and exceed the
        // largest index used below, which is 36.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // Declares that the view in slot 1 contains an include tagged shimmer_bottom_guest. That
        // include's binding is built from R.layout.shimmer_bottom_guest and placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"shimmer_bottom_guest"},
            new int[] {2},
            new int[] {R.layout.shimmer_bottom_guest});
        // Maps each view id to its array slot. Slots 0 to 2 are absent here because this table
        // covers only views looked up by id. For example, R.id.copy goes to slot 8, which becomes
        // the first view handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layMain, 3);
        sViewsWithIds.put(R.id.imgUser, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.layoutUsername, 6);
        sViewsWithIds.put(R.id.tvUserName, 7);
        sViewsWithIds.put(R.id.copy, 8);
        sViewsWithIds.put(R.id.svgWebView, 9);
        sViewsWithIds.put(R.id.tvCountry, 10);
        sViewsWithIds.put(R.id.ivLevel, 11);
        sViewsWithIds.put(R.id.tvLevel, 12);
        sViewsWithIds.put(R.id.ivGender, 13);
        sViewsWithIds.put(R.id.tvAge, 14);
        sViewsWithIds.put(R.id.tvType, 15);
        sViewsWithIds.put(R.id.tvHostType, 16);
        sViewsWithIds.put(R.id.tvBdType, 17);
        sViewsWithIds.put(R.id.tvVIPType, 18);
        sViewsWithIds.put(R.id.tvCoinseller, 19);
        sViewsWithIds.put(R.id.lytFollowing, 20);
        sViewsWithIds.put(R.id.tvFollowing, 21);
        sViewsWithIds.put(R.id.lyt_followers, 22);
        sViewsWithIds.put(R.id.tvFollowers, 23);
        sViewsWithIds.put(R.id.tabLayout, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
        sViewsWithIds.put(R.id.layOption, 26);
        sViewsWithIds.put(R.id.lytFollowUnfollow, 27);
        sViewsWithIds.put(R.id.ivFollow, 28);
        sViewsWithIds.put(R.id.tvFollowStatus, 29);
        sViewsWithIds.put(R.id.pdFollow, 30);
        sViewsWithIds.put(R.id.tvMessages, 31);
        sViewsWithIds.put(R.id.lytBlockUnblock, 32);
        sViewsWithIds.put(R.id.tvBlock, 33);
        sViewsWithIds.put(R.id.pdBlock, 34);
        sViewsWithIds.put(R.id.shimmer, 35);
        sViewsWithIds.put(R.id.ivClose, 36);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Container in slot 1 that holds the include. It is kept as a field so its binding tag can be
     * cleared.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    /**
     * Binding of the included shimmer layout. Each invalidation, pending-work check, lifecycle
     * owner change and execution pass below is forwarded to it.
     */
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerBottomGuestBinding mboundView2;

    /**
     * mapBindings walks the view tree under root once and fills the 37-slot array, which the
     * private constructor then unpacks.
     */
    public BottomSheetGuestuserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parameter order of the superclass constructor, not slot order. The 0
     * passed first is the number of observed local fields.
     */
    private BottomSheetGuestuserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[4]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (android.widget.ProgressBar) bindings[34]
            , (android.widget.ProgressBar) bindings[30]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used to locate this view, since the view is now held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.talneno.ultimate.databinding.ShimmerBottomGuestBinding) bindings[2];
        // Links the nested binding to this one, so rebind requests from the shimmer binding are
        // routed through this binding.
        setContainedBinding(this.mboundView2);
        // Tags the root view with this binding, so later lookups on the same view return this
        // instance.
        setRootTag(root);
        // Must run after mboundView2 is assigned, because invalidateAll dereferences it. It marks
        // everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit. With no variables, bit 0 is the only bit this class
                // uses.
                mDirtyFlags = 0x1L;
        }
        // Invalidates the nested binding as well, so both refresh in the same pass.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own flag is read under the lock. The nested binding is checked afterwards,
        // outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and true is returned
        // regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding uses the same lifecycle owner as this one.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the nested pass runs. An invalidation that arrives during
            // that pass therefore survives for the next one.
            mDirtyFlags = 0;
        }
        // The only binding work here: runs any pending bindings of the included shimmer layout.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
