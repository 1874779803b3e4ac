/*
 * Builds the item_party binding. The public constructor has mapBindings walk the inflated tree
 * into a twelve-slot array, placing views according to sViewsWithIds. The private constructor
 * casts eleven of the slots to their widget types, passes them to the superclass, and keeps the
 * root from slot 0. After that, the object only tracks whether a rebind is pending, through
 * mDirtyFlags: invalidateAll sets it and executeBindings clears it, both under this object's lock.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

/**
 * Binds item_party. Nothing is bound; the eleven views are only looked up by id.
 */
public class ItemPartyBindingImpl extends ItemPartyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 hold the views with ids; slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMain, 1);
        sViewsWithIds.put(R.id.ivPartyImage, 2);
        sViewsWithIds.put(R.id.ivLock, 3);
        sViewsWithIds.put(R.id.layRoomName, 4);
        sViewsWithIds.put(R.id.tvPartyTitle, 5);
        sViewsWithIds.put(R.id.layRoomDes, 6);
        sViewsWithIds.put(R.id.tvPartyDescription, 7);
        sViewsWithIds.put(R.id.layPrivate, 8);
        sViewsWithIds.put(R.id.tvPublic, 9);
        sViewsWithIds.put(R.id.layView, 10);
        sViewsWithIds.put(R.id.tvViewCount, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemPartyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slot 0 for the root plus slots 1 to 11 mapped above. Each slot receives the
        // view that carries its mapped id, so bindings[5] holds tvPartyTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemPartyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings needed the root's layout tag to find the root and no longer does. The next
        // line then ties this binding to the root with setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count passed up to the base class is 0, so no observable fields are tracked and no
        // field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
