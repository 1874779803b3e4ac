/*
 * Declares the data-binding contract for activity_video_list_grid. It holds nine view fields
 * (refresh header, back icon, empty-state layout, two text views, feed RecyclerView, shimmer
 * placeholder, refresh container and top bar) plus the bindable MyLoader variable.
 * ActivityVideoListGridBindingImpl implements setLoader and reads the loader's observables when
 * binding; getLoader only returns the stored field. Every factory method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_video_list_grid, either with the
 * default binding component or an explicit one.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.MyLoader;
import com.talneno.ultimate.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityVideoListGridBinding extends ViewDataBinding {

    @NonNull
    public final ClassicsHeader header;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout layoutNoData;

    @NonNull
    public final TextView newVideo;

    @NonNull
    public final RecyclerView rvFeed;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final SmartRefreshLayout swipeRefresh;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView uploadStatus;

    @Bindable
    protected MyLoader mLoader;

    /**
     * The subclass passes 2 as _localFieldCount, one for each observable it tracks on the loader.
     */
    protected ActivityVideoListGridBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ClassicsHeader header, ImageView ivBack,
        RelativeLayout layoutNoData, TextView newVideo, RecyclerView rvFeed,
        ShimmerFrameLayout shimmer, SmartRefreshLayout swipeRefresh, RelativeLayout topLayout,
        TextView uploadStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ivBack = ivBack;
        this.layoutNoData = layoutNoData;
        this.newVideo = newVideo;
        this.rvFeed = rvFeed;
        this.shimmer = shimmer;
        this.swipeRefresh = swipeRefresh;
        this.topLayout = topLayout;
        this.uploadStatus = uploadStatus;
    }

    /**
     * The implementation also marks bindings dirty and schedules a rebind, so the views follow the
     * new loader.
     */
    public abstract void setLoader(@Nullable MyLoader loader);

    @Nullable
    public MyLoader getLoader() {
        return mLoader;
    }

    @NonNull
    public static ActivityVideoListGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component from DataBindingUtil, null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoListGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoListGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and slot mapping happen in the base class; the instance returned is the
        // concrete binding for this layout.
        return ViewDataBinding.<ActivityVideoListGridBinding>inflateInternal(inflater, R.layout.activity_video_list_grid, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityVideoListGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityVideoListGridBinding>inflateInternal(inflater, R.layout.activity_video_list_grid, null, false, component);
    }

    public static ActivityVideoListGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoListGridBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from activity_video_list_grid; the cast fails if the view maps
        // to another binding type.
        return (ActivityVideoListGridBinding)bind(component, view, R.layout.activity_video_list_grid);
    }
}
