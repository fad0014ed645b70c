/*
 * Binds three views under a ConstraintLayout root. bind looks them up in order and breaks to a
 * NullPointerException naming the first missing id; otherwise it builds the binding, so a returned
 * instance holds no null field.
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

/** Binding of include_robot_details_empty: the no-map state of the detail screen. */
public final class IncludeRobotDetailsEmptyBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * findViewById also checks the root itself, so if the root carries this id, mEmptyRoom and
   * rootView are the same view.
   */
  public final ConstraintLayout mEmptyRoom;
  public final AppCompatTextView appCompatTextView14;
  public final AppCompatImageView mQuestionMrk;

  private IncludeRobotDetailsEmptyBinding(ConstraintLayout rootView, ConstraintLayout mEmptyRoom, AppCompatTextView appCompatTextView14, AppCompatImageView mQuestionMrk) {
    this.rootView = rootView;
    this.mEmptyRoom = mEmptyRoom;
    this.appCompatTextView14 = appCompatTextView14;
    this.mQuestionMrk = mQuestionMrk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRobotDetailsEmptyBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw below can name the missing view.
    int id;
    missingId: {
      id = R.id.mEmptyRoom;
      ConstraintLayout mEmptyRoom = rootView.findViewById(id);
      // Breaks at the first miss, so later ids are not searched.
      if (mEmptyRoom == null) break missingId;
      id = R.id.appCompatTextView14;
      AppCompatTextView appCompatTextView14 = rootView.findViewById(id);
      if (appCompatTextView14 == null) break missingId;
      id = R.id.mQuestionMrk;
      AppCompatImageView mQuestionMrk = rootView.findViewById(id);
      if (mQuestionMrk == null) break missingId;
      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new IncludeRobotDetailsEmptyBinding((ConstraintLayout) rootView, mEmptyRoom, appCompatTextView14, mQuestionMrk);
    }
    // getResourceName gives the id in package:type/entry form, ending in id/mQuestionMrk when that
    // view is the missing one, for example.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
