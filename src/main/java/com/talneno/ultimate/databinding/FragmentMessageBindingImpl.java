/*
 * Keeps two tagged views of fragment_message in step with a MyLoader: a ProgressBar that is
 * visible while isFirstTimeLoading is true, and a TextView that is visible while noData is true.
 * setMyLoder and the two ObservableBoolean callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * flags they cover, re-registers listeners and sets visibility. The nine views found by id go to
 * the superclass constructor and get no bound values here.
 */
package com.talneno.ultimate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

/**
 * Binds fragment_message. It shows the first-load indicator and the empty text according to the
 * loader's isFirstTimeLoading and noData flags.
 */
public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are tagged views with bound visibility; 3 to 11 are found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTabChat, 3);
        sViewsWithIds.put(R.id.tvTabCall, 4);
        sViewsWithIds.put(R.id.tvTabIntimacy, 5);
        sViewsWithIds.put(R.id.layDeleteChat, 6);
        sViewsWithIds.put(R.id.ivProfile, 7);
        sViewsWithIds.put(R.id.socialChatSearch, 8);
        sViewsWithIds.put(R.id.swipe_refresh, 9);
        sViewsWithIds.put(R.id.rvMessage, 10);
        sViewsWithIds.put(R.id.layComingSoon, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array from the inflated tree, and the private constructor
        // then casts each slot, so a layout whose view at a slot has another type fails with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 tracks myLoder.noData and 1 tracks myLoder.isFirstTimeLoading.
        super(bindingComponent, root, 2
            , (com.talneno.ultimate.utils.UserProfileImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings found slots 0 to 2 through their binding tags; clearing each tag leaves
        // getTag free for other code.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so binding the same root again returns this instance
        // instead of mapping the tree anew.
        setRootTag(root);
        // Marks everything dirty so the first pass runs even with no loader. In that case myLoder
        // is null, both ObservableBooleans stay null, both gets stay false, and both views end
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag bits: 0x1 noData changed, 0x2 isFirstTimeLoading changed, 0x4 loader
                // replaced, 0x8 everything.
                mDirtyFlags = 0x8L;
        }
        // requestRebind does not bind at once; executeBindings runs later, so several
        // invalidations before then collapse into one pass.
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
        // 3 is the id setMyLoder passes to notifyPropertyChanged. Other ids return false so the
        // caller learns this layout has no such variable, while a non-MyLoader object under id 3
        // throws ClassCastException.
        if (3 == variableId) {
            setMyLoder((com.talneno.ultimate.MyLoader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyLoder(@Nullable com.talneno.ultimate.MyLoader MyLoder) {
        // A null loader is accepted: the next pass unregisters both flag listeners and hides both
        // views.
        this.mMyLoder = MyLoder;
        synchronized(this) {
            // 0x4 lies inside both masks 0xd and 0xe, so a new loader makes the next pass re-read
            // both flags and update both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; a true return
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMyLoderNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMyLoderIsFirstTimeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyLoderNoData(androidx.databinding.ObservableBoolean MyLoderNoData, int fieldId) {
        // fieldId 0 is what ObservableBoolean reports when its value is set; any other property id
        // is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyLoderIsFirstTimeLoading(androidx.databinding.ObservableBoolean MyLoderIsFirstTimeLoading, int fieldId) {
        // Same rule as the noData callback, but bit 0x2 lies only in mask 0xe, so just the
        // progress bar is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives while this
        // pass runs sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talneno.ultimate.MyLoader myLoder = mMyLoder;
        boolean myLoderNoDataGet = false;
        int myLoderIsFirstTimeLoadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean myLoderNoData = null;
        int myLoderNoDataViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean myLoderIsFirstTimeLoading = null;
        boolean myLoderIsFirstTimeLoadingGet = false;

        // 0xf covers the four change bits; when none is set nothing is read and both views keep
        // their visibility.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8: noData changed, loader replaced, or full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                if (myLoder != null) {
                    // read myLoder.noData
                    myLoderNoData = myLoder.noData;
                }
                // Re-registering on each pass moves the slot 0 listener from a replaced loader's
                // observable to the new one, or drops it when the value is null.
                updateRegistration(0, myLoderNoData);


                if (myLoderNoData != null) {
                    // read myLoder.noData.get()
                    myLoderNoDataGet = myLoderNoData.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(myLoderNoDataGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read myLoder.noData.get() ? View.VISIBLE : View.GONE
                myLoderNoDataViewVISIBLEViewGONE = ((myLoderNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is 0x2 | 0x4 | 0x8: the same scheme applied to isFirstTimeLoading.
            if ((dirtyFlags & 0xeL) != 0) {

                if (myLoder != null) {
                    // read myLoder.isFirstTimeLoading
                    myLoderIsFirstTimeLoading = myLoder.isFirstTimeLoading;
                }
                // Slot 1 follows the same registration rule for isFirstTimeLoading.
                updateRegistration(1, myLoderIsFirstTimeLoading);


                if (myLoderIsFirstTimeLoading != null) {
                    // read myLoder.isFirstTimeLoading.get()
                    myLoderIsFirstTimeLoadingGet = myLoderIsFirstTimeLoading.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(myLoderIsFirstTimeLoadingGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read myLoder.isFirstTimeLoading.get() ? View.VISIBLE : View.GONE
                myLoderIsFirstTimeLoadingViewVISIBLEViewGONE = ((myLoderIsFirstTimeLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0xe: loader indicator (slot 1); 0xd: empty text (slot 2).
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: when only noData changes the flags are 0x1, and 0x1 & 0xe is 0, so the
            // progress bar is left alone; with 0x2 set and isFirstTimeLoading true it becomes
            // VISIBLE.
            this.mboundView1.setVisibility(myLoderIsFirstTimeLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a change of isFirstTimeLoading alone gives 0x2 & 0xd = 0, so the empty text
            // keeps its current visibility; with noData false after 0x1 it becomes GONE.
            this.mboundView2.setVisibility(myLoderNoDataViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
