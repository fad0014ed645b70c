/*
 * Binds the views of one layout to fields for a robot screen, with no data variables. The public
 * constructor asks mapBindings to fill a 27-slot array. It uses sViewsWithIds for slots 11 to 26,
 * and the layout's tags for slots 0 to 10. The private constructor passes those slots to the
 * superclass fields and wraps slots 6 to 10 in ArrowBinding objects. After that, invalidateAll
 * marks one pending rebind, and executeBindings only clears it, because nothing is bound.
 */
package com.ixsavo.module_robot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

public class ActivityRobotThreeBindingImpl extends ActivityRobotThreeBinding {

    /**
     * Left null so mapBindings sees no included layouts, which is why slots 6 to 10 are wrapped in
     * ArrowBinding by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the bindings array. None of slots 0 to 10
        // appear here, so mapBindings has to find those views by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mActionBar, 11);
        sViewsWithIds.put(R.id.mDeviceName, 12);
        sViewsWithIds.put(R.id.mDeviceNameRlLin, 13);
        sViewsWithIds.put(R.id.appCompatTextView21, 14);
        sViewsWithIds.put(R.id.mMac, 15);
        sViewsWithIds.put(R.id.mUltrasonicLine, 16);
        sViewsWithIds.put(R.id.mUltrasonicRl, 17);
        sViewsWithIds.put(R.id.mUltrasonicTv, 18);
        sViewsWithIds.put(R.id.mUltrasonicSwitch, 19);
        sViewsWithIds.put(R.id.mChildlock, 20);
        sViewsWithIds.put(R.id.mChildlockSwitch, 21);
        sViewsWithIds.put(R.id.mLightSwitch, 22);
        sViewsWithIds.put(R.id.mSwitch, 23);
        sViewsWithIds.put(R.id.mTimeLl, 24);
        sViewsWithIds.put(R.id.startTimeTv, 25);
        sViewsWithIds.put(R.id.endTimeTv, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each of these is null when the matching slot comes back empty from mapBindings, so callers
     * must check before use.
     */
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView1;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView2;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView3;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView4;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView5;

    public ActivityRobotThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size, one more than the highest slot, 26. A new ID mapped above 26 would
        // need this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order must match the superclass constructor exactly, since each cast slot lands
     * in the field at the same position. The 0 means no observable fields are tracked.
     */
    private ActivityRobotThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (com.ixsavo.module_base.view.ActionBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            );
        // invalidateAll below overwrites this with 1, so the flag ends the constructor at 1.
        this.mDirtyFlags = -1L;

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag used by mapBindings to locate slot 0 leaves the view's tag free for
        // other code.
        this.mboundView0.setTag(null);

        // The null check avoids calling ArrowBinding.bind on a view the layout did not supply. For
        // example, an empty slot 6 leaves mboundView1 null instead of failing.
        this.mboundView1 = (bindings[6] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView2 = (bindings[7] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView3 = (bindings[8] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView4 = (bindings[9] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView5 = (bindings[10] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[10]) : null;

        // These five views were found through their tags, so the tags are cleared in the same way
        // as the root's.
        this.endTimeLl.setTag(null);
        this.mDeviceNameRl.setTag(null);
        this.mRobotDetail.setTag(null);
        this.mRobotLang.setTag(null);
        this.startTimeLl.setTag(null);
        // Links the root view to this binding, so later lookups from the root can return it.
        setRootTag(root);
        // Sets one dirty bit and schedules executeBindings, so hasPendingBindings is true until
        // the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the flag write consistent with hasPendingBindings and
        // executeBindings, which lock the same object.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so the value 1 set by invalidateAll returns true
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value, because the layout declares
        // no variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    // No observable fields are bound in this layout.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag: there are no expressions to evaluate, so after this pass
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0;
}
