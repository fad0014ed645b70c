/*
 * Fills the abstract binding's fields for the remote-control layout and runs a minimal rebind
 * cycle. The public constructor has mapBindings walk the inflated tree into a 12-slot array,
 * placing each view in the slot sViewsWithIds gives its id. The private constructor then casts
 * those slots into the superclass fields. One dirty-flag word, guarded by the instance monitor,
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

/** Concrete binding for the remote-control screen. The layout has no variables. */
public class ActivityRemoteControBindingImpl extends ActivityRemoteControBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run 1 to 11. A new id would take slot 12, and the array size passed to mapBindings
     * would have to grow from 12 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the tagged root.
        sViewsWithIds.put(R.id.mActionBar, 1);
        sViewsWithIds.put(R.id.mNotEmptyData, 2);
        sViewsWithIds.put(R.id.reset, 3);
        sViewsWithIds.put(R.id.mData, 4);
        sViewsWithIds.put(R.id.up, 5);
        sViewsWithIds.put(R.id.left, 6);
        sViewsWithIds.put(R.id.mStartClean, 7);
        sViewsWithIds.put(R.id.right, 8);
        sViewsWithIds.put(R.id.down, 9);
        sViewsWithIds.put(R.id.mRechargeIv, 10);
        sViewsWithIds.put(R.id.mRecharge, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRemoteControBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 0 for the root plus the eleven mapped ids. sIncludes is null, so no included
        // bindings are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteControBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are picked out of sequence:
        // down is slot 9, left slot 6, up slot 5. Each cast must agree with the id mapping above.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.ixsavo.module_base.view.ActionBar) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the library reads while mapping the root. setRootTag then stores
        // this binding on the root so a later lookup finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first rebind. The all-ones initial flag value alone would report pending
        // bindings without scheduling any.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending bindings for a coming frame instead of running them now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and discards the value, so a set call reports success while
        // changing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so clearing the flag is all the work. It makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
