/*
 * Supplies the concrete views for the partition binding and a minimal rebind cycle. The public
 * constructor asks mapBindings for a 13-slot array laid out by sViewsWithIds. The private one
 * casts the slots into the superclass fields and tags the root. One dirty-flag word under the
 * instance monitor tracks whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

/** Concrete binding for the room partition screen. The layout has no variables. */
public class ActviityPartitionManagerBindingImpl extends ActviityPartitionManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the superclass parameter order, so bindings[1] to bindings[12] pass
     * across in sequence. A new id would take slot 13, and the 13 given to mapBindings would
     * become 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the tagged root.
        sViewsWithIds.put(R.id.mActionBar, 1);
        sViewsWithIds.put(R.id.mCancle, 2);
        sViewsWithIds.put(R.id.mMap, 3);
        sViewsWithIds.put(R.id.mMergeModeLl, 4);
        sViewsWithIds.put(R.id.mRenameLl, 5);
        sViewsWithIds.put(R.id.mSave, 6);
        sViewsWithIds.put(R.id.mSaveLl, 7);
        sViewsWithIds.put(R.id.mSelectLl, 8);
        sViewsWithIds.put(R.id.mSplitLl, 9);
        sViewsWithIds.put(R.id.mTitle, 10);
        sViewsWithIds.put(R.id.mTitleLayout, 11);
        sViewsWithIds.put(R.id.mTypeTv, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActviityPartitionManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slot 0 for the root plus one for each of the twelve mapped ids. sIncludes is
        // null, so no included bindings are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActviityPartitionManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts run in sequence from mActionBar
        // at slot 1 to mTypeTv at slot 12.
        super(bindingComponent, root, 0
            , (com.ixsavo.module_base.view.ActionBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag used during mapping. setRootTag then records this binding on the
        // root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind. The all-ones initial flag value alone would show bindings as
        // pending without scheduling one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for a full rebind, as the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending bindings for a coming frame rather than running them now.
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
        // Every variable id is accepted and its value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
