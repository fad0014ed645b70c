/*
 * Holds the ten views of the schedule-list layout as public final fields: two swipe lists, a
 * refresh container, the title bar, text and image views, a RelativeLayout and two plain Views.
 * ViewDataBinding inflates or binds by layout id and returns the binding it resolves for that id.
 * A concrete subclass fills each field once through the protected constructor.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/** Binding of the schedule list (activity_reservation): schedules, the invalid ones, and the empty states. */
public abstract class ActivityReservationBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView invalRecyclerView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final AppCompatTextView mInvalTv;

  /**
   * Also a plain View; cast before calling any widget-specific method.
   */
  @NonNull
  public final View mInvalView;

  @NonNull
  public final RelativeLayout mNoReservation;

  @NonNull
  public final AppCompatImageView mNoRobot;

  @NonNull
  public final AppCompatTextView mNoRobotTv;

  @NonNull
  public final SwipeRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Parameters are in alphabetical order by name. Two SwipeRecyclerViews, two AppCompatTextViews
   * and two plain Views share types, so a swapped pair compiles yet binds the wrong views.
   */
  protected ActivityReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView invalRecyclerView, View line, ActionBar mActionBar, AppCompatTextView mInvalTv,
      View mInvalView, RelativeLayout mNoReservation, AppCompatImageView mNoRobot,
      AppCompatTextView mNoRobotTv, SwipeRecyclerView mRecyclerView, SmartRefreshLayout mSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invalRecyclerView = invalRecyclerView;
    this.line = line;
    this.mActionBar = mActionBar;
    this.mInvalTv = mInvalTv;
    this.mInvalView = mInvalView;
    this.mNoReservation = mNoReservation;
    this.mNoRobot = mNoRobot;
    this.mNoRobotTv = mNoRobotTv;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  @NonNull
  public static ActivityReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    // The null selects the default binding component.
    return ViewDataBinding.<ActivityReservationBinding>inflateInternal(inflater, R.layout.activity_reservation, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no parent layout params until
    // it is added somewhere.
    return ViewDataBinding.<ActivityReservationBinding>inflateInternal(inflater, R.layout.activity_reservation, null, false, null);
  }

  public static ActivityReservationBinding bind(@NonNull View view) {
    // Resolves by layout id, so the view should be the root of activity_reservation. Unlike
    // inflate, the result is not marked @NonNull.
    return (ActivityReservationBinding) ViewDataBinding.bind(null, view, R.layout.activity_reservation);
  }
}
