/*
 * Binds the adapter_user_guide_item layout, a ConstraintLayout root with one AppCompatTextView
 * child, mTitle. Both inflate overloads end in bind, which returns a binding only when mTitle is
 * present and otherwise throws a NullPointerException naming that id.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class AdapterUserGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mTitle;

  /**
   * Private; bind calls it only after the mTitle lookup has succeeded, so mTitle is never null in
   * a constructed binding.
   */
  private AdapterUserGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mTitle) {
    this.rootView = rootView;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind always gets the ConstraintLayout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_user_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserGuideItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mTitle;
      AppCompatTextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after the
      // lookup has already passed.
      return new AdapterUserGuideItemBinding((ConstraintLayout) rootView, mTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
