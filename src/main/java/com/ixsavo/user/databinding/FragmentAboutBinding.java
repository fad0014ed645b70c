/*
 * Holds typed references to the views of the fragment_about layout. Either inflate overload builds
 * the layout and passes its root to bind, which finds each required child by id and constructs the
 * holder only when all are present. A missing child makes bind throw a NullPointerException naming
 * that id.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final RelativeLayout mCompanyprofile;

  @NonNull
  public final RelativeLayout mTiyang;

  @NonNull
  public final RelativeLayout mUserAgreement;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout ll, @NonNull ActionBar mActionBar,
      @NonNull RelativeLayout mCompanyprofile, @NonNull RelativeLayout mTiyang,
      @NonNull RelativeLayout mUserAgreement) {
    this.rootView = rootView;
    this.line = line;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mCompanyprofile = mCompanyprofile;
    this.mTiyang = mTiyang;
    this.mUserAgreement = mUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; the
    // addView below then attaches on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, with id still holding the
    // id that failed, which the code after the block reports.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // ll is the root itself rather than a child, so it needs no lookup; the cast requires the
      // layout's root to be a LinearLayout.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mCompanyprofile;
      RelativeLayout mCompanyprofile = rootView.findViewById(id);
      if (mCompanyprofile == null) {
        break missingId;
      }

      id = R.id.mTiyang;
      RelativeLayout mTiyang = rootView.findViewById(id);
      if (mTiyang == null) {
        break missingId;
      }

      id = R.id.mUserAgreement;
      RelativeLayout mUserAgreement = rootView.findViewById(id);
      if (mUserAgreement == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, line, ll, mActionBar, mCompanyprofile,
          mTiyang, mUserAgreement);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
