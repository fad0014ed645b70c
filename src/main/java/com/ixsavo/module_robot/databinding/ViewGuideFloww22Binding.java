/*
 * Binds the view_guide_floww2_2 layout, a FrameLayout root with one image view and two text views,
 * to typed fields. Both inflate overloads finish in bind, which resolves the children by id in
 * field order. It throws naming the first id not found, and otherwise builds the binding through
 * the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

public final class ViewGuideFloww22Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView16;

  @NonNull
  public final AppCompatTextView appCompatImageView17;

  @NonNull
  public final AppCompatTextView tvToNext;

  private ViewGuideFloww22Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView appCompatImageView16,
      @NonNull AppCompatTextView appCompatImageView17, @NonNull AppCompatTextView tvToNext) {
    this.rootView = rootView;
    this.appCompatImageView16 = appCompatImageView16;
    this.appCompatImageView17 = appCompatImageView17;
    this.tvToNext = tvToNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideFloww22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideFloww22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root its layout params; attachToParent
    // true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_guide_floww2_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideFloww22Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appCompatImageView16;
      AppCompatImageView appCompatImageView16 = rootView.findViewById(id);
      if (appCompatImageView16 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView17;
      // appCompatImageView17 is assigned to an AppCompatTextView, so the layout must hold a text
      // view under this id, else ClassCastException is thrown.
      AppCompatTextView appCompatImageView17 = rootView.findViewById(id);
      if (appCompatImageView17 == null) {
        break missingId;
      }

      // This line runs only when both views above exist; a missing tv_to_next leaves id equal to
      // R.id.tv_to_next for the message below.
      id = R.id.tv_to_next;
      AppCompatTextView tvToNext = rootView.findViewById(id);
      if (tvToNext == null) {
        break missingId;
      }

      // The root is cast, so the layout's top element must be a FrameLayout.
      return new ViewGuideFloww22Binding((FrameLayout) rootView, appCompatImageView16,
          appCompatImageView17, tvToNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
