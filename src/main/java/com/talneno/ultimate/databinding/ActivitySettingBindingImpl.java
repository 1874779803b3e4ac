/*
 * Builds the settings screen binding: a static table maps view ids to array slots so mapBindings
 * finds all 24 views in one walk, and the constructor hands them to the superclass by slot index.
 * Slot 0 holds the tagged root and slot 1 an included no-internet layout, which gets its own
 * binding. No observables are watched and no view value is bound, so a binding pass only clears
 * the dirty bits. The isLoading variable is stored but never read here.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talneno.ultimate.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 through 25, leaving 0 and 1 for tagged views. The array size of 26
        // passed to mapBindings covers the highest slot, 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.checkUpdates, 4);
        sViewsWithIds.put(R.id.RelNotification, 5);
        sViewsWithIds.put(R.id.tvNotification, 6);
        sViewsWithIds.put(R.id.notification, 7);
        sViewsWithIds.put(R.id.switchNotification, 8);
        sViewsWithIds.put(R.id.switchDataSaver, 9);
        sViewsWithIds.put(R.id.lytSupport, 10);
        sViewsWithIds.put(R.id.tvHaveIssue, 11);
        sViewsWithIds.put(R.id.lytComplains, 12);
        sViewsWithIds.put(R.id.tvMyComplain, 13);
        sViewsWithIds.put(R.id.lytLanguage, 14);
        sViewsWithIds.put(R.id.tvLanguage, 15);
        sViewsWithIds.put(R.id.tvTerms, 16);
        sViewsWithIds.put(R.id.termsOfService, 17);
        sViewsWithIds.put(R.id.tvPolicy, 18);
        sViewsWithIds.put(R.id.privacyPolicy, 19);
        sViewsWithIds.put(R.id.tvAboutUs, 20);
        sViewsWithIds.put(R.id.aboutUs, 21);
        sViewsWithIds.put(R.id.btnLogout, 22);
        sViewsWithIds.put(R.id.tvLogout, 23);
        sViewsWithIds.put(R.id.logout, 24);
        sViewsWithIds.put(R.id.tvVersion, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.talneno.ultimate.databinding.LayoutNoInternetBinding mboundView1;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[25]
            );
        // When slot 1 is null, mboundView1 stays null instead of failing.
        this.mboundView1 = bindings[1] != null ? com.talneno.ultimate.databinding.LayoutNoInternetBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's binding tag is cleared after lookup, then setRootTag attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs once, because nothing else
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, isLoading, is accepted. A non-Boolean value fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        // Only stores the value. It sets no dirty bit, calls no notifyPropertyChanged and requests
        // no rebind, and executeBindings does not read it.
        this.mIsLoading = IsLoading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with zero slots no observable is ever registered, so every call returns
        // false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so the pass only resets the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
