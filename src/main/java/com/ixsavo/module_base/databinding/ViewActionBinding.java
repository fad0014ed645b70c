/*
 * Binds the view_action layout, whose ConstraintLayout root holds a Toolbar, a nested
 * ConstraintLayout, two text views, four image views and a plain view, to final typed fields. The
 * inflate overloads inflate this layout and pass it to bind; bind looks up all nine children,
 * builds the binding only when each one is found, and otherwise throws naming the first absent
 * view.
 */
package com.ixsavo.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.R;

public final class ViewActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mQuestionMrk;

  @NonNull
  public final View mRedPoint;

  @NonNull
  public final ImageView mRightFl;

  @NonNull
  public final ImageView mRightMore;

  @NonNull
  public final ImageView mRightSecondIm;

  @NonNull
  public final TextView mRightTv;

  @NonNull
  public final AppCompatTextView mTitleTv;

  /**
   * A nested ConstraintLayout, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mTitleWrapper;

  @NonNull
  public final Toolbar mToolbar;

  private ViewActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mQuestionMrk, @NonNull View mRedPoint, @NonNull ImageView mRightFl,
      @NonNull ImageView mRightMore, @NonNull ImageView mRightSecondIm, @NonNull TextView mRightTv,
      @NonNull AppCompatTextView mTitleTv, @NonNull ConstraintLayout mTitleWrapper,
      @NonNull Toolbar mToolbar) {
    this.rootView = rootView;
    this.mQuestionMrk = mQuestionMrk;
    this.mRedPoint = mRedPoint;
    this.mRightFl = mRightFl;
    this.mRightMore = mRightMore;
    this.mRightSecondIm = mRightSecondIm;
    this.mRightTv = mRightTv;
    this.mTitleTv = mTitleTv;
    this.mTitleWrapper = mTitleWrapper;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view; the caller must add getRoot() to a container before it can appear on
    // screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attachToRoot false still applies parent-based LayoutParams to the
    // root; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in declaration order, each setting id first; if, say, mTitleTv and mToolbar
    // were both missing, the break after mTitleTv fires and the error names only mTitleTv, so
    // fixing one missing id can expose the next.
    missingId: {
      id = R.id.mQuestionMrk;
      AppCompatImageView mQuestionMrk = (AppCompatImageView) rootView.findViewById(id);
      if (mQuestionMrk == null) {
        break missingId;
      }

      id = R.id.mRedPoint;
      View mRedPoint = rootView.findViewById(id);
      if (mRedPoint == null) {
        break missingId;
      }

      id = R.id.mRightFl;
      ImageView mRightFl = (ImageView) rootView.findViewById(id);
      if (mRightFl == null) {
        break missingId;
      }

      id = R.id.mRightMore;
      ImageView mRightMore = (ImageView) rootView.findViewById(id);
      if (mRightMore == null) {
        break missingId;
      }

      id = R.id.mRightSecondIm;
      ImageView mRightSecondIm = (ImageView) rootView.findViewById(id);
      if (mRightSecondIm == null) {
        break missingId;
      }

      id = R.id.mRightTv;
      TextView mRightTv = (TextView) rootView.findViewById(id);
      if (mRightTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      AppCompatTextView mTitleTv = (AppCompatTextView) rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mTitleWrapper;
      ConstraintLayout mTitleWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (mTitleWrapper == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // Toolbar here is the AndroidX appcompat class; a layout that puts the platform
      // android.widget.Toolbar under this id fails the cast.
      Toolbar mToolbar = (Toolbar) rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout; a different root type
      // throws ClassCastException here, after all nine lookups have passed.
      return new ViewActionBinding((ConstraintLayout) rootView, mQuestionMrk, mRedPoint, mRightFl,
          mRightMore, mRightSecondIm, mRightTv, mTitleTv, mTitleWrapper, mToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
