/*
 * Gives data-binding access to activity_celan_details, holding eight views, including two
 * FrameLayouts for the map and its overlay. A subclass supplies the views through the protected
 * constructor. The static inflate methods build the binding from the layout id, and bind returns
 * the binding for an already inflated view, all with a null binding component.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

/** Binding of CleanDetailsActivity's layout (activity_celan_details): the map, its marker overlay and the record's figures. */
public abstract class ActivityCelanDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final FrameLayout mMap;

  @NonNull
  public final FrameLayout mMapOverLay;

  @NonNull
  public final TextView mTotalArea;

  @NonNull
  public final TextView mTotalTime;

  @NonNull
  public final ImageView mCleanTypeIv;

  @NonNull
  public final TextView mCleanType;

  @NonNull
  public final TextView mEndTime;

  /**
   * The views come in already resolved and in this order; _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  protected ActivityCelanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBar mActionBar, FrameLayout mMap, FrameLayout mMapOverLay, TextView mTotalArea,
      TextView mTotalTime, ImageView mCleanTypeIv, TextView mCleanType, TextView mEndTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mActionBar = mActionBar;
    this.mMap = mMap;
    this.mMapOverLay = mMapOverLay;
    this.mTotalArea = mTotalArea;
    this.mTotalTime = mTotalTime;
    this.mCleanTypeIv = mCleanTypeIv;
    this.mCleanType = mCleanType;
    this.mEndTime = mEndTime;
  }

  @NonNull
  public static ActivityCelanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; the type argument fixes the binding
    // type returned.
    return ViewDataBinding.<ActivityCelanDetailsBinding>inflateInternal(inflater, R.layout.activity_celan_details, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCelanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCelanDetailsBinding>inflateInternal(inflater, R.layout.activity_celan_details, null, false, null);
  }

  public static ActivityCelanDetailsBinding bind(@NonNull View view) {
    // Looks up the binding for view under the layout id activity_celan_details, with no binding
    // component.
    return (ActivityCelanDetailsBinding) ViewDataBinding.bind(null, view, R.layout.activity_celan_details);
  }
}
