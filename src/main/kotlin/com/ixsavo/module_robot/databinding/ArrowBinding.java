/*
 * Both inflate overloads funnel into bind, which rejects a null view and casts the root so getRoot
 * can return it.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

/**
 * Binds R.layout.arrow, whose entire content is one ImageView, so there are no child views to look
 * up.
 */
public final class ArrowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ArrowBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the ImageView itself. It is added to parent below
    // only on request.
    View root = inflater.inflate(R.layout.arrow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new ArrowBinding((ImageView) rootView);
  }
}
