/*
 * Binds the views of the dialog_score layout, whose root is a LinearLayout, to typed public
 * fields. The fields fall into three sets, mScoreProcess, mScoreQuality and mScoreTime, each
 * followed by five numbered image views, plus mScoreOther with an edit field, mSubmit and title.
 * The binding only holds references and sets no listeners or state. Both inflate overloads end in
 * bind, which looks up all 22 required children in field order, casts the root last and builds the
 * instance through the private constructor. Any missing child makes bind throw a
 * NullPointerException naming the first missing id.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class DialogScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mScoreOther;

  @NonNull
  public final AppCompatEditText mScoreOtherEdit;

  @NonNull
  public final AppCompatTextView mScoreProcess;

  /**
   * Each numbered image view is its own field rather than an array element. Code that handles a
   * whole row, such as marking the first three of five, must name mScoreProcessStar1 to
   * mScoreProcessStar3 one by one.
   */
  @NonNull
  public final AppCompatImageView mScoreProcessStar1;

  @NonNull
  public final AppCompatImageView mScoreProcessStar2;

  @NonNull
  public final AppCompatImageView mScoreProcessStar3;

  @NonNull
  public final AppCompatImageView mScoreProcessStar4;

  @NonNull
  public final AppCompatImageView mScoreProcessStar5;

  @NonNull
  public final AppCompatTextView mScoreQuality;

  /**
   * These fields drop the Star infix used by the process row. bind looks each one up through the
   * R.id entry of the same name, so the layout ids must keep exactly these names.
   */
  @NonNull
  public final AppCompatImageView mScoreQuality1;

  @NonNull
  public final AppCompatImageView mScoreQuality2;

  @NonNull
  public final AppCompatImageView mScoreQuality3;

  @NonNull
  public final AppCompatImageView mScoreQuality4;

  @NonNull
  public final AppCompatImageView mScoreQuality5;

  @NonNull
  public final AppCompatTextView mScoreTime;

  @NonNull
  public final AppCompatImageView mScoreTime1;

  @NonNull
  public final AppCompatImageView mScoreTime2;

  @NonNull
  public final AppCompatImageView mScoreTime3;

  @NonNull
  public final AppCompatImageView mScoreTime4;

  @NonNull
  public final AppCompatImageView mScoreTime5;

  @NonNull
  public final AppCompatTextView mSubmit;

  @NonNull
  public final AppCompatTextView title;

  private DialogScoreBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView mScoreOther,
      @NonNull AppCompatEditText mScoreOtherEdit, @NonNull AppCompatTextView mScoreProcess,
      @NonNull AppCompatImageView mScoreProcessStar1, @NonNull AppCompatImageView mScoreProcessStar2,
      @NonNull AppCompatImageView mScoreProcessStar3, @NonNull AppCompatImageView mScoreProcessStar4,
      @NonNull AppCompatImageView mScoreProcessStar5, @NonNull AppCompatTextView mScoreQuality,
      @NonNull AppCompatImageView mScoreQuality1, @NonNull AppCompatImageView mScoreQuality2,
      @NonNull AppCompatImageView mScoreQuality3, @NonNull AppCompatImageView mScoreQuality4,
      @NonNull AppCompatImageView mScoreQuality5, @NonNull AppCompatTextView mScoreTime,
      @NonNull AppCompatImageView mScoreTime1, @NonNull AppCompatImageView mScoreTime2,
      @NonNull AppCompatImageView mScoreTime3, @NonNull AppCompatImageView mScoreTime4,
      @NonNull AppCompatImageView mScoreTime5, @NonNull AppCompatTextView mSubmit,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.mScoreOther = mScoreOther;
    this.mScoreOtherEdit = mScoreOtherEdit;
    this.mScoreProcess = mScoreProcess;
    this.mScoreProcessStar1 = mScoreProcessStar1;
    this.mScoreProcessStar2 = mScoreProcessStar2;
    this.mScoreProcessStar3 = mScoreProcessStar3;
    this.mScoreProcessStar4 = mScoreProcessStar4;
    this.mScoreProcessStar5 = mScoreProcessStar5;
    this.mScoreQuality = mScoreQuality;
    this.mScoreQuality1 = mScoreQuality1;
    this.mScoreQuality2 = mScoreQuality2;
    this.mScoreQuality3 = mScoreQuality3;
    this.mScoreQuality4 = mScoreQuality4;
    this.mScoreQuality5 = mScoreQuality5;
    this.mScoreTime = mScoreTime;
    this.mScoreTime1 = mScoreTime1;
    this.mScoreTime2 = mScoreTime2;
    this.mScoreTime3 = mScoreTime3;
    this.mScoreTime4 = mScoreTime4;
    this.mScoreTime5 = mScoreTime5;
    this.mSubmit = mSubmit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the dialog_score root rather than parent, so bind
    // always receives that root; parent here only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_score, parent, false);
    // Attaching happens after inflation; a true flag with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // id is reassigned before every one of the 22 lookups, so on a break it identifies the failing
    // view. If mScoreQuality3 and mSubmit are both absent, the exception names mScoreQuality3
    // because it is checked first.
    missingId: {
      id = R.id.mScoreOther;
      // findViewById searches the whole tree under the root. A matching view of another class
      // throws ClassCastException here instead of breaking out.
      AppCompatTextView mScoreOther = rootView.findViewById(id);
      if (mScoreOther == null) {
        break missingId;
      }

      id = R.id.mScoreOtherEdit;
      AppCompatEditText mScoreOtherEdit = rootView.findViewById(id);
      if (mScoreOtherEdit == null) {
        break missingId;
      }

      id = R.id.mScoreProcess;
      AppCompatTextView mScoreProcess = rootView.findViewById(id);
      if (mScoreProcess == null) {
        break missingId;
      }

      id = R.id.mScoreProcessStar1;
      AppCompatImageView mScoreProcessStar1 = rootView.findViewById(id);
      if (mScoreProcessStar1 == null) {
        break missingId;
      }

      id = R.id.mScoreProcessStar2;
      AppCompatImageView mScoreProcessStar2 = rootView.findViewById(id);
      if (mScoreProcessStar2 == null) {
        break missingId;
      }

      id = R.id.mScoreProcessStar3;
      AppCompatImageView mScoreProcessStar3 = rootView.findViewById(id);
      if (mScoreProcessStar3 == null) {
        break missingId;
      }

      id = R.id.mScoreProcessStar4;
      AppCompatImageView mScoreProcessStar4 = rootView.findViewById(id);
      if (mScoreProcessStar4 == null) {
        break missingId;
      }

      id = R.id.mScoreProcessStar5;
      AppCompatImageView mScoreProcessStar5 = rootView.findViewById(id);
      if (mScoreProcessStar5 == null) {
        break missingId;
      }

      id = R.id.mScoreQuality;
      AppCompatTextView mScoreQuality = rootView.findViewById(id);
      if (mScoreQuality == null) {
        break missingId;
      }

      id = R.id.mScoreQuality1;
      AppCompatImageView mScoreQuality1 = rootView.findViewById(id);
      if (mScoreQuality1 == null) {
        break missingId;
      }

      id = R.id.mScoreQuality2;
      AppCompatImageView mScoreQuality2 = rootView.findViewById(id);
      if (mScoreQuality2 == null) {
        break missingId;
      }

      id = R.id.mScoreQuality3;
      AppCompatImageView mScoreQuality3 = rootView.findViewById(id);
      if (mScoreQuality3 == null) {
        break missingId;
      }

      id = R.id.mScoreQuality4;
      AppCompatImageView mScoreQuality4 = rootView.findViewById(id);
      if (mScoreQuality4 == null) {
        break missingId;
      }

      id = R.id.mScoreQuality5;
      AppCompatImageView mScoreQuality5 = rootView.findViewById(id);
      if (mScoreQuality5 == null) {
        break missingId;
      }

      id = R.id.mScoreTime;
      AppCompatTextView mScoreTime = rootView.findViewById(id);
      if (mScoreTime == null) {
        break missingId;
      }

      id = R.id.mScoreTime1;
      AppCompatImageView mScoreTime1 = rootView.findViewById(id);
      if (mScoreTime1 == null) {
        break missingId;
      }

      id = R.id.mScoreTime2;
      AppCompatImageView mScoreTime2 = rootView.findViewById(id);
      if (mScoreTime2 == null) {
        break missingId;
      }

      id = R.id.mScoreTime3;
      AppCompatImageView mScoreTime3 = rootView.findViewById(id);
      if (mScoreTime3 == null) {
        break missingId;
      }

      id = R.id.mScoreTime4;
      AppCompatImageView mScoreTime4 = rootView.findViewById(id);
      if (mScoreTime4 == null) {
        break missingId;
      }

      id = R.id.mScoreTime5;
      AppCompatImageView mScoreTime5 = rootView.findViewById(id);
      if (mScoreTime5 == null) {
        break missingId;
      }

      id = R.id.mSubmit;
      AppCompatTextView mSubmit = rootView.findViewById(id);
      if (mSubmit == null) {
        break missingId;
      }

      // title is checked last. The address dialog binding uses the same id name, but each binding
      // searches only within its own root, so the two never mix.
      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root that is not a LinearLayout
      // shows up as ClassCastException here, never as a missing-view error.
      return new DialogScoreBinding((LinearLayout) rootView, mScoreOther, mScoreOtherEdit,
          mScoreProcess, mScoreProcessStar1, mScoreProcessStar2, mScoreProcessStar3,
          mScoreProcessStar4, mScoreProcessStar5, mScoreQuality, mScoreQuality1, mScoreQuality2,
          mScoreQuality3, mScoreQuality4, mScoreQuality5, mScoreTime, mScoreTime1, mScoreTime2,
          mScoreTime3, mScoreTime4, mScoreTime5, mSubmit, title);
    }
    // Converts the numeric id to its full package:type/entry name, for example one ending in
    // id/mSubmit, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return promise, so no binding is ever built with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
