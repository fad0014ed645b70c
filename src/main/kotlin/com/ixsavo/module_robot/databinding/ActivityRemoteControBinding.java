/*
 * Exposes the eleven views of the remote-control layout as public final fields, so a screen
 * reaches its direction pad, start and recharge controls and the other views without lookups. The
 * static inflate and bind methods pass the layout id to ViewDataBinding, which resolves the
 * concrete binding for that id. That binding's constructor call fills each field once, through the
 * protected constructor.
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
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

/** Binding of RemoteControlActivity's layout (activity_remote_contro): the pad, start, recharge and the Wi-Fi notice. */
public abstract class ActivityRemoteControBinding extends ViewDataBinding {
  @NonNull
  public final ImageView down;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final LinearLayout mData;

  @NonNull
  public final LinearLayout mNotEmptyData;

  @NonNull
  public final TextView mRecharge;

  @NonNull
  public final ImageView mRechargeIv;

  @NonNull
  public final ImageView mStartClean;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView up;

  /**
   * Views arrive in alphabetical order of field name. A subclass must pass them in exactly this
   * order: six ImageViews share a type, so a swap would compile but bind the wrong view.
   */
  protected ActivityRemoteControBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView down, ImageView left, ActionBar mActionBar, LinearLayout mData, LinearLayout mNotEmptyData,
      TextView mRecharge, ImageView mRechargeIv, ImageView mStartClean, TextView reset, ImageView right,
      ImageView up) {
    super(_bindingComponent, _root, _localFieldCount);
    this.down = down;
    this.left = left;
    this.mActionBar = mActionBar;
    this.mData = mData;
    this.mNotEmptyData = mNotEmptyData;
    this.mRecharge = mRecharge;
    this.mRechargeIv = mRechargeIv;
    this.mStartClean = mStartClean;
    this.reset = reset;
    this.right = right;
    this.up = up;
  }

  @NonNull
  public static ActivityRemoteControBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params. The trailing null selects the
    // default binding component.
    return ViewDataBinding.<ActivityRemoteControBinding>inflateInternal(inflater, R.layout.activity_remote_contro, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRemoteControBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<ActivityRemoteControBinding>inflateInternal(inflater, R.layout.activity_remote_contro, null, false, null);
  }

  public static ActivityRemoteControBinding bind(@NonNull View view) {
    // Resolves the binding from the layout id rather than by searching the view, so the view
    // should be the root inflated from activity_remote_contro. Unlike inflate, the result carries
    // no @NonNull mark.
    return (ActivityRemoteControBinding) ViewDataBinding.bind(null, view, R.layout.activity_remote_contro);
  }
}
