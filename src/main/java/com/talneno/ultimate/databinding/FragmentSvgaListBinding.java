/*
 * Declares the binding type for the SVGA list fragment layout. It holds final references to the
 * layout's refresh header, refresh container, no-data container, retry text, list and shimmer
 * placeholder, plus the bindable view model that a concrete subclass sets through setViewModel.
 * The static inflate and bind factories all resolve to the fragment_svga_list layout; overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(), and each result is cast
 * to this type.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.viewModel.SvgaViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSvgaListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Read by getViewModel and written by the subclass's setViewModel, which also decides how
     * changes to it are observed.
     */
    @Bindable
    protected SvgaViewModel mViewModel;

    @NonNull
    public final com.scwang.smart.refresh.header.ClassicsHeader header;
    @NonNull
    public final RelativeLayout layoutNoData;
    @NonNull
    public final TextView retryStore;
    @NonNull
    public final RecyclerView rvHostList;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final SmartRefreshLayout swipeRefresh;

    /**
     * localFieldCount tells the base class how many observable slots the subclass will register;
     * the view arguments arrive already cast from the subclass's mapped bindings array.
     */
    protected FragmentSvgaListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.scwang.smart.refresh.header.ClassicsHeader header
        , RelativeLayout layoutNoData
        , TextView retryStore
        , RecyclerView rvHostList
        , ShimmerFrameLayout shimmer
        , SmartRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.layoutNoData = layoutNoData;
        this.retryStore = retryStore;
        this.rvHostList = rvHostList;
        this.shimmer = shimmer;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(@Nullable SvgaViewModel viewModel);

    @Nullable
    public SvgaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSvgaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSvgaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentSvgaListBinding) ViewDataBinding.inflateInternal(inflater, com.talneno.ultimate.R.layout.fragment_svga_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSvgaListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching, so the caller must place the returned
        // root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSvgaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentSvgaListBinding) ViewDataBinding.inflateInternal(inflater, com.talneno.ultimate.R.layout.fragment_svga_list, null, false, component);
    }
    /**
     * Wraps an already inflated view of fragment_svga_list instead of inflating a new one, using
     * the default component.
     */
    public static FragmentSvgaListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSvgaListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSvgaListBinding)bind(component, view, com.talneno.ultimate.R.layout.fragment_svga_list);
    }
}
