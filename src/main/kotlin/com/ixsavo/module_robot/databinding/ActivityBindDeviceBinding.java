/*
 * Looks up the nine named views of activity_bind_device under its LinearLayout root and keeps them
 * in final fields, so a caller reaches each view without findViewById. Both inflate methods end in
 * bind. bind checks the views one by one and throws on the first one that is absent, naming its
 * resource.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixsavo.module_base.view.ActionBar;

import com.ixsavo.module_robot.R;

/**
 * Holds the views of R.layout.activity_bind_device: the countdown title, the three stage icons and
 * the error, help and scan-again rows.
 */
public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final TextView mError;

  @NonNull
  public final LinearLayout mHead;

  @NonNull
  public final TextView mReScan;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final TextView mToHelp;

  @NonNull
  public final ImageView statusConnectOk;

  @NonNull
  public final ImageView statusDataOk;

  @NonNull
  public final ImageView statusScanOk;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityBindDeviceBinding(@NonNull LinearLayout rootView, @NonNull ActionBar mActionBar, @NonNull TextView mError, @NonNull LinearLayout mHead, @NonNull TextView mReScan, @NonNull TextView mTitle, @NonNull TextView mToHelp, @NonNull ImageView statusConnectOk, @NonNull ImageView statusDataOk, @NonNull ImageView statusScanOk) {
    this.rootView = rootView;
    this.mActionBar = mActionBar;
    this.mError = mError;
    this.mHead = mHead;
    this.mReScan = mReScan;
    this.mTitle = mTitle;
    this.mToHelp = mToHelp;
    this.statusConnectOk = statusConnectOk;
    this.statusDataOk = statusDataOk;
    this.statusScanOk = statusScanOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so that inflate returns the layout root itself rather than the
    // parent. The root is added by hand afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves the failing id in place; the first
    // missing view ends the search.
    missingId: {
      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mError;
      TextView mError = rootView.findViewById(id);
      if (mError == null) {
        break missingId;
      }

      id = R.id.mHead;
      LinearLayout mHead = rootView.findViewById(id);
      if (mHead == null) {
        break missingId;
      }

      id = R.id.mReScan;
      TextView mReScan = rootView.findViewById(id);
      if (mReScan == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mToHelp;
      TextView mToHelp = rootView.findViewById(id);
      if (mToHelp == null) {
        break missingId;
      }

      id = R.id.statusConnectOk;
      ImageView statusConnectOk = rootView.findViewById(id);
      if (statusConnectOk == null) {
        break missingId;
      }

      id = R.id.statusDataOk;
      ImageView statusDataOk = rootView.findViewById(id);
      if (statusDataOk == null) {
        break missingId;
      }

      id = R.id.statusScanOk;
      ImageView statusScanOk = rootView.findViewById(id);
      if (statusScanOk == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, mActionBar, mError, mHead, mReScan, mTitle, mToHelp, statusConnectOk, statusDataOk, statusScanOk);
    }
    // If mHead is absent, for example, id is R.id.mHead and the message ends with its full
    // resource name, of the form package:id/mHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
