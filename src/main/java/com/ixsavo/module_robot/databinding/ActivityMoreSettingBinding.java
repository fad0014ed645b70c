/*
 * Gives typed access to the views of the activity_more_setting layout, so callers use fields
 * instead of findViewById. Each view with an id gets one final field, which a subclass fills once
 * through the protected constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_more_setting, and every bind overload
 * ends in ViewDataBinding.bind. The short forms only add DataBindingUtil.getDefaultComponent(),
 * and the returned object is the concrete subclass typed as this class.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

public abstract class ActivityMoreSettingBinding extends ViewDataBinding {
  /**
   * This field is a nested ArrowBinding for an included arrow layout, not a view, so the arrow's
   * own views are reached through its fields.
   */
  @NonNull
  public final ArrowBinding cleanRecordArrow;

  @NonNull
  public final RelativeLayout consumables;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * The type is the module's own ActionBar view class, so this field is cast to that type rather
   * than to a platform widget.
   */
  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final RelativeLayout mBaseStationtSetting;

  @NonNull
  public final LinearLayout mBgRound;

  @NonNull
  public final RelativeLayout mCleanRecords;

  @NonNull
  public final RelativeLayout mFindRobot;

  @NonNull
  public final RelativeLayout mMap;

  @NonNull
  public final View mOtaLine;

  @NonNull
  public final View mOtaPoint;

  @NonNull
  public final View mRedPont;

  @NonNull
  public final RelativeLayout mReservation;

  @NonNull
  public final RelativeLayout mRobotSetting;

  @NonNull
  public final RelativeLayout mSendEmail;

  @NonNull
  public final RelativeLayout mWechatApplet;

  @NonNull
  public final View mWechatAppletLine;

  @NonNull
  public final RelativeLayout ota;

  @NonNull
  public final RelativeLayout remoteControl;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final AppCompatTextView unBind;

  @NonNull
  public final View view4;

  /**
   * Stores each view that the subclass has already found and does nothing else. Many parameters
   * share a type, such as the RelativeLayouts, so the subclass's super call must match this order
   * slot by slot. A swap would still compile but would wire the wrong view to a field.
   */
  protected ActivityMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArrowBinding cleanRecordArrow, RelativeLayout consumables, LinearLayout linearLayout6,
      ActionBar mActionBar, RelativeLayout mBaseStationtSetting, LinearLayout mBgRound,
      RelativeLayout mCleanRecords, RelativeLayout mFindRobot, RelativeLayout mMap, View mOtaLine,
      View mOtaPoint, View mRedPont, RelativeLayout mReservation, RelativeLayout mRobotSetting,
      RelativeLayout mSendEmail, RelativeLayout mWechatApplet, View mWechatAppletLine,
      RelativeLayout ota, RelativeLayout remoteControl, RelativeLayout share,
      AppCompatTextView unBind, View view4) {
    // _localFieldCount is how many observable fields the base class tracks for change callbacks;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanRecordArrow = cleanRecordArrow;
    this.consumables = consumables;
    this.linearLayout6 = linearLayout6;
    this.mActionBar = mActionBar;
    this.mBaseStationtSetting = mBaseStationtSetting;
    this.mBgRound = mBgRound;
    this.mCleanRecords = mCleanRecords;
    this.mFindRobot = mFindRobot;
    this.mMap = mMap;
    this.mOtaLine = mOtaLine;
    this.mOtaPoint = mOtaPoint;
    this.mRedPont = mRedPont;
    this.mReservation = mReservation;
    this.mRobotSetting = mRobotSetting;
    this.mSendEmail = mSendEmail;
    this.mWechatApplet = mWechatApplet;
    this.mWechatAppletLine = mWechatAppletLine;
    this.ota = ota;
    this.remoteControl = remoteControl;
    this.share = share;
    this.unBind = unBind;
    this.view4 = view4;
  }

  /**
   * Inflates with a parent. When attachToRoot is true the new tree is added to root; when it is
   * false, root only supplies layout params for the new root view.
   */
  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing getDefaultComponent() keeps any globally set DataBindingComponent in effect for this
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which builds the concrete binding for this
    // layout id; the type argument fixes the return type.
    return ViewDataBinding.<ActivityMoreSettingBinding>inflateInternal(inflater, R.layout.activity_more_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent this goes to the overload below, which inflates with a null root and
    // attachToRoot false. The caller must then attach the returned root view itself, for example
    // with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreSettingBinding>inflateInternal(inflater, R.layout.activity_more_setting, null, false, component);
  }

  /**
   * Binds a tree that is already inflated, whose root must be the root of activity_more_setting.
   */
  public static ActivityMoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMoreSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a binding already stored on the root if there is one, otherwise
    // it builds one. Its result is the base type, hence the cast.
    return (ActivityMoreSettingBinding)bind(component, view, R.layout.activity_more_setting);
  }
}
