/*
 * Keeps the seven named views of activity_bind_device_wifi found under its LinearLayout root,
 * including two EditText fields and a RecyclerView. inflate always reaches bind. bind searches for
 * the views in a fixed order and stops with a NullPointerException naming the first id it cannot
 * find, so only a complete set produces an instance.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixsavo.module_base.view.ActionBar;

import com.ixsavo.module_robot.R;

/**
 * Holds the views of R.layout.activity_bind_device_wifi: the router's name and password, the
 * remember-password box and the next button.
 */
public final class ActivityBindDeviceWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbIv;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final TextView mNext;

  @NonNull
  public final EditText mPwd;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final EditText mWifiName;

  @NonNull
  public final TextView tipsTv;

  /**
   * Private, so the fields are set only by bind, with views it has already found.
   */
  private ActivityBindDeviceWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbIv, @NonNull ActionBar mActionBar, @NonNull TextView mNext, @NonNull EditText mPwd, @NonNull RecyclerView mRecyclerView, @NonNull EditText mWifiName, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.cbIv = cbIv;
    this.mActionBar = mActionBar;
    this.mNext = mNext;
    this.mPwd = mPwd;
    this.mRecyclerView = mRecyclerView;
    this.mWifiName = mWifiName;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout root, which bind expects. When
    // attachToParent is true the root is then added to parent, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_bind_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceWifiBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.cbIv;
      ImageView cbIv = rootView.findViewById(id);
      if (cbIv == null) {
        break missingId;
      }

      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mNext;
      TextView mNext = rootView.findViewById(id);
      if (mNext == null) {
        break missingId;
      }

      id = R.id.mPwd;
      EditText mPwd = rootView.findViewById(id);
      if (mPwd == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mWifiName;
      EditText mWifiName = rootView.findViewById(id);
      if (mWifiName == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityBindDeviceWifiBinding((LinearLayout) rootView, cbIv, mActionBar, mNext, mPwd, mRecyclerView, mWifiName, tipsTv);
    }
    // With tipsTv absent but every earlier view found, id is R.id.tipsTv, and its resource name,
    // such as package:id/tipsTv, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
