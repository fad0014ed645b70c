/*
 * Binds the view_guide_flow44 layout, a FrameLayout root with three image views, a
 * ConstraintLayout and a text view, to typed fields. Both inflate overloads end in bind, which
 * walks the five ids in field order, stops at the first one not found and reports it by resource
 * name. A returned binding therefore has every field set.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

public final class ViewGuideFlow44Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView14;

  @NonNull
  public final AppCompatImageView buttonShow;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final AppCompatImageView mZDL;

  @NonNull
  public final AppCompatTextView tvToNext;

  private ViewGuideFlow44Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView appCompatImageView14, @NonNull AppCompatImageView buttonShow,
      @NonNull ConstraintLayout constraintLayout5, @NonNull AppCompatImageView mZDL,
      @NonNull AppCompatTextView tvToNext) {
    this.rootView = rootView;
    this.appCompatImageView14 = appCompatImageView14;
    this.buttonShow = buttonShow;
    this.constraintLayout5 = constraintLayout5;
    this.mZDL = mZDL;
    this.tvToNext = tvToNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideFlow44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideFlow44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_guide_flow44, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideFlow44Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup reassigns id before searching, so if constraintLayout5 is absent the block is
    // left with id equal to R.id.constraintLayout5, and mZDL and tv_to_next are not searched.
    missingId: {
      id = R.id.appCompatImageView14;
      AppCompatImageView appCompatImageView14 = rootView.findViewById(id);
      if (appCompatImageView14 == null) {
        break missingId;
      }

      id = R.id.buttonShow;
      AppCompatImageView buttonShow = rootView.findViewById(id);
      if (buttonShow == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.mZDL;
      AppCompatImageView mZDL = rootView.findViewById(id);
      if (mZDL == null) {
        break missingId;
      }

      id = R.id.tv_to_next;
      // In this layout tvToNext is assigned to an AppCompatTextView, while the flow33 binding
      // expects an image view under the same tv_to_next id; here the assignment throws
      // ClassCastException if the found view is not a text view.
      AppCompatTextView tvToNext = rootView.findViewById(id);
      if (tvToNext == null) {
        break missingId;
      }

      // The root is cast rather than found, so the layout's top element must be a FrameLayout.
      return new ViewGuideFlow44Binding((FrameLayout) rootView, appCompatImageView14, buttonShow,
          constraintLayout5, mZDL, tvToNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
