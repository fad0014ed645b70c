/*
 * Binds the activity_after_sales_qr_code layout to typed view references. Each inflate overload
 * inflates the layout and passes the root to bind, which finds each required view by id and builds
 * the binding. The root must be a ConstraintLayout, and a missing id makes bind throw, so a
 * returned binding has no null fields.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

public final class ActivityAfterSalesQrCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The root itself rather than a looked-up child, so ll and getRoot() return the same object.
   */
  public final ConstraintLayout ll;

  public final ActionBar mActionBar;

  public final ConstraintLayout mBaseInfo;

  public final AppCompatEditText mNumberEdit;

  public final AppCompatImageView mQRCode;

  public final AppCompatTextView mQRCodeInfo;

  public final AppCompatTextView mQRCodeInfo2;

  private ActivityAfterSalesQrCodeBinding(ConstraintLayout rootView, ConstraintLayout ll,
      ActionBar mActionBar, ConstraintLayout mBaseInfo, AppCompatEditText mNumberEdit,
      AppCompatImageView mQRCode, AppCompatTextView mQRCodeInfo, AppCompatTextView mQRCodeInfo2) {
    this.rootView = rootView;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mBaseInfo = mBaseInfo;
    this.mNumberEdit = mNumberEdit;
    this.mQRCode = mQRCode;
    this.mQRCodeInfo = mQRCodeInfo;
    this.mQRCodeInfo2 = mQRCodeInfo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSalesQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSalesQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is what
    // bind needs; parent only lends layout params, and attaching, when asked, is done by addView
    // next.
    View root = inflater.inflate(R.layout.activity_after_sales_qr_code, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSalesQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast is the only check on the root; it throws ClassCastException before any lookup if
      // the root is not a ConstraintLayout.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      // Lookups run in field order, and each stores its id first so the throw below can name the
      // one that returned null.
      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mBaseInfo;
      ConstraintLayout mBaseInfo = rootView.findViewById(id);
      if (mBaseInfo == null) {
        break missingId;
      }

      id = R.id.mNumberEdit;
      AppCompatEditText mNumberEdit = rootView.findViewById(id);
      if (mNumberEdit == null) {
        break missingId;
      }

      id = R.id.mQRCode;
      AppCompatImageView mQRCode = rootView.findViewById(id);
      if (mQRCode == null) {
        break missingId;
      }

      id = R.id.mQRCodeInfo;
      AppCompatTextView mQRCodeInfo = rootView.findViewById(id);
      if (mQRCodeInfo == null) {
        break missingId;
      }

      id = R.id.mQRCodeInfo2;
      AppCompatTextView mQRCodeInfo2 = rootView.findViewById(id);
      if (mQRCodeInfo2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the root argument.
      return new ActivityAfterSalesQrCodeBinding((ConstraintLayout) rootView, ll, mActionBar,
          mBaseInfo, mNumberEdit, mQRCode, mQRCodeInfo, mQRCodeInfo2);
    }
    // id holds the lookup that failed. For example, if only mQRCodeInfo2 is absent, the message
    // ends in "com.ixsavo.user:id/mQRCodeInfo2".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return keeps bind's @NonNull result valid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
