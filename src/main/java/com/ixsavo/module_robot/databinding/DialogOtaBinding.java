/*
 * Binds the dialog_ota layout, a ConstraintLayout with three text views, to typed fields. The
 * inflate overloads delegate to bind, which looks up each view by id and throws on the first one
 * missing, so a returned binding never holds a null view.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

public final class DialogOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mUpdataTv;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView otaTitle;

  private DialogOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mUpdataTv, @NonNull AppCompatTextView ok,
      @NonNull AppCompatTextView otaTitle) {
    this.rootView = rootView;
    this.mUpdataTv = mUpdataTv;
    this.ok = ok;
    this.otaTitle = otaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root, while the attach step stays with this
    // method; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If mUpdataTv is found but ok is missing, id is R.id.ok when the block is left, and otaTitle
    // is never searched.
    missingId: {
      id = R.id.mUpdataTv;
      AppCompatTextView mUpdataTv = rootView.findViewById(id);
      if (mUpdataTv == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.otaTitle;
      AppCompatTextView otaTitle = rootView.findViewById(id);
      if (otaTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new DialogOtaBinding((ConstraintLayout) rootView, mUpdataTv, ok, otaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
