/*
 * Holds typed references to the dialog_slippery2 layout: a LinearLayout root, two text views, a
 * Banner and the mNext text view. Only bind creates instances, after checking each child id; the
 * inflate overloads inflate the layout resource, attach it when asked and then call bind.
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

public final class DialogSlippery2Binding implements ViewBinding {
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

  private DialogSlippery2Binding(@NonNull LinearLayout rootView,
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
    // Returns the same LinearLayout that bind received, so callers can pass it wherever the whole
    // dialog view is needed.
    return rootView;
  }

  @NonNull
  public static DialogSlippery2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlippery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false; the flag is honoured by the addView call below instead,
    // which keeps the view handed to bind the layout root.
    View root = inflater.inflate(R.layout.dialog_slippery2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlippery2Binding bind(@NonNull View rootView) {
    int id;
    // If any of the four lookups returns null, control jumps past the return to the error path;
    // e.g. a layout with no banner reaches it with id equal to R.id.banner, and the message names
    // that view.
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

      return new DialogSlippery2Binding((LinearLayout) rootView, appCompatTextView12,
          appCompatTextView17, banner, mNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
