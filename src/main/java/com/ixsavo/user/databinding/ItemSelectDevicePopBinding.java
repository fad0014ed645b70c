/*
 * Binds the item_select_device_pop layout, rooted in a ConstraintLayout, to two image views and
 * two text views. inflate builds the tree and hands the root to bind. bind looks up mImg1, mImg2,
 * mName and mQRCode in that order and passes them to the private constructor only once all four
 * are found.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class ItemSelectDevicePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImg1;

  @NonNull
  public final AppCompatImageView mImg2;

  @NonNull
  public final AppCompatTextView mName;

  @NonNull
  public final AppCompatTextView mQRCode;

  /**
   * Private, so every instance comes from bind with all four children already checked as non-null.
   */
  private ItemSelectDevicePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImg1, @NonNull AppCompatImageView mImg2,
      @NonNull AppCompatTextView mName, @NonNull AppCompatTextView mQRCode) {
    this.rootView = rootView;
    this.mImg1 = mImg1;
    this.mImg2 = mImg2;
    this.mName = mName;
    this.mQRCode = mQRCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDevicePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDevicePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent is used for layout params, and addView below
    // attaches the root only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_device_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDevicePopBinding bind(@NonNull View rootView) {
    // Because id is set just before each lookup, a failure reports the first absent view; for
    // example, if mImg1 and mImg2 exist but mName does not, id holds R.id.mName at the break.
    int id;
    missingId: {
      id = R.id.mImg1;
      AppCompatImageView mImg1 = (AppCompatImageView) rootView.findViewById(id);
      if (mImg1 == null) {
        break missingId;
      }

      id = R.id.mImg2;
      AppCompatImageView mImg2 = (AppCompatImageView) rootView.findViewById(id);
      if (mImg2 == null) {
        break missingId;
      }

      id = R.id.mName;
      AppCompatTextView mName = (AppCompatTextView) rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mQRCode;
      AppCompatTextView mQRCode = (AppCompatTextView) rootView.findViewById(id);
      if (mQRCode == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemSelectDevicePopBinding((ConstraintLayout) rootView, mImg1, mImg2, mName,
          mQRCode);
    }
    // The numeric id is turned into its full resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
