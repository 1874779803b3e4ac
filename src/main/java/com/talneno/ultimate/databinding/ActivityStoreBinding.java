/*
 * Holds the data-binding view references for the activity_store layout: a back image, an inventory
 * button, a tab strip, a top bar and a pager. Every inflate and bind entry point ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_store. A subclass fills these
 * fields through the protected constructor. The layout declares no bindable variable here, so
 * callers only read the fields after inflation.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.talneno.ultimate.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityStoreBinding extends ViewDataBinding {

    public final ImageView ivBack;

    public final ImageButton openInventory;

    public final TabLayout tabLayout;

    public final RelativeLayout topLayout;

    public final ViewPager viewPager;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks; the
     * view arguments arrive already cast from the mapped layout.
     */
    protected ActivityStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageButton openInventory, TabLayout tabLayout,
            RelativeLayout topLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.openInventory = openInventory;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which stays null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params, as with LayoutInflater.
        return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, null, false, component);
    }

    public static ActivityStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view's layout maps to this binding type, so the view must
        // come from activity_store.
        return (ActivityStoreBinding)bind(component, view, R.layout.activity_store);
    }
}
