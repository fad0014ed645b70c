/*
 * Turns the robot detail header layout into a set of typed view fields, so callers look each view
 * up once. bind searches the given root for the header's eleven child views by id, in a fixed
 * order. The first id it cannot find stops the search and raises an exception that names that id.
 * When every view is found, the views go to the private constructor together with the root, which
 * is cast to ConstraintLayout. getRoot hands that same root back.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixsavo.module_robot.R;

/** Binding of include_robot_details_head: the detail screen header (name, link state, status, battery, time, area). */
public final class IncludeRobotDetailsHeadBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout because bind casts the view it is given, so a root of any other
   * type fails with a ClassCastException before any binding exists.
   */
  private final ConstraintLayout rootView;
  public final AppCompatTextView mTitle;
  public final AppCompatImageView mBack;
  public final AppCompatImageView mMore;
  /**
   * Typed as a plain View, so this id may sit on any kind of view in the layout.
   */
  public final View mRedPont;
  public final AppCompatTextView mConnectStateTv;
  /**
   * This is a nested ConstraintLayout inside the header and is distinct from rootView.
   */
  public final ConstraintLayout mStatus;
  public final AppCompatTextView mStatusRobot;
  public final AppCompatTextView mCleanStyleTv;
  public final AppCompatTextView mPowerTv;
  public final AppCompatTextView mTimeTv;
  public final AppCompatTextView mAreaTv;

  private IncludeRobotDetailsHeadBinding(ConstraintLayout rootView, AppCompatTextView mTitle, AppCompatImageView mBack, AppCompatImageView mMore, View mRedPont, AppCompatTextView mConnectStateTv, ConstraintLayout mStatus, AppCompatTextView mStatusRobot, AppCompatTextView mCleanStyleTv, AppCompatTextView mPowerTv, AppCompatTextView mTimeTv, AppCompatTextView mAreaTv) {
    this.rootView = rootView;
    this.mTitle = mTitle;
    this.mBack = mBack;
    this.mMore = mMore;
    this.mRedPont = mRedPont;
    this.mConnectStateTv = mConnectStateTv;
    this.mStatus = mStatus;
    this.mStatusRobot = mStatusRobot;
    this.mCleanStyleTv = mCleanStyleTv;
    this.mPowerTv = mPowerTv;
    this.mTimeTv = mTimeTv;
    this.mAreaTv = mAreaTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRobotDetailsHeadBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched. If the search stops, id still
    // holds the one that was missing, and the throw below reports it.
    int id;
    // A break from this labeled block skips the return and lands on the throw. The single error
    // path therefore serves every lookup.
    missingId: {
      id = R.id.mTitle;
      AppCompatTextView mTitle = rootView.findViewById(id);
      if (mTitle == null) break missingId;
      id = R.id.mBack;
      AppCompatImageView mBack = rootView.findViewById(id);
      if (mBack == null) break missingId;
      id = R.id.mMore;
      AppCompatImageView mMore = rootView.findViewById(id);
      if (mMore == null) break missingId;
      id = R.id.mRedPont;
      View mRedPont = rootView.findViewById(id);
      if (mRedPont == null) break missingId;
      id = R.id.mConnectStateTv;
      AppCompatTextView mConnectStateTv = rootView.findViewById(id);
      if (mConnectStateTv == null) break missingId;
      id = R.id.mStatus;
      ConstraintLayout mStatus = rootView.findViewById(id);
      if (mStatus == null) break missingId;
      id = R.id.mStatusRobot;
      AppCompatTextView mStatusRobot = rootView.findViewById(id);
      if (mStatusRobot == null) break missingId;
      id = R.id.mCleanStyleTv;
      AppCompatTextView mCleanStyleTv = rootView.findViewById(id);
      if (mCleanStyleTv == null) break missingId;
      id = R.id.mPowerTv;
      AppCompatTextView mPowerTv = rootView.findViewById(id);
      if (mPowerTv == null) break missingId;
      id = R.id.mTimeTv;
      AppCompatTextView mTimeTv = rootView.findViewById(id);
      if (mTimeTv == null) break missingId;
      id = R.id.mAreaTv;
      AppCompatTextView mAreaTv = rootView.findViewById(id);
      if (mAreaTv == null) break missingId;
      // This line is reached only when all eleven lookups found a view.
      return new IncludeRobotDetailsHeadBinding((ConstraintLayout) rootView, mTitle, mBack, mMore, mRedPont, mConnectStateTv, mStatus, mStatusRobot, mCleanStyleTv, mPowerTv, mTimeTv, mAreaTv);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // back button yields a message ending in the package's id/mBack.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
