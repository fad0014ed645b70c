/*
 * Binds the activity_after_sales_sn layout. inflate passes the inflated root to bind, which casts
 * it to ConstraintLayout, requires mActionBar and mSnScan by id, and stores both with the root.
 * Any missing view makes bind throw, so a binding never holds null references.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

public final class ActivityAfterSalesSnBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout ll;

  public final ActionBar mActionBar;

  public final AppCompatImageView mSnScan;

  private ActivityAfterSalesSnBinding(ConstraintLayout rootView, ConstraintLayout ll,
      ActionBar mActionBar, AppCompatImageView mSnScan) {
    this.rootView = rootView;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mSnScan = mSnScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSalesSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSalesSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; addView attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_after_sales_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSalesSnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as ll, and a root of another class fails this cast before any id is
      // searched.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mSnScan;
      AppCompatImageView mSnScan = rootView.findViewById(id);
      if (mSnScan == null) {
        break missingId;
      }

      return new ActivityAfterSalesSnBinding((ConstraintLayout) rootView, ll, mActionBar, mSnScan);
    }
    // id still holds the failed lookup; for example, if only mSnScan is missing, getResourceName
    // yields a name ending in id/mSnScan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
