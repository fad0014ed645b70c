/*
 * Holds typed references to the views with ids in the activity_robot_detail layout, nested
 * bindings for four included layouts, and two bindable variables: a RobotDetailsViewModel and a
 * RobotNewDetailsActivity.ProxyClick handler. Callers get an instance only through the static
 * inflate or bind methods. Those methods pass R.layout.activity_robot_detail to ViewDataBinding,
 * which returns the concrete subclass for this layout; that subclass fills every final field
 * through the protected constructor. setVm and setClick are abstract and left to that subclass,
 * while getVm and getClick read back whatever mVm and mClick hold.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.ixsavo.module_robot.R;
import com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity;
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityRobotDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView115;

  @NonNull
  public final AppCompatImageView appCompatImageView155;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView22;

  @NonNull
  public final AppCompatImageView appCompatImageView9;

  @NonNull
  public final AppCompatTextView appCompatTextView25;

  @NonNull
  public final AppCompatTextView appCompatTextView28;

  @NonNull
  public final Banner banner1;

  @NonNull
  public final ConstraintLayout bannerFragment;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested bindings for the bottom area, so their views are reached through these objects rather
   * than as direct fields here.
   */
  @NonNull
  public final BottomRobotDetailsBinding includeBottom;

  /**
   * Binding for the included empty-state layout; marked non-null, so the include is expected in
   * every configuration of the layout.
   */
  @NonNull
  public final IncludeRobotDetailsEmptyBinding includeEmpty;

  /**
   * Binding for the included head section; its own views are reached through this object.
   */
  @NonNull
  public final IncludeRobotDetailsHeadBinding includeHead;

  /**
   * Binding for the included wet-mop section; its views are reached through this object, not as
   * direct fields here.
   */
  @NonNull
  public final IncludeRobotDetailsWetMopBinding includeWetMop;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final AppCompatImageView mBackwashMop;

  @NonNull
  public final ConstraintLayout mBackwashMopLl;

  @NonNull
  public final AppCompatTextView mBackwashMopTv;

  @NonNull
  public final AppCompatImageView mBaseErroDelete;

  @NonNull
  public final AppCompatTextView mBaseErrorTv;

  @NonNull
  public final ConstraintLayout mBaseRobotErrorLl;

  @NonNull
  public final AppCompatTextView mBaseWatchDetailTv;

  @NonNull
  public final AppCompatImageView mBaseappCompatImageView9;

  @NonNull
  public final AppCompatImageView mErroDelete;

  @NonNull
  public final AppCompatTextView mErrorTv;

  @NonNull
  public final AppCompatImageView mFastMapLl;

  @NonNull
  public final AppCompatTextView mFastMapLlTv;

  @NonNull
  public final AppCompatTextView mGuideIndex;

  @NonNull
  public final ConstraintLayout mLoading;

  @NonNull
  public final ConstraintLayout mLoadingError;

  @NonNull
  public final AppCompatTextView mLoadingReset;

  @NonNull
  public final RelativeLayout mLoadingSuccess;

  @NonNull
  public final FrameLayout mMap;

  @NonNull
  public final AppCompatImageView mMapDialog;

  /**
   * Typed as a plain View because the layout gives this element no more specific widget type in
   * this binding.
   */
  @NonNull
  public final View mMapDialogRedDot;

  @NonNull
  public final AppCompatTextView mMapDialogTv;

  @NonNull
  public final ConstraintLayout mNewHaveMap;

  @NonNull
  public final AppCompatTextView mRecharge;

  @NonNull
  public final AppCompatImageView mRechargeIv;

  @NonNull
  public final ConstraintLayout mRechargeLl;

  @NonNull
  public final AppCompatImageView mRectangle;

  @NonNull
  public final AppCompatTextView mRectangleTv;

  @NonNull
  public final ConstraintLayout mRobotErrorLl;

  @NonNull
  public final AppCompatImageView mStartClean;

  @NonNull
  public final AppCompatImageView mSweepAfterDrag;

  @NonNull
  public final LinearLayout mSweepAfterDragContainer;

  @NonNull
  public final AppCompatTextView mSweepAfterDragTv;

  @NonNull
  public final AppCompatTextView mTimeTacticsTv;

  @NonNull
  public final ConstraintLayout mTimerCon;

  /**
   * Plain View like mMapDialogRedDot; only the base View API is available through this field.
   */
  @NonNull
  public final View mView;

  @NonNull
  public final AppCompatImageView mWatchDetailTv;

  @Bindable
  protected RobotDetailsViewModel mVm;

  /**
   * Click handler object passed to the layout's expressions; like mVm it stays null until its
   * setter is called.
   */
  @Bindable
  protected RobotNewDetailsActivity.ProxyClick mClick;

  /**
   * Called only by the concrete binding class with views already found in the inflated hierarchy.
   * _localFieldCount tells the base class how many observable fields it must track for change
   * listeners.
   */
  protected ActivityRobotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView115, AppCompatImageView appCompatImageView155,
      AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView22,
      AppCompatImageView appCompatImageView9, AppCompatTextView appCompatTextView25,
      AppCompatTextView appCompatTextView28, Banner banner1, ConstraintLayout bannerFragment,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout6,
      CoordinatorLayout coordinatorLayout, BottomRobotDetailsBinding includeBottom,
      IncludeRobotDetailsEmptyBinding includeEmpty, IncludeRobotDetailsHeadBinding includeHead,
      IncludeRobotDetailsWetMopBinding includeWetMop, LinearLayout linearLayout4,
      AppCompatImageView mBackwashMop, ConstraintLayout mBackwashMopLl,
      AppCompatTextView mBackwashMopTv, AppCompatImageView mBaseErroDelete,
      AppCompatTextView mBaseErrorTv, ConstraintLayout mBaseRobotErrorLl,
      AppCompatTextView mBaseWatchDetailTv, AppCompatImageView mBaseappCompatImageView9,
      AppCompatImageView mErroDelete, AppCompatTextView mErrorTv, AppCompatImageView mFastMapLl,
      AppCompatTextView mFastMapLlTv, AppCompatTextView mGuideIndex, ConstraintLayout mLoading,
      ConstraintLayout mLoadingError, AppCompatTextView mLoadingReset,
      RelativeLayout mLoadingSuccess, FrameLayout mMap, AppCompatImageView mMapDialog,
      View mMapDialogRedDot, AppCompatTextView mMapDialogTv, ConstraintLayout mNewHaveMap,
      AppCompatTextView mRecharge, AppCompatImageView mRechargeIv, ConstraintLayout mRechargeLl,
      AppCompatImageView mRectangle, AppCompatTextView mRectangleTv,
      ConstraintLayout mRobotErrorLl, AppCompatImageView mStartClean,
      AppCompatImageView mSweepAfterDrag, LinearLayout mSweepAfterDragContainer,
      AppCompatTextView mSweepAfterDragTv, AppCompatTextView mTimeTacticsTv,
      ConstraintLayout mTimerCon, View mView, AppCompatImageView mWatchDetailTv) {
    // The base constructor must run first; it records the root view and the binding component
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned exactly once here, which lets every field be final and non-null before
    // any binding pass reads it.
    this.appCompatImageView115 = appCompatImageView115;
    this.appCompatImageView155 = appCompatImageView155;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView22 = appCompatImageView22;
    this.appCompatImageView9 = appCompatImageView9;
    this.appCompatTextView25 = appCompatTextView25;
    this.appCompatTextView28 = appCompatTextView28;
    this.banner1 = banner1;
    this.bannerFragment = bannerFragment;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout6 = constraintLayout6;
    this.coordinatorLayout = coordinatorLayout;
    this.includeBottom = includeBottom;
    this.includeEmpty = includeEmpty;
    this.includeHead = includeHead;
    this.includeWetMop = includeWetMop;
    this.linearLayout4 = linearLayout4;
    this.mBackwashMop = mBackwashMop;
    this.mBackwashMopLl = mBackwashMopLl;
    this.mBackwashMopTv = mBackwashMopTv;
    this.mBaseErroDelete = mBaseErroDelete;
    this.mBaseErrorTv = mBaseErrorTv;
    this.mBaseRobotErrorLl = mBaseRobotErrorLl;
    this.mBaseWatchDetailTv = mBaseWatchDetailTv;
    this.mBaseappCompatImageView9 = mBaseappCompatImageView9;
    this.mErroDelete = mErroDelete;
    this.mErrorTv = mErrorTv;
    this.mFastMapLl = mFastMapLl;
    this.mFastMapLlTv = mFastMapLlTv;
    this.mGuideIndex = mGuideIndex;
    this.mLoading = mLoading;
    this.mLoadingError = mLoadingError;
    this.mLoadingReset = mLoadingReset;
    this.mLoadingSuccess = mLoadingSuccess;
    this.mMap = mMap;
    this.mMapDialog = mMapDialog;
    this.mMapDialogRedDot = mMapDialogRedDot;
    this.mMapDialogTv = mMapDialogTv;
    this.mNewHaveMap = mNewHaveMap;
    this.mRecharge = mRecharge;
    this.mRechargeIv = mRechargeIv;
    this.mRechargeLl = mRechargeLl;
    this.mRectangle = mRectangle;
    this.mRectangleTv = mRectangleTv;
    this.mRobotErrorLl = mRobotErrorLl;
    this.mStartClean = mStartClean;
    this.mSweepAfterDrag = mSweepAfterDrag;
    this.mSweepAfterDragContainer = mSweepAfterDragContainer;
    this.mSweepAfterDragTv = mSweepAfterDragTv;
    this.mTimeTacticsTv = mTimeTacticsTv;
    this.mTimerCon = mTimerCon;
    this.mView = mView;
    this.mWatchDetailTv = mWatchDetailTv;
  }

  /**
   * No body here; the concrete subclass decides how a new view model reaches mVm and the layout's
   * expressions.
   */
  public abstract void setVm(@Nullable RobotDetailsViewModel vm);

  @Nullable
  public RobotDetailsViewModel getVm() {
    // Returns null if setVm was never called or was last called with null, so callers must check
    // before use.
    return mVm;
  }

  /**
   * Abstract for the same reason as setVm; passing null leaves the layout's click expressions
   * without a handler.
   */
  public abstract void setClick(@Nullable RobotNewDetailsActivity.ProxyClick click);

  @Nullable
  public RobotNewDetailsActivity.ProxyClick getClick() {
    // Nullable for the same reason as getVm: it returns null until setClick supplies a handler.
    return mClick;
  }

  @NonNull
  public static ActivityRobotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRobotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters. The type argument gives the generic result its static type.
    return ViewDataBinding.<ActivityRobotDetailBinding>inflateInternal(inflater, R.layout.activity_robot_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRobotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form for when there is no parent: delegates with the default component and no
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRobotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false means no parent layout parameters are applied to
    // the new view tree.
    return ViewDataBinding.<ActivityRobotDetailBinding>inflateInternal(inflater, R.layout.activity_robot_detail, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_robot_detail, such as one set as content
   * elsewhere; it wraps that tree without inflating again.
   */
  public static ActivityRobotDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRobotDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type; the
    // layout id tells it which binding class to build for this view.
    return (ActivityRobotDetailBinding)bind(component, view, com.ixsavo.module_robot.R.layout.activity_robot_detail);
  }
}
