/*
 * Builds the concrete binding for activity_reser_add and runs an empty bind cycle. mapBindings
 * fills a 16-slot array. Slots 0–4 are placed by binding tags: the root LinearLayout, the two
 * ConstraintLayout rows and two include roots. Slots 5–15 are placed through sViewsWithIds. The
 * private constructor passes these to the superclass, keeps the root and the two include bindings
 * in private fields, and ends with invalidateAll, so the cycle mirrors the other bindings.
 */
package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

public class ActivityReserAddBindingImpl extends ActivityReserAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.start_time maps to 7, so bindings[7] becomes the startTime field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mActionBar, 5);
        sViewsWithIds.put(R.id.appCompatTextView3, 6);
        sViewsWithIds.put(R.id.start_time, 7);
        sViewsWithIds.put(R.id.appCompatTextView4, 8);
        sViewsWithIds.put(R.id.repeat_tv, 9);
        sViewsWithIds.put(R.id.mArea, 10);
        sViewsWithIds.put(R.id.select_map_tv, 11);
        sViewsWithIds.put(R.id.mMap_ll, 12);
        sViewsWithIds.put(R.id.mMapName, 13);
        sViewsWithIds.put(R.id.mMapTime, 14);
        sViewsWithIds.put(R.id.mMap, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ReservationArrowBinding mboundView1;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ReservationArrowBinding mboundView2;

    public ActivityReserAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length, one more than the highest slot index, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityReserAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, mReservationTime comes
        // from slot 1 and mRepeat from slot 2, though mRepeat comes first in the list.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.ixsavo.module_base.view.ActionBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Only the tagged views have their binding marker cleared: these two rows and the root in
        // slot 0.
        this.mRepeat.setTag(null);
        this.mReservationTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 3 and 4 are the include roots. Each is wrapped in a ReservationArrowBinding only
        // when found; otherwise the field is null.
        this.mboundView1 = (bindings[3] != null) ? com.ixsavo.module_robot.databinding.ReservationArrowBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = (bindings[4] != null) ? com.ixsavo.module_robot.databinding.ReservationArrowBinding.bind((android.view.View) bindings[4]) : null;
        // Stores this binding on the root, then schedules the first executeBindings once all
        // fields are set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, replacing the all-ones initial value, then
     * requests a rebind outside the lock.
     */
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

    /**
     * There are no variables to store, but it still returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, because there is nothing to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
