/*
 * Gives data-binding access to activity_ota_details, holding four views; mHead is a plain View and
 * the version and update lines are AppCompatTextView. The protected constructor stores the views a
 * subclass resolves. inflate and bind obtain the binding through the library with a null binding
 * component.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

/** Binding of the firmware update screen (activity_ota_details): head, version line and upgrade button. */
public abstract class ActivityOtaDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final View mHead;

  @NonNull
  public final AppCompatTextView mUpdate;

  @NonNull
  public final AppCompatTextView mVersion;

  /**
   * The parameters run action bar, head, update, version; a subclass must pass them in that order.
   */
  protected ActivityOtaDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBar mActionBar, View mHead, AppCompatTextView mUpdate, AppCompatTextView mVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mActionBar = mActionBar;
    this.mHead = mHead;
    this.mUpdate = mUpdate;
    this.mVersion = mVersion;
  }

  @NonNull
  public static ActivityOtaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params for the inflated layout.
    return ViewDataBinding.<ActivityOtaDetailsBinding>inflateInternal(inflater, R.layout.activity_ota_details, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityOtaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOtaDetailsBinding>inflateInternal(inflater, R.layout.activity_ota_details, null, false, null);
  }

  public static ActivityOtaDetailsBinding bind(@NonNull View view) {
    // Returns the existing or a new binding of a view inflated from activity_ota_details, cast to
    // this type.
    return (ActivityOtaDetailsBinding) ViewDataBinding.bind(null, view, R.layout.activity_ota_details);
  }
}
