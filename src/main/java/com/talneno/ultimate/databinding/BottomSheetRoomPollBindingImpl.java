/*
 * Fills the view fields of BottomSheetRoomPollBinding from a laid-out view tree whose root is a
 * NestedScrollView. mapBindings distributes the id'd views into a 14-slot array according to the
 * static table, and the private constructor casts the slots into the superclass fields. With no
 * variables or observed fields, the rebind cycle consists only of setting, testing and clearing
 * one dirty flag.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public class BottomSheetRoomPollBindingImpl extends BottomSheetRoomPollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so no nested bindings exist.
        sIncludes = null;
        // The root occupies slot 0 and the ids fill 1 to 13, giving the 14 passed to mapBindings.
        // For example, R.id.etQuestion is slot 4, which is cast to EditText and passed as the
        // seventh view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.panelHostCreate, 3);
        sViewsWithIds.put(R.id.etQuestion, 4);
        sViewsWithIds.put(R.id.etOption1, 5);
        sViewsWithIds.put(R.id.etOption2, 6);
        sViewsWithIds.put(R.id.etOption3, 7);
        sViewsWithIds.put(R.id.btnStart, 8);
        sViewsWithIds.put(R.id.panelActive, 9);
        sViewsWithIds.put(R.id.tvQuestion, 10);
        sViewsWithIds.put(R.id.tvMeta, 11);
        sViewsWithIds.put(R.id.optionsContainer, 12);
        sViewsWithIds.put(R.id.btnHostClose, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public BottomSheetRoomPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BottomSheetRoomPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example, slot 13, btnHostClose, comes
        // second because parameters are alphabetical.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // The root is a NestedScrollView. Its lookup tag is cleared once it is stored.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, to mark all dirty and schedule the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because nothing else can be dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the all-ones starting value, reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass, since no view takes its value from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
