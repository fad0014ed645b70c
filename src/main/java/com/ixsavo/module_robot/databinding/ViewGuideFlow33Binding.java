/*
 * Binds the view_guide_flow33 layout, a FrameLayout root holding a text view, a ConstraintLayout
 * and an image view, to typed fields. inflate delegates to bind, which resolves the three children
 * by id in field order and throws with the resource name of the first missing id. The constructor
 * stores the views unchanged.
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

public final class ViewGuideFlow33Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatImageView14;

  @NonNull
  public final ConstraintLayout guideFlow3Content;

  @NonNull
  public final AppCompatImageView tvToNext;

  private ViewGuideFlow33Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appCompatImageView14,
      @NonNull ConstraintLayout guideFlow3Content, @NonNull AppCompatImageView tvToNext) {
    this.rootView = rootView;
    this.appCompatImageView14 = appCompatImageView14;
    this.guideFlow3Content = guideFlow3Content;
    this.tvToNext = tvToNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideFlow33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideFlow33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params for it;
    // attachToParent true then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.view_guide_flow33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideFlow33Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appCompatImageView14;
      // appCompatImageView14 is assigned to an AppCompatTextView, so the view under this id has to
      // be a text view, else the assignment throws ClassCastException.
      AppCompatTextView appCompatImageView14 = rootView.findViewById(id);
      if (appCompatImageView14 == null) {
        break missingId;
      }

      id = R.id.guide_flow3_content;
      ConstraintLayout guideFlow3Content = rootView.findViewById(id);
      if (guideFlow3Content == null) {
        break missingId;
      }

      id = R.id.tv_to_next;
      // tvToNext is typed AppCompatImageView here, so the tv_to_next view in this layout must be
      // an image view.
      AppCompatImageView tvToNext = rootView.findViewById(id);
      if (tvToNext == null) {
        break missingId;
      }

      return new ViewGuideFlow33Binding((FrameLayout) rootView, appCompatImageView14,
          guideFlow3Content, tvToNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
