/*
 * Gives this screen typed access to its title bar and list. bind finds both by id under the root
 * and passes them, with the root cast to LinearLayout, to the private constructor.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

/** View binding of the firmware list (activity_robot_updata). */
public final class ActivityRobotUpdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  private ActivityRobotUpdataBinding(@NonNull LinearLayout rootView, @NonNull ActionBar mActionBar,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mActionBar = mActionBar;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    // The only inflate overload: with no parent, the root comes back unattached and without parent
    // layout params.
    return bind(inflater.inflate(R.layout.activity_robot_updata, null, false));
  }

  @NonNull
  public static ActivityRobotUpdataBinding bind(@NonNull View rootView) {
    // Lookups go straight into the fields without a null check. A root that is not a LinearLayout
    // throws ClassCastException.
    return new ActivityRobotUpdataBinding((LinearLayout) rootView, rootView.findViewById(R.id.mActionBar),
        rootView.findViewById(R.id.mRecyclerView));
  }
}
