package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

/**
 * Abstract binding for R.layout.activity_reser_add. Each public field holds one view from that
 * layout and is assigned only in the constructor.
 */
public abstract class ActivityReserAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final RelativeLayout mArea;

  @NonNull
  public final FrameLayout mMap;

  @NonNull
  public final ConstraintLayout mMapLl;

  @NonNull
  public final AppCompatTextView mMapName;

  @NonNull
  public final AppCompatTextView mMapTime;

  @NonNull
  public final ConstraintLayout mRepeat;

  @NonNull
  public final ConstraintLayout mReservationTime;

  @NonNull
  public final AppCompatTextView repeatTv;

  @NonNull
  public final AppCompatTextView selectMapTv;

  @NonNull
  public final AppCompatTextView startTime;

  /**
   * Arguments are positional, so a subclass must pass the views in this exact order or they end up
   * in the wrong fields.
   */
  protected ActivityReserAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4,
      ActionBar mActionBar, RelativeLayout mArea, FrameLayout mMap, ConstraintLayout mMapLl,
      AppCompatTextView mMapName, AppCompatTextView mMapTime, ConstraintLayout mRepeat,
      ConstraintLayout mReservationTime, AppCompatTextView repeatTv, AppCompatTextView selectMapTv,
      AppCompatTextView startTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView3 = appCompatTextView3;
    this.appCompatTextView4 = appCompatTextView4;
    this.mActionBar = mActionBar;
    this.mArea = mArea;
    this.mMap = mMap;
    this.mMapLl = mMapLl;
    this.mMapName = mMapName;
    this.mMapTime = mMapTime;
    this.mRepeat = mRepeat;
    this.mReservationTime = mReservationTime;
    this.repeatTv = repeatTv;
    this.selectMapTv = selectMapTv;
    this.startTime = startTime;
  }

  @NonNull
  public static ActivityReserAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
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
  public static ActivityReserAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view is not added to
    // it.
    return ViewDataBinding.<ActivityReserAddBinding>inflateInternal(inflater, R.layout.activity_reser_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReserAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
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
  public static ActivityReserAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the inflated view is never attached.
    return ViewDataBinding.<ActivityReserAddBinding>inflateInternal(inflater, R.layout.activity_reser_add, null, false, component);
  }

  public static ActivityReserAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityReserAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_reser_add layout; the result is cast to
    // this type.
    return (ActivityReserAddBinding)bind(component, view, R.layout.activity_reser_add);
  }
}
