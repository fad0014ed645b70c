/*
 * Declares typed view references for the activity_robot_three layout, along with static factories
 * that inflate or bind that layout. A concrete subclass passes every view into the protected
 * constructor, which stores them in public final fields and does nothing else. Each inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_robot_three. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

public abstract class ActivityRobotThreeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView21;

  @NonNull
  public final RelativeLayout endTimeLl;

  @NonNull
  public final AppCompatTextView endTimeTv;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final RelativeLayout mChildlock;

  @NonNull
  public final ImageView mChildlockSwitch;

  @NonNull
  public final TextView mDeviceName;

  @NonNull
  public final RelativeLayout mDeviceNameRl;

  @NonNull
  public final View mDeviceNameRlLin;

  @NonNull
  public final AppCompatImageView mLightSwitch;

  @NonNull
  public final AppCompatTextView mMac;

  @NonNull
  public final ConstraintLayout mRobotDetail;

  @NonNull
  public final RelativeLayout mRobotLang;

  @NonNull
  public final AppCompatImageView mSwitch;

  @NonNull
  public final LinearLayout mTimeLl;

  @NonNull
  public final View mUltrasonicLine;

  @NonNull
  public final RelativeLayout mUltrasonicRl;

  @NonNull
  public final AppCompatImageView mUltrasonicSwitch;

  @NonNull
  public final AppCompatTextView mUltrasonicTv;

  @NonNull
  public final RelativeLayout startTimeLl;

  @NonNull
  public final AppCompatTextView startTimeTv;

  /**
   * Stores the views exactly as given, without checking any of them for null.
   */
  protected ActivityRobotThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView21, RelativeLayout endTimeLl, AppCompatTextView endTimeTv,
      ActionBar mActionBar, RelativeLayout mChildlock, ImageView mChildlockSwitch, TextView mDeviceName,
      RelativeLayout mDeviceNameRl, View mDeviceNameRlLin, AppCompatImageView mLightSwitch,
      AppCompatTextView mMac, ConstraintLayout mRobotDetail, RelativeLayout mRobotLang,
      AppCompatImageView mSwitch, LinearLayout mTimeLl, View mUltrasonicLine, RelativeLayout mUltrasonicRl,
      AppCompatImageView mUltrasonicSwitch, AppCompatTextView mUltrasonicTv, RelativeLayout startTimeLl,
      AppCompatTextView startTimeTv) {
    // _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView21 = appCompatTextView21;
    this.endTimeLl = endTimeLl;
    this.endTimeTv = endTimeTv;
    this.mActionBar = mActionBar;
    this.mChildlock = mChildlock;
    this.mChildlockSwitch = mChildlockSwitch;
    this.mDeviceName = mDeviceName;
    this.mDeviceNameRl = mDeviceNameRl;
    this.mDeviceNameRlLin = mDeviceNameRlLin;
    this.mLightSwitch = mLightSwitch;
    this.mMac = mMac;
    this.mRobotDetail = mRobotDetail;
    this.mRobotLang = mRobotLang;
    this.mSwitch = mSwitch;
    this.mTimeLl = mTimeLl;
    this.mUltrasonicLine = mUltrasonicLine;
    this.mUltrasonicRl = mUltrasonicRl;
    this.mUltrasonicSwitch = mUltrasonicSwitch;
    this.mUltrasonicTv = mUltrasonicTv;
    this.startTimeLl = startTimeLl;
    this.startTimeTv = startTimeTv;
  }

  @NonNull
  public static ActivityRobotThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the inflated root to parent. A non-null parent also supplies layout
    // params for the root even when it is not attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRobotThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component object is handed to inflateInternal, which passes it on to the binding it
    // creates.
    return ViewDataBinding.<ActivityRobotThreeBinding>inflateInternal(inflater, R.layout.activity_robot_three, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRobotThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not applied until the view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRobotThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a component passed in by the caller.
    return ViewDataBinding.<ActivityRobotThreeBinding>inflateInternal(inflater, R.layout.activity_robot_three, null, false, component);
  }

  /**
   * Wraps an already inflated view tree; view is expected to be the root of an
   * activity_robot_three layout.
   */
  public static ActivityRobotThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRobotThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for this view, and the
    // result is cast to this type.
    return (ActivityRobotThreeBinding)bind(component, view, R.layout.activity_robot_three);
  }
}
