/*
 * Concrete binding for activity_celan_details. mapBindings collects nine slots, with the root in
 * slot 0 and the eight ids of sViewsWithIds in slots 1–8. The constructor passes these to the
 * parent in its parameter order. There are no variables or observed fields, so a binding pass does
 * nothing but clear the dirty flag that invalidateAll set.
 */
package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

/** Concrete binding for the clean record detail. The layout has no variables. */
public class ActivityCelanDetailsBindingImpl extends ActivityCelanDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the tagged root.
        sViewsWithIds.put(R.id.mActionBar, 1);
        sViewsWithIds.put(R.id.mMap, 2);
        sViewsWithIds.put(R.id.mMapOverLay, 3);
        sViewsWithIds.put(R.id.mTotalArea, 4);
        sViewsWithIds.put(R.id.mTotalTime, 5);
        sViewsWithIds.put(R.id.mCleanTypeIv, 6);
        sViewsWithIds.put(R.id.mCleanType, 7);
        sViewsWithIds.put(R.id.mEndTime, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCelanDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped views, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCelanDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixsavo.module_base.view.ActionBar) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root is slot 0 and must be a LinearLayout. Its tag is cleared after mapping, and
        // setRootTag stores this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
            // The flag starts as all ones, becomes 1 after invalidateAll and 0 once
            // executeBindings runs, so this returns true until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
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
