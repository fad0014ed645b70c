/*
 * Concrete binding for activity_ota_details. mapBindings fills five slots, with the root in slot 0
 * and the views named in sViewsWithIds in slots 1–4. The constructor passes them on by parameter
 * rather than by slot order. Nothing is bound from expressions, so the dirty flag only tracks
 * whether a pass is pending, and executeBindings just resets it.
 */
package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

/** Concrete binding for the firmware update screen. The layout has no variables. */
public class ActivityOtaDetailsBindingImpl extends ActivityOtaDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the tagged root.
        sViewsWithIds.put(R.id.mHead, 1);
        sViewsWithIds.put(R.id.mActionBar, 2);
        sViewsWithIds.put(R.id.mVersion, 3);
        sViewsWithIds.put(R.id.mUpdate, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOtaDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOtaDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mActionBar is the first argument but slot 2, and mHead is the second but slot 1;
        // swapping the slots here would hand a plain View to the ActionBar cast.
        super(bindingComponent, root, 0
            , (com.ixsavo.module_base.view.ActionBar) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing the root's tag after mapping and then calling setRootTag leaves this binding
        // attached to the root for later lookups.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the single dirty bit; requestRebind then schedules a pass that runs
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero until executeBindings clears it.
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
