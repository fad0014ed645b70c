/*
 * Wraps the dialog_movement_abort layout, a LinearLayout root with two text views, a Banner and a
 * text view held as mNext, in an object whose fields are all non-null. Inflation and binding are
 * split: inflate builds the tree, optionally adds it to a parent, then delegates to bind, which
 * finds each child by id and throws on the first one missing.
 */
package com.ixsavo.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.ixsavo.module_base.R;

public final class DialogMovementAbortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView12;

  @NonNull
  public final AppCompatTextView appCompatTextView17;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatTextView mNext;

  private DialogMovementAbortBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appCompatTextView12,
      @NonNull AppCompatTextView appCompatTextView17, @NonNull Banner banner,
      @NonNull AppCompatTextView mNext) {
    this.rootView = rootView;
    this.appCompatTextView12 = appCompatTextView12;
    this.appCompatTextView17 = appCompatTextView17;
    this.banner = banner;
    this.mNext = mNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMovementAbortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMovementAbortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take LayoutParams from parent
    // while leaving attachment to the flag checked below.
    View root = inflater.inflate(R.layout.dialog_movement_abort, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMovementAbortBinding bind(@NonNull View rootView) {
    int id;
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

      // The found view is cast to Banner; a layout that uses the banner id on another view type
      // fails here with ClassCastException rather than with the missing-view error.
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.mNext;
      AppCompatTextView mNext = (AppCompatTextView) rootView.findViewById(id);
      if (mNext == null) {
        break missingId;
      }

      return new DialogMovementAbortBinding((LinearLayout) rootView, appCompatTextView12,
          appCompatTextView17, banner, mNext);
    }
    // Reached only by a break, so id is the first of the four ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
