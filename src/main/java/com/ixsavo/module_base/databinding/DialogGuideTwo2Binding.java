/*
 * Gives typed access to the views of the dialog_guide_two_2 layout: three text views, an image and
 * a text view held as mNext, all under a ConstraintLayout root. Callers either inflate the layout
 * through one of the two inflate methods or wrap an existing tree with bind; both paths end in
 * bind, which looks up all five children and either builds the immutable binding or throws.
 */
package com.ixsavo.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.R;

public final class DialogGuideTwo2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView12;

  @NonNull
  public final AppCompatTextView appCompatTextView13;

  @NonNull
  public final AppCompatTextView appCompatTextView17;

  @NonNull
  public final AppCompatImageView mImage;

  @NonNull
  public final AppCompatTextView mNext;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogGuideTwo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView12,
      @NonNull AppCompatTextView appCompatTextView13,
      @NonNull AppCompatTextView appCompatTextView17, @NonNull AppCompatImageView mImage,
      @NonNull AppCompatTextView mNext) {
    this.rootView = rootView;
    this.appCompatTextView12 = appCompatTextView12;
    this.appCompatTextView13 = appCompatTextView13;
    this.appCompatTextView17 = appCompatTextView17;
    this.mImage = mImage;
    this.mNext = mNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideTwo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideTwo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to generate LayoutParams for the root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_guide_two_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideTwo2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; the first null breaks out of this block with id left at
    // the failing lookup, so only that one view is reported.
    missingId: {
      id = R.id.appCompatTextView12;
      AppCompatTextView appCompatTextView12 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView12 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView13;
      AppCompatTextView appCompatTextView13 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView13 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView17;
      AppCompatTextView appCompatTextView17 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView17 == null) {
        break missingId;
      }

      id = R.id.mImage;
      AppCompatImageView mImage = (AppCompatImageView) rootView.findViewById(id);
      if (mImage == null) {
        break missingId;
      }

      id = R.id.mNext;
      AppCompatTextView mNext = (AppCompatTextView) rootView.findViewById(id);
      if (mNext == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout, as when the root of a different layout is supplied.
      return new DialogGuideTwo2Binding((ConstraintLayout) rootView, appCompatTextView12,
          appCompatTextView13, appCompatTextView17, mImage, mNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
