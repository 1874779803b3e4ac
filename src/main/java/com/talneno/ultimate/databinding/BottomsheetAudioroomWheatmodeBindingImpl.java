/*
 * Finds the root LinearLayout and nineteen views by id and gives the nineteen to the superclass
 * constructor. Afterwards the binding only tracks a dirty flag, since it keeps no variables or
 * observed fields. The nineteen are btnClose, an ImageView, and six groups of three, one group for
 * each N in 8, 12, 16, 20, 22 and 26. Each group holds a FrameLayout lay<N>Seat, a LinearLayout
 * laySelect<N> and a TextView tvSeatSelect<N>.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

/**
 * Binds bottomsheet_audioroom_wheatmode. Slots follow the layout's numeric order (8 first), while the
 * superclass takes its views sorted by name (8 last).
 */
public class BottomsheetAudioroomWheatmodeBindingImpl extends BottomsheetAudioroomWheatmodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 hold the views with ids; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        // After btnClose, group k (8 is k 0 and 26 is k 5) takes slots 2+3k, 3+3k and 4+3k. For
        // example, N 12 with k 1 gets slots 5, 6 and 7.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.lay8Seat, 2);
        sViewsWithIds.put(R.id.laySelect8, 3);
        sViewsWithIds.put(R.id.tvSeatSelect8, 4);
        sViewsWithIds.put(R.id.lay12Seat, 5);
        sViewsWithIds.put(R.id.laySelect12, 6);
        sViewsWithIds.put(R.id.tvSeatSelect12, 7);
        sViewsWithIds.put(R.id.lay16Seat, 8);
        sViewsWithIds.put(R.id.laySelect16, 9);
        sViewsWithIds.put(R.id.tvSeatSelect16, 10);
        sViewsWithIds.put(R.id.lay20Seat, 11);
        sViewsWithIds.put(R.id.laySelect20, 12);
        sViewsWithIds.put(R.id.tvSeatSelect20, 13);
        sViewsWithIds.put(R.id.lay22Seat, 14);
        sViewsWithIds.put(R.id.laySelect22, 15);
        sViewsWithIds.put(R.id.tvSeatSelect22, 16);
        sViewsWithIds.put(R.id.lay26Seat, 17);
        sViewsWithIds.put(R.id.laySelect26, 18);
        sViewsWithIds.put(R.id.tvSeatSelect26, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomsheetAudioroomWheatmodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot, 19, plus one for the root, so adding an id to the table means
        // raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BottomsheetAudioroomWheatmodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run btnClose, then the six FrameLayouts, the six LinearLayouts and the six
        // TextViews, with each group ordered by id name as text. So laySelect12, from slot 6, is
        // the eighth view argument. Any change to this list must follow the superclass parameter
        // order, and a cast that does not match a view's class throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones start flag into 1 and asks for the first binding pass.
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
        // Returns false because no observable field is registered, so no change can schedule a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
