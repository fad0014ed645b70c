/*
 * Binds the view_guide_floww1 layout, a FrameLayout root with two text views and one image view,
 * to typed fields. inflate reads the layout, attaches it only on request and passes it to bind.
 * bind finds each child by id in order and throws with the name of the first missing one.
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

public final class ViewGuideFloww1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatImageView13;

  @NonNull
  public final AppCompatImageView appCompatImageView15;

  @NonNull
  public final AppCompatTextView tvToNext;

  private ViewGuideFloww1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appCompatImageView13,
      @NonNull AppCompatImageView appCompatImageView15, @NonNull AppCompatTextView tvToNext) {
    this.rootView = rootView;
    this.appCompatImageView13 = appCompatImageView13;
    this.appCompatImageView15 = appCompatImageView15;
    this.tvToNext = tvToNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideFloww1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideFloww1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true needs a non-null parent
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.view_guide_floww1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideFloww1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appCompatImageView13;
      // appCompatImageView13 is assigned to an AppCompatTextView, so the view under this id must
      // be a text view or the assignment throws ClassCastException.
      AppCompatTextView appCompatImageView13 = rootView.findViewById(id);
      if (appCompatImageView13 == null) {
        break missingId;
      }

      // If this lookup fails, id is R.id.appCompatImageView15 at the break and tv_to_next is never
      // searched.
      id = R.id.appCompatImageView15;
      AppCompatImageView appCompatImageView15 = rootView.findViewById(id);
      if (appCompatImageView15 == null) {
        break missingId;
      }

      id = R.id.tv_to_next;
      AppCompatTextView tvToNext = rootView.findViewById(id);
      if (tvToNext == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the root of the layout.
      return new ViewGuideFloww1Binding((FrameLayout) rootView, appCompatImageView13,
          appCompatImageView15, tvToNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
