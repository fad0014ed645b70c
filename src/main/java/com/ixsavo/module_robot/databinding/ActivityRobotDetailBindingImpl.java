/*
 * Binds the robot detail screen's layout to a RobotDetailsViewModel and a
 * RobotNewDetailsActivity.ProxyClick handler. The constructor maps the inflated view tree into a
 * 54-slot array and hands the slots to the superclass. It also creates seven click callbacks, and
 * each one routes back into _internalCallbackOnClick with its own source id. Setters and
 * observable-field changes OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, clears them and updates only the views each bit covers. Two text views are
 * two-way: edits flow to the model through the inverse listeners, and model changes flow back
 * through onFieldChange and executeBindings.
 */
package com.ixsavo.module_robot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixsavo.module_robot.BR;
import com.ixsavo.module_robot.R;

/**
 * Implements the callback Listener interface so that each OnClickListener built in the constructor
 * can call _internalCallbackOnClick with the fixed source id it was created with.
 */
public class ActivityRobotDetailBindingImpl extends ActivityRobotDetailBinding implements com.ixsavo.module_robot.generated.callback.OnClickListener.Listener {

    /**
     * No included-layout table is used; the four included layouts are instead bound directly from
     * their mapped slots inside the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 12 through 53 of the bindings array, and mapBindings
        // places these views by id. Slots 0 to 11 hold the root (slot 0) and the views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 15 are the included layouts; the constructor wraps each of them in its own
        // binding class rather than passing the bare view.
        sViewsWithIds.put(R.id.include_empty, 12);
        sViewsWithIds.put(R.id.include_wet_mop, 13);
        sViewsWithIds.put(R.id.include_head, 14);
        sViewsWithIds.put(R.id.include_bottom, 15);
        sViewsWithIds.put(R.id.mView, 16);
        sViewsWithIds.put(R.id.mMap, 17);
        sViewsWithIds.put(R.id.mNewHaveMap, 18);
        sViewsWithIds.put(R.id.appCompatImageView2, 19);
        sViewsWithIds.put(R.id.appCompatTextView25, 20);
        sViewsWithIds.put(R.id.constraintLayout2, 21);
        sViewsWithIds.put(R.id.mRobotErrorLl, 22);
        sViewsWithIds.put(R.id.mErroDelete, 23);
        sViewsWithIds.put(R.id.appCompatImageView9, 24);
        sViewsWithIds.put(R.id.mErrorTv, 25);
        sViewsWithIds.put(R.id.mBaseRobotErrorLl, 26);
        sViewsWithIds.put(R.id.mBaseErroDelete, 27);
        sViewsWithIds.put(R.id.mBaseappCompatImageView9, 28);
        sViewsWithIds.put(R.id.mBaseErrorTv, 29);
        sViewsWithIds.put(R.id.appCompatImageView22, 30);
        sViewsWithIds.put(R.id.mTimeTacticsTv, 31);
        sViewsWithIds.put(R.id.linearLayout4, 32);
        sViewsWithIds.put(R.id.mSweepAfterDragContainer, 33);
        sViewsWithIds.put(R.id.mSweepAfterDrag, 34);
        sViewsWithIds.put(R.id.mSweepAfterDragTv, 35);
        sViewsWithIds.put(R.id.mFastMapLl, 36);
        sViewsWithIds.put(R.id.mFastMapLlTv, 37);
        sViewsWithIds.put(R.id.mRectangleTv, 38);
        sViewsWithIds.put(R.id.mMapDialogRedDot, 39);
        sViewsWithIds.put(R.id.mMapDialogTv, 40);
        sViewsWithIds.put(R.id.constraintLayout6, 41);
        sViewsWithIds.put(R.id.mRechargeIv, 42);
        sViewsWithIds.put(R.id.mStartClean, 43);
        sViewsWithIds.put(R.id.mBackwashMop, 44);
        sViewsWithIds.put(R.id.bannerFragment, 45);
        sViewsWithIds.put(R.id.banner1, 46);
        sViewsWithIds.put(R.id.mGuideIndex, 47);
        sViewsWithIds.put(R.id.mLoading, 48);
        sViewsWithIds.put(R.id.appCompatImageView155, 49);
        sViewsWithIds.put(R.id.mLoadingError, 50);
        sViewsWithIds.put(R.id.appCompatImageView115, 51);
        sViewsWithIds.put(R.id.appCompatTextView28, 52);
        sViewsWithIds.put(R.id.mLoadingReset, 53);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback field is created once in the constructor with a fixed source id, from
     * mCallback7 as id 1 up to mCallback13 as id 7. It is attached to its view only during a full
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // listeners
    private InverseBindingListener mBackwashMopTvandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever the text watcher installed in executeBindings sees mBackwashMopTv change,
        // and copies the view's current text into vm.mBackwashMopTv.
        @Override
        public void onChange() {
            // Inverse of vm.mBackwashMopTv.get()
            //         is vm.mBackwashMopTv.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mBackwashMopTv);
            // localize variables for thread safety
            // vm.mBackwashMopTv != null
            boolean vmMBackwashMopTvJavaLangObjectNull = false;
            // vm
            com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel vm = mVm;
            // vm.mBackwashMopTv
            com.ixsavo.module_base.callback.databind.StringObservableField vmMBackwashMopTv = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            // mVm was copied into a local above so that a concurrent setVm cannot swap it between
            // this check and its use. With no view model, or no field on it, the edit is simply
            // not stored.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMBackwashMopTv = vm.getMBackwashMopTv();

                vmMBackwashMopTvJavaLangObjectNull = (vmMBackwashMopTv) != (null);
                if (vmMBackwashMopTvJavaLangObjectNull) {




                    // Setting the field notifies its observers, which reaches onFieldChange as
                    // flag 0x1, and the next pass writes the same text back.
                    // TextViewBindingAdapter.setText leaves a view alone when its text already
                    // matches, so this round trip does not repeat.
                    vmMBackwashMopTv.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the backwash listener, but it reads the mRecharge view and writes into
     * vm.mRecharge.
     */
    private InverseBindingListener mRechargeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mRecharge.get()
            //         is vm.mRecharge.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mRecharge);
            // localize variables for thread safety
            // vm.mRecharge != null
            boolean vmMRechargeJavaLangObjectNull = false;
            // vm.mRecharge
            com.ixsavo.module_base.callback.databind.StringObservableField vmMRecharge = null;
            // vm
            com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            // As above, the edit is dropped when there is no view model or vm.getMRecharge()
            // returns null.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMRecharge = vm.getMRecharge();

                vmMRechargeJavaLangObjectNull = (vmMRecharge) != (null);
                if (vmMRechargeJavaLangObjectNull) {




                    vmMRecharge.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry point: mapBindings walks the root and fills a 54-slot array, which is 12 tagged
     * slots plus the 42 id-mapped slots 12 to 53. The constructor then delegates to the private
     * constructor with that array.
     */
    public ActivityRobotDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivityRobotDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the superclass is the number of observable slots this binding can
        // register, matching the local ids 0 and 1 used by updateRegistration and onFieldChange.
        // An included layout whose slot is null is passed as null instead of being bound.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (com.youth.banner.Banner) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (bindings[15] != null) ? com.ixsavo.module_robot.databinding.BottomRobotDetailsBinding.bind((android.view.View) bindings[15]) : null
            , (bindings[12] != null) ? com.ixsavo.module_robot.databinding.IncludeRobotDetailsEmptyBinding.bind((android.view.View) bindings[12]) : null
            , (bindings[14] != null) ? com.ixsavo.module_robot.databinding.IncludeRobotDetailsHeadBinding.bind((android.view.View) bindings[14]) : null
            , (bindings[13] != null) ? com.ixsavo.module_robot.databinding.IncludeRobotDetailsWetMopBinding.bind((android.view.View) bindings[13]) : null
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The tags on the expression-bearing views are cleared once mapBindings has read them, so
        // those views carry no leftover marker.
        this.coordinatorLayout.setTag(null);
        this.mBackwashMopLl.setTag(null);
        this.mBackwashMopTv.setTag(null);
        this.mBaseWatchDetailTv.setTag(null);
        this.mLoadingSuccess.setTag(null);
        this.mMapDialog.setTag(null);
        this.mRecharge.setTag(null);
        this.mRechargeLl.setTag(null);
        this.mRectangle.setTag(null);
        this.mTimerCon.setTag(null);
        this.mWatchDetailTv.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout; this class only keeps a reference to it
        // and clears its tag like the others.
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // setRootTag marks the root with this binding instance, so that later lookups of the
        // binding for that root view can find it.
        setRootTag(root);
        // listeners
        mCallback11 = new com.ixsavo.module_robot.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.ixsavo.module_robot.generated.callback.OnClickListener(this, 6);
        mCallback9 = new com.ixsavo.module_robot.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.ixsavo.module_robot.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.ixsavo.module_robot.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.ixsavo.module_robot.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.ixsavo.module_robot.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs only after every callback exists, because the first binding pass
        // attaches these callbacks to their views and must not see a null one.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with flag 0x10 alone. Both text masks, 0x15 and 0x16, contain
     * 0x10, so the next executeBindings still re-reads both fields and also reattaches the click
     * listeners and text watchers. The all-ones starting value of mDirtyFlags lasts only until the
     * constructor calls this method.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR variable id to its typed setter. Any other id returns false, which tells the
     * caller this layout has no such variable; a value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x4, which is in both text masks, so the next pass re-reads both fields from the
     * new view model and moves the observable registrations onto them. A null Vm clears both texts
     * and both registrations.
     */
    @Override
    public void setVm(@Nullable com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding itself that vm changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Flag 0x8 falls outside every mask executeBindings tests (0x17, 0x15, 0x16 and 0x10), so a
     * new click handler causes no view updates. The click callbacks read mClick only when a click
     * happens, so they still use the new handler.
     */
    @Override
    public void setClick(@Nullable com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration: 0 for vm.mBackwashMopTv and 1 for vm.mRecharge. Returning true tells the
     * base class that a rebind is needed; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMBackwashMopTv((com.ixsavo.module_base.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmMRecharge((com.ixsavo.module_base.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets flag 0x1. A change reported under any other
     * property id is ignored and returns false, so it triggers no rebind.
     */
    private boolean onChangeVmMBackwashMopTv(com.ixsavo.module_base.callback.databind.StringObservableField VmMBackwashMopTv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the backwash case, except it sets flag 0x2, which appears only in the recharge mask
     * 0x16.
     */
    private boolean onChangeVmMRecharge(com.ixsavo.module_base.callback.databind.StringObservableField VmMRecharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes. The flags are copied and zeroed under the lock, so a change that
     * arrives while this method runs sets fresh bits and gets its own later pass instead of being
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once into a local, so the whole pass uses one view model even if setVm runs
        // at the same time.
        com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel vm = mVm;
        java.lang.String vmMBackwashMopTvGet = null;
        java.lang.String vmMRechargeGet = null;
        com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick click = mClick;
        com.ixsavo.module_base.callback.databind.StringObservableField vmMBackwashMopTv = null;
        com.ixsavo.module_base.callback.databind.StringObservableField vmMRecharge = null;

        // 0x17 combines flags 0x1, 0x2, 0x4 and 0x10, which are all the bits that need a model
        // read. A pass caused only by setClick (0x8) skips every read.
        if ((dirtyFlags & 0x17L) != 0) {


            // Mask 0x15 means the backwash field changed (0x1), a new vm was set (0x4) or a full
            // rebind is due (0x10). For example, setVm alone leaves 0x4, and 0x4 & 0x15 = 0x4, so
            // this branch runs. A change to vm.mRecharge alone leaves 0x2, and 0x2 & 0x15 = 0, so
            // the branch is skipped.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.mBackwashMopTv
                        vmMBackwashMopTv = vm.getMBackwashMopTv();
                    }
                    // Registration happens even when the field is null; slot 0 then stops
                    // observing the previous field, so a field from an old view model can no
                    // longer mark this binding dirty.
                    updateRegistration(0, vmMBackwashMopTv);


                    if (vmMBackwashMopTv != null) {
                        // read vm.mBackwashMopTv.get()
                        vmMBackwashMopTvGet = vmMBackwashMopTv.get();
                    }
            }
            // Mask 0x16 means the recharge field changed (0x2), a new vm was set (0x4) or a full
            // rebind is due (0x10). A backwash-only change (0x1) gives 0x1 & 0x16 = 0 and skips
            // this branch.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.mRecharge
                        vmMRecharge = vm.getMRecharge();
                    }
                    // Slot 1 is re-registered on every pass through this branch, including with
                    // null, just as slot 0 is for the backwash field.
                    updateRegistration(1, vmMRecharge);


                    if (vmMRecharge != null) {
                        // read vm.mRecharge.get()
                        vmMRechargeGet = vmMRecharge.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Click listeners and text watchers are attached only during a full rebind (flag
            // 0x10). The callbacks and inverse listeners are fixed objects, so later passes never
            // need to replace them.
            this.mBackwashMopLl.setOnClickListener(mCallback13);
            // Only the inverse listener is given, and the before, on and after hooks are null, so
            // the watcher just reports each text change to mBackwashMopTvandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mBackwashMopTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)mBackwashMopTvandroidTextAttrChanged);
            this.mBaseWatchDetailTv.setOnClickListener(mCallback8);
            this.mMapDialog.setOnClickListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mRecharge, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)mRechargeandroidTextAttrChanged);
            this.mRechargeLl.setOnClickListener(mCallback12);
            this.mRectangle.setOnClickListener(mCallback10);
            this.mTimerCon.setOnClickListener(mCallback9);
            this.mWatchDetailTv.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // When vm or its field is null, the string here is still null, which clears the view's
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBackwashMopTv, vmMBackwashMopTvGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRecharge, vmMRechargeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id fixed in the constructor: 1 mWatchDetailTv, 2
        // mBaseWatchDetailTv, 3 mTimerCon, 4 mRectangle, 5 mMapDialog, 6 mRechargeLl, 7
        // mBackwashMopLl. Any other id does nothing.
        switch(sourceId) {
            // Each case reads mClick into a local when the click happens and skips the call if no
            // handler is set. Clicks before setClick, or after setClick(null), are therefore
            // ignored.
            case 1: {
                // localize variables for thread safety
                // click
                com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.mWatchDetailTvClick()
                    click.mWatchDetailTvClick();
                }
                break;
            }
            // mBaseWatchDetailTv goes to mDetailTvClick, a different handler method from the one
            // mWatchDetailTv uses in case 1.
            case 2: {
                // localize variables for thread safety
                // click
                com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.mDetailTvClick()
                    click.mDetailTvClick();
                }
                break;
            }
            // mTimerCon clicks call timerCons on the current handler.
            case 3: {
                // localize variables for thread safety
                // click
                com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.timerCons()
                    click.timerCons();
                }
                break;
            }
            // mRectangle clicks call rectanleAddClick on the current handler.
            case 4: {
                // localize variables for thread safety
                // click
                com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.rectanleAddClick()
                    click.rectanleAddClick();
                }
                break;
            }
            // mMapDialog clicks call mapDialogClick on the current handler.
            case 5: {
                // localize variables for thread safety
                // click
                com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.mapDialogClick()
                    click.mapDialogClick();
                }
                break;
            }
            // Clicks on the mRechargeLl container, not on the mRecharge text view inside it, call
            // rechargeClick.
            case 6: {
                // localize variables for thread safety
                // click
                com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.rechargeClick()
                    click.rechargeClick();
                }
                break;
            }
            // Clicks on the mBackwashMopLl container call backwashMopClick; the two-way
            // mBackwashMopTv view has no click listener of its own.
            case 7: {
                // localize variables for thread safety
                // click
                com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.backwashMopClick()
                    click.backwashMopClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mBackwashMopTv
        flag 1 (0x2L): vm.mRecharge
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
