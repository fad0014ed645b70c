/*
 * Puts the voice-packet layout's views into the fields of ActivityVoicePacketBinding, with no data
 * variables or expressions. The public constructor asks mapBindings for a 13-slot array. Slots 1
 * to 12 come from view IDs, and slot 0, the root, comes from its tag. The private constructor
 * passes the slots to the superclass in field order. A rebind is then requested, and
 * executeBindings only clears the dirty flag.
 */
package com.ixsavo.module_robot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

public class ActivityVoicePacketBindingImpl extends ActivityVoicePacketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout declares no included layouts for mapBindings to bind.
        sIncludes = null;
        // Each view ID maps to its slot in the bindings array. Slot 0 is absent, so the root is
        // found by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mActionBar, 1);
        sViewsWithIds.put(R.id.mVoiceTips, 2);
        sViewsWithIds.put(R.id.low, 3);
        sViewsWithIds.put(R.id.seekBar, 4);
        sViewsWithIds.put(R.id.high, 5);
        sViewsWithIds.put(R.id.mUseChinese, 6);
        sViewsWithIds.put(R.id.mEnglishLine, 7);
        sViewsWithIds.put(R.id.mRlEnglish, 8);
        sViewsWithIds.put(R.id.mUseEnglish, 9);
        sViewsWithIds.put(R.id.mKoreaLine, 10);
        sViewsWithIds.put(R.id.mRlKorea, 11);
        sViewsWithIds.put(R.id.mUseKorea, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVoicePacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one more than the highest slot, 12. A new ID mapped above 12 would
        // need this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityVoicePacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor, for example slot 5 goes to high
        // and slot 3 to low. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0

            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.ixsavo.module_base.view.ActionBar) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]

            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.SeekBar) bindings[4]
            );
        // invalidateAll below sets this to 1 before the constructor returns.
        this.mDirtyFlags = -1L;

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root slot, leaving the tag free.
        this.mboundView0.setTag(null);

        // Links the root view to this binding, so later lookups from the root can return it.
        setRootTag(root);
        // Schedules the first executeBindings pass. Until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending, and 1 is the only bit this class
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock used by invalidateAll and executeBindings, so it
            // never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable as accepted, but keeps nothing, because the layout declares no
        // variables.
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
        synchronized(this) {
            // Resetting to 0 is the only work here, so hasPendingBindings turns false after this
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0;
}
