/*
 * Holds the home tab's views, each found by id under a FrameLayout root when the binding is built.
 * inflate inflates detached, adds the root to parent on request and calls bind. bind casts the
 * root and runs the private constructor's lookups. None is null-checked, so a field whose id is
 * absent from the layout holds null.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View binding of the home tab (fragment_new_robot_home). */
public final class FragmentNewRobotHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ll;

  /**
   * mBindRobot, mRobotAdd and mRobotInto are declared as View, so cast before any widget-specific
   * call.
   */
  @NonNull
  public final View mBindRobot;

  @NonNull
  public final LinearLayout mHaveDataCon;

  @NonNull
  public final LinearLayout mIndicator;

  @NonNull
  public final LinearLayout mNotHaveCon;

  @NonNull
  public final View mRobotAdd;

  @NonNull
  public final View mRobotInto;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView mSwipeRecyclerView;

  /**
   * findViewById searches depth first from the root, including the root itself, and keeps the
   * first match for each id.
   */
  private FragmentNewRobotHomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.ll = rootView.findViewById(R.id.ll);
    this.mBindRobot = rootView.findViewById(R.id.mBindRobot);
    this.mHaveDataCon = rootView.findViewById(R.id.mHaveDataCon);
    this.mIndicator = rootView.findViewById(R.id.mIndicator);
    this.mNotHaveCon = rootView.findViewById(R.id.mNotHaveCon);
    this.mRobotAdd = rootView.findViewById(R.id.mRobotAdd);
    this.mRobotInto = rootView.findViewById(R.id.mRobotInto);
    this.mSmartRefreshLayout = rootView.findViewById(R.id.mSmartRefreshLayout);
    this.mSwipeRecyclerView = rootView.findViewById(R.id.mSwipeRecyclerView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRobotHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRobotHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent. Attaching is done by hand
    // next.
    View root = inflater.inflate(R.layout.fragment_new_robot_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRobotHomeBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException.
    return new FragmentNewRobotHomeBinding((FrameLayout) rootView);
  }
}
