/*
 * Builds the concrete binding for activity_reservation. mapBindings fills a 13-slot array. Slots
 * 0–2 are placed by binding tags: two LinearLayouts and an included no-data layout. Slots 3–12 are
 * placed through sViewsWithIds. The private constructor passes the id views to the superclass,
 * clears the tagged views' markers, wraps the include in IncludeNoDatasBinding, and calls
 * invalidateAll. executeBindings then just clears the flag.
 */
package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

public class ActivityReservationBindingImpl extends ActivityReservationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.invalRecyclerView maps to 12, and that SwipeRecyclerView is the first view
     * passed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mActionBar, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.mNoReservation, 5);
        sViewsWithIds.put(R.id.mNoRobot, 6);
        sViewsWithIds.put(R.id.mNoRobotTv, 7);
        sViewsWithIds.put(R.id.mSmartRefreshLayout, 8);
        sViewsWithIds.put(R.id.mRecyclerView, 9);
        sViewsWithIds.put(R.id.mInvalTv, 10);
        sViewsWithIds.put(R.id.mInvalView, 11);
        sViewsWithIds.put(R.id.invalRecyclerView, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.ixsavo.module_robot.databinding.IncludeNoDatasBinding mboundView11;

    public ActivityReservationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, covering slots 0–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityReservationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 12 comes first,
        // then slot 4, then slot 3.
        super(bindingComponent, root, 0
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[12]
            , (android.view.View) bindings[4]
            , (com.ixsavo.module_base.view.ActionBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            );
        // Slot 0 is the root and slot 1 is a tagged inner LinearLayout. Both are kept privately
        // only to clear their binding tags.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 is the no-data include root; when it is missing the field is null.
        this.mboundView11 = (bindings[2] != null) ? com.ixsavo.module_robot.databinding.IncludeNoDatasBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root, then schedules the first executeBindings once all
        // fields are set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requests a rebind outside the lock.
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
     * Only clears the flags, which makes hasPendingBindings return false.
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
