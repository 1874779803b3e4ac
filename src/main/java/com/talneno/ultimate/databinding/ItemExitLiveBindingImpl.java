/*
 * Concrete binding for the exit panel: it finds five views by id, passes them and the root frame
 * to ItemExitLiveBinding, and tracks one dirty flag. mapBindings fills a six-slot array using
 * sViewsWithIds, and the private constructor reads it back by slot. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object lock, and a rebind
 * only clears it.
 */
package com.talneno.ultimate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class ItemExitLiveBindingImpl extends ItemExitLiveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root frame.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.panelActions, 1);
        sViewsWithIds.put(R.id.btnKeep, 2);
        sViewsWithIds.put(R.id.ivKeep, 3);
        sViewsWithIds.put(R.id.btnExit, 4);
        sViewsWithIds.put(R.id.ivExit, 5);
    }


    public ItemExitLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the five ids above plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemExitLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as rootExit, so the root needs no private field here; for example btnExit
        // is slot 4 and comes first because the parent lists it first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the root's layout tag through the public field, which is the same frame as slot
        // 0.
        this.rootExit.setTag(null);
        // Stores this binding on root so later bind calls return it.
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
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
            // True from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores its arguments and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
