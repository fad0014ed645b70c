/*
 * Maps the dialog_slippery layout to fields: a LinearLayout root holding two text views, an image
 * view and the mNext text view. It follows the same structure as DialogSlippery2Binding but has an
 * AppCompatImageView where that one has a Banner. inflate builds and optionally attaches the tree,
 * and bind checks it.
 */
package com.ixsavo.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.R;

public final class DialogSlipperyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView12;

  @NonNull
  public final AppCompatTextView appCompatTextView17;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView mNext;

  /**
   * All arguments are non-null because bind calls this only after every lookup has succeeded; the
   * fields are final, so the binding never changes after creation.
   */
  private DialogSlipperyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appCompatTextView12,
      @NonNull AppCompatTextView appCompatTextView17, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView mNext) {
    this.rootView = rootView;
    this.appCompatTextView12 = appCompatTextView12;
    this.appCompatTextView17 = appCompatTextView17;
    this.image = image;
    this.mNext = mNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlipperyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has no parent and no LayoutParams taken
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlipperyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_slippery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlipperyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: any null lookup breaks out, and the lines after
    // the block run only on failure.
    missingId: {
      id = R.id.appCompatTextView12;
      AppCompatTextView appCompatTextView12 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView12 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView17;
      AppCompatTextView appCompatTextView17 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView17 == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mNext;
      AppCompatTextView mNext = (AppCompatTextView) rootView.findViewById(id);
      if (mNext == null) {
        break missingId;
      }

      return new DialogSlipperyBinding((LinearLayout) rootView, appCompatTextView12,
          appCompatTextView17, image, mNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the text Missing required view with ID: followed by the
    // resolved name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
