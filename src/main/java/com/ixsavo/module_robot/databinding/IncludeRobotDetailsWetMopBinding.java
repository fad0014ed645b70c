/*
 * Binds the include_robot_details_wet_mop layout, a ConstraintLayout root with one image view
 * child. The root is exposed twice, as rootView and as mMetMopLl, and both point to the same
 * object. Only mWetMop needs an id lookup in bind, and if it is missing the exception names its
 * resource.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

public final class IncludeRobotDetailsWetMopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mMetMopLl;

  @NonNull
  public final AppCompatImageView mWetMop;

  private IncludeRobotDetailsWetMopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mMetMopLl, @NonNull AppCompatImageView mWetMop) {
    this.rootView = rootView;
    this.mMetMopLl = mMetMopLl;
    this.mWetMop = mWetMop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRobotDetailsWetMopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRobotDetailsWetMopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with addView below.
    View root = inflater.inflate(R.layout.include_robot_details_wet_mop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRobotDetailsWetMopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // mMetMopLl is the root itself, not a child, so it gets no lookup or null check, and id
      // stays unset until the search below.
      ConstraintLayout mMetMopLl = (ConstraintLayout) rootView;

      id = R.id.mWetMop;
      AppCompatImageView mWetMop = rootView.findViewById(id);
      if (mWetMop == null) {
        break missingId;
      }

      // rootView and mMetMopLl receive the same instance, so changes made through either field
      // affect the same view.
      return new IncludeRobotDetailsWetMopBinding((ConstraintLayout) rootView, mMetMopLl, mWetMop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
