/*
 * Binds the cell_feedback layout, a ConstraintLayout root with three TextView children, mContent,
 * mTime and mTopic, each found by id. Either inflate overload, or a direct bind call, yields a
 * binding whose three text fields are all non-null; if a child is missing, bind throws a
 * NullPointerException naming it instead.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class CellFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mContent;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mTopic;

  /**
   * Private; only bind calls it, and only after all three lookups have passed.
   */
  private CellFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mContent,
      @NonNull TextView mTime, @NonNull TextView mTopic) {
    this.rootView = rootView;
    this.mContent = mContent;
    this.mTime = mTime;
    this.mTopic = mTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the returned View is the
    // ConstraintLayout itself and bind can cast it.
    View root = inflater.inflate(R.layout.cell_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run mContent, then mTime, then mTopic. If mTime and mTopic were both absent, only
    // mTime's id would reach the message, because the first break ends the block.
    missingId: {
      id = R.id.mContent;
      TextView mContent = rootView.findViewById(id);
      if (mContent == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.mTopic;
      TextView mTopic = rootView.findViewById(id);
      if (mTopic == null) {
        break missingId;
      }

      return new CellFeedbackBinding((ConstraintLayout) rootView, mContent, mTime, mTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
