/*
 * Builds the concrete binding for activity_guest: two static tables tell mapBindings which slot of
 * a 45-entry array receives each view or included binding, and the constructor passes those slots
 * to the base class in its parameter order. The included shimmer_guest layout becomes a nested
 * binding, and invalidation, pending-state checks, lifecycle owner and execution are all forwarded
 * to it. The loader is only stored, with no dirty bit or rebind, so executeBindings just clears
 * the flags and runs the nested binding.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ActivityGuestBindingImpl extends ActivityGuestBinding  {

    /**
     * Records where included layouts sit in the slot array; mapBindings reads it along with the ID
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 45 is the slot count: the highest index used below is 44, and slots 0 to 4 are the root,
        // plain containers and included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // The view in slot 2 contains the shimmer_guest include, whose binding is stored in slot
        // 4.
        sIncludes.setIncludes(2, 
            new String[] {"shimmer_guest"},
            new int[] {4},
            new int[] {R.layout.shimmer_guest});
        // Maps each view ID to its slot; the constructor casts from the same indices, so a slot
        // renumbered here must also be changed in the argument list below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.layMain, 8);
        sViewsWithIds.put(R.id.imgUser, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.layoutUsername, 11);
        sViewsWithIds.put(R.id.tvUserName, 12);
        sViewsWithIds.put(R.id.copy, 13);
        sViewsWithIds.put(R.id.svgWebView, 14);
        sViewsWithIds.put(R.id.tvCountry, 15);
        sViewsWithIds.put(R.id.ivLevel, 16);
        sViewsWithIds.put(R.id.tvLevel, 17);
        sViewsWithIds.put(R.id.ivGender, 18);
        sViewsWithIds.put(R.id.tvAge, 19);
        sViewsWithIds.put(R.id.tvType, 20);
        sViewsWithIds.put(R.id.tvHostType, 21);
        sViewsWithIds.put(R.id.tvBdType, 22);
        sViewsWithIds.put(R.id.tvVIPType, 23);
        sViewsWithIds.put(R.id.tvCoinseller, 24);
        sViewsWithIds.put(R.id.tvBio, 25);
        sViewsWithIds.put(R.id.btnProfileExtras, 26);
        sViewsWithIds.put(R.id.lytPost, 27);
        sViewsWithIds.put(R.id.tvPost, 28);
        sViewsWithIds.put(R.id.lytFollowing, 29);
        sViewsWithIds.put(R.id.tvFollowing, 30);
        sViewsWithIds.put(R.id.lyt_followers, 31);
        sViewsWithIds.put(R.id.tvFollowers, 32);
        sViewsWithIds.put(R.id.tabLayout, 33);
        sViewsWithIds.put(R.id.view_pager, 34);
        sViewsWithIds.put(R.id.shimmer, 35);
        sViewsWithIds.put(R.id.layOption, 36);
        sViewsWithIds.put(R.id.lytFollowUnfollow, 37);
        sViewsWithIds.put(R.id.ivFollow, 38);
        sViewsWithIds.put(R.id.tvFollowStatus, 39);
        sViewsWithIds.put(R.id.pdFollow, 40);
        sViewsWithIds.put(R.id.tvMessages, 41);
        sViewsWithIds.put(R.id.lytBlockUnblock, 42);
        sViewsWithIds.put(R.id.tvBlock, 43);
        sViewsWithIds.put(R.id.pdBlock, 44);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Container in slot 1; it has no entry in the ID table and is only kept so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Built from slot 3, which may hold nothing, so this can be null; it is not registered as a
     * contained binding and is never invalidated or executed here.
     */
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView11;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    /**
     * Nested binding for the shimmer_guest include, taken from slot 4.
     */
    @Nullable
    private final com.talneno.ultimate.databinding.ShimmerGuestBinding mboundView21;

    /**
     * mapBindings walks the inflated tree under root and fills a 45-entry array using the include
     * and ID tables.
     */
    public ActivityGuestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the tracked-field count because no observable field is watched by this binding.
     */
    private ActivityGuestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the first view parameter, btnProfileExtras, receives bindings[26], the slot the
        // ID table gave R.id.btnProfileExtras.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (android.widget.ProgressBar) bindings[44]
            , (android.widget.ProgressBar) bindings[40]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.viewpager.widget.ViewPager) bindings[34]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 3 is empty when that view is absent, so the binding is created only when the slot
        // holds a view.
        Object noInternetView = bindings[3];
        this.mboundView11 = (noInternetView != null) ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((View) noInternetView) : null;
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        // Registering the nested binding links it to this one as its parent binding.
        this.mboundView21 = (com.talneno.ultimate.databinding.ShimmerGuestBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        // Links this binding to the root view, so a later bind call on that root can find it.
        setRootTag(root);
        // Sets the starting dirty state and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Replaces all flags with the single bit 0x2, invalidates the nested binding, then asks for a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has dirty bits or the nested shimmer binding still
     * has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, routed to setLoader; any other id returns false so the
     * caller knows this binding does not hold that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setLoader((com.talneno.ultimate.MyLoader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the loader without setting a dirty bit or requesting a rebind, because no expression
     * in this binding reads it.
     */
    @Override
    public void setLoader(@Nullable com.talneno.ultimate.MyLoader Loader) {
        this.mLoader = Loader;
    }

    /**
     * The nested binding gets the same lifecycle owner so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No field is tracked, so every field change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the flags under the lock, then runs the nested binding; this binding has no
     * expressions of its own.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
