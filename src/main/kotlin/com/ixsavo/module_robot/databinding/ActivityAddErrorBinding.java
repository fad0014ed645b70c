/*
 * Gives typed access to the views of activity_add_error through the data-binding library. The
 * constructor stores the six views a subclass resolves, and the static methods inflate the layout
 * or look up an existing view's binding, with no binding component.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

/** Binding of AddDeviceErrorActivity's layout (activity_add_error): the password, three help lines and retry. */
public abstract class ActivityAddErrorBinding extends ViewDataBinding {
  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final TextView mReset;

  @NonNull
  public final TextView mTv1;

  @NonNull
  public final TextView mTv2;

  @NonNull
  public final TextView mTv3;

  @NonNull
  public final TextView mWifiPassword;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already looked up, in this parameter order.
   */
  protected ActivityAddErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBar mActionBar, TextView mReset, TextView mTv1, TextView mTv2, TextView mTv3,
      TextView mWifiPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mActionBar = mActionBar;
    this.mReset = mReset;
    this.mTv1 = mTv1;
    this.mTv2 = mTv2;
    this.mTv3 = mTv3;
    this.mWifiPassword = mWifiPassword;
  }

  /**
   * Inflates activity_add_error into root when attachToRoot is true; the type argument fixes the
   * binding type returned.
   */
  @NonNull
  public static ActivityAddErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAddErrorBinding>inflateInternal(inflater, R.layout.activity_add_error, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAddErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityAddErrorBinding>inflateInternal(inflater, R.layout.activity_add_error, null, false, null);
  }

  /**
   * Returns the binding for a view inflated from activity_add_error, cast to this type.
   */
  public static ActivityAddErrorBinding bind(@NonNull View view) {
    return (ActivityAddErrorBinding) ViewDataBinding.bind(null, view, R.layout.activity_add_error);
  }
}
