/*
 * Inflates one row of the device-selection list and exposes the row root plus its icon, item
 * container and name text. inflate always ends in bind. bind finds the three views by ID and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

public final class AdapterItemSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final ConstraintLayout deviceItem;

  @NonNull
  public final AppCompatTextView deviceName;

  private AdapterItemSelectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deviceIcon, @NonNull ConstraintLayout deviceItem,
      @NonNull AppCompatTextView deviceName) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceItem = deviceItem;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached and added by hand only on request. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_item_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = (AppCompatImageView) rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceItem;
      ConstraintLayout deviceItem = (ConstraintLayout) rootView.findViewById(id);
      if (deviceItem == null) {
        break missingId;
      }

      id = R.id.deviceName;
      AppCompatTextView deviceName = (AppCompatTextView) rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, otherwise this cast throws even when all
      // three views exist.
      return new AdapterItemSelectDeviceBinding((ConstraintLayout) rootView, deviceIcon, deviceItem,
          deviceName);
    }
    // Converts the numeric ID into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
