/*
 * Builds the concrete binding for activity_more_setting and runs the dirty-flag cycle with nothing
 * to apply. The public constructor calls mapBindings to walk the root view once and fill a 35-slot
 * array. The private constructor casts those slots into the superclass fields, wraps each included
 * arrow root in an ArrowBinding, and clears the tags. It then calls invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings later only clears the flag, because no
 * variable or expression is bound here.
 */
package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_robot.R;

public class ActivityMoreSettingBindingImpl extends ActivityMoreSettingBinding {

    /**
     * sIncludes is null, so mapBindings gets no table of included layouts; the arrow includes are
     * wrapped with ArrowBinding.bind in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the R.id of each view that has no binding tag to its slot in the bindings array; tagged
     * views, slots 0–18 and 20–26 here, are placed by their tag. For example, R.id.unBind maps to
     * 34, so bindings[34] becomes the unBind field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 19 is the one arrow include exposed as a public field, cleanRecordArrow. The other
        // arrow includes stay in private fields.
        sViewsWithIds.put(R.id.clean_record_arrow, 19);
        sViewsWithIds.put(R.id.mActionBar, 27);
        sViewsWithIds.put(R.id.view4, 28);
        sViewsWithIds.put(R.id.linearLayout6, 29);
        sViewsWithIds.put(R.id.mRedPont, 30);
        sViewsWithIds.put(R.id.mOtaPoint, 31);
        sViewsWithIds.put(R.id.mWechatAppletLine, 32);
        sViewsWithIds.put(R.id.mOtaLine, 33);
        sViewsWithIds.put(R.id.unBind, 34);
    }
    // views
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView1;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView10;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView11;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView12;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView13;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView2;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView3;
    /**
     * The only private field that holds a plain view. In this class it is used only to clear its
     * tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView41;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView5;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView7;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView8;
    @Nullable
    private final com.ixsavo.module_robot.databinding.ArrowBinding mboundView9;

    /**
     * 35 is the array length, one more than the highest slot index, 34.
     */
    public ActivityMoreSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. A slot can be null when its view is not found, which is why the
     * arrow slots are checked before ArrowBinding.bind.
     */
    private ActivityMoreSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // consumables comes from slot 7, mMap from slot 1, mFindRobot from slot 12, and the root
        // mBgRound from slot 0.
        super(bindingComponent, root, 0
            , bindings[19] != null ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((View) bindings[19]): null
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[29]
            , (com.ixsavo.module_base.view.ActionBar) bindings[27]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[30]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[32]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.view.View) bindings[28]
            );
        // Clearing the tag removes the binding marker that mapBindings used to find each tagged
        // view. The id-only views in slots 19 and 27–34 are left untouched.
        this.consumables.setTag(null);
        this.mBaseStationtSetting.setTag(null);
        this.mBgRound.setTag(null);
        this.mCleanRecords.setTag(null);
        this.mFindRobot.setTag(null);
        this.mMap.setTag(null);
        this.mReservation.setTag(null);
        this.mRobotSetting.setTag(null);
        this.mSendEmail.setTag(null);
        this.mWechatApplet.setTag(null);
        // Each arrow include root that is present gets its own ArrowBinding; a missing one leaves
        // the field null instead of throwing.
        this.mboundView1 = (bindings[14] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView10 = (bindings[23] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView11 = (bindings[24] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[24]) : null;
        this.mboundView12 = (bindings[25] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[25]) : null;
        this.mboundView13 = (bindings[26] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[26]) : null;
        this.mboundView2 = (bindings[15] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView3 = (bindings[16] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (bindings[17] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView5 = (bindings[18] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[18]) : null;
        this.mboundView7 = (bindings[20] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[20]) : null;
        this.mboundView8 = (bindings[21] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[21]) : null;
        this.mboundView9 = (bindings[22] != null) ? com.ixsavo.module_robot.databinding.ArrowBinding.bind((android.view.View) bindings[22]) : null;
        this.ota.setTag(null);
        this.remoteControl.setTag(null);
        this.share.setTag(null);
        // Stores this binding on the root view, so a later bind on that root returns this
        // instance.
        setRootTag(root);
        // Runs last, after every field is set, because it schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * The field starts with all bits set; this overwrites it with the single bit 0x1 under the
     * same lock that hasPendingBindings and executeBindings take. requestRebind is called after
     * the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The answer comes only from the flags: true from construction until executeBindings resets
     * them.
     */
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
     * The layout declares no variables, so nothing is stored, yet the method returns true for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The local field count is 0, so nothing is observed and no change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so it only resets the flags; after this,
     * hasPendingBindings returns false.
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
