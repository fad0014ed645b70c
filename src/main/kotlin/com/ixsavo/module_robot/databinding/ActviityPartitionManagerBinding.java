/*
 * Exposes the twelve views of the partition layout as public final fields: a title bar, a map
 * container, seven text views and three linear layouts. ViewDataBinding inflates or binds by
 * layout id and returns the binding it resolves. That binding's constructor call fills each field
 * once through the protected constructor.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

/** Binding of PartitionManagerActivity's layout (actviity_partition_manager): the map, the modes, cancel and save. */
public abstract class ActviityPartitionManagerBinding extends ViewDataBinding {
  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final TextView mCancle;

  /**
   * A FrameLayout, so callers can add child views to it at run time.
   */
  @NonNull
  public final FrameLayout mMap;

  @NonNull
  public final TextView mMergeModeLl;

  @NonNull
  public final TextView mRenameLl;

  @NonNull
  public final TextView mSave;

  @NonNull
  public final LinearLayout mSaveLl;

  @NonNull
  public final LinearLayout mSelectLl;

  @NonNull
  public final TextView mSplitLl;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final LinearLayout mTitleLayout;

  @NonNull
  public final TextView mTypeTv;

  /**
   * Parameters are in alphabetical order by name. Seven TextViews and three LinearLayouts share
   * types, so a swapped argument compiles but binds the wrong view.
   */
  protected ActviityPartitionManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBar mActionBar, TextView mCancle, FrameLayout mMap, TextView mMergeModeLl, TextView mRenameLl,
      TextView mSave, LinearLayout mSaveLl, LinearLayout mSelectLl, TextView mSplitLl, TextView mTitle,
      LinearLayout mTitleLayout, TextView mTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mActionBar = mActionBar;
    this.mCancle = mCancle;
    this.mMap = mMap;
    this.mMergeModeLl = mMergeModeLl;
    this.mRenameLl = mRenameLl;
    this.mSave = mSave;
    this.mSaveLl = mSaveLl;
    this.mSelectLl = mSelectLl;
    this.mSplitLl = mSplitLl;
    this.mTitle = mTitle;
    this.mTitleLayout = mTitleLayout;
    this.mTypeTv = mTypeTv;
  }

  @NonNull
  public static ActviityPartitionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false uses root only for layout params. The null picks the default binding
    // component.
    return ViewDataBinding.<ActviityPartitionManagerBinding>inflateInternal(inflater, R.layout.actviity_partition_manager, root, attachToRoot, null);
  }

  @NonNull
  public static ActviityPartitionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params are applied during inflation.
    return ViewDataBinding.<ActviityPartitionManagerBinding>inflateInternal(inflater, R.layout.actviity_partition_manager, null, false, null);
  }

  public static ActviityPartitionManagerBinding bind(@NonNull View view) {
    // Resolves by layout id, so pass the root inflated from actviity_partition_manager. The result
    // is not marked @NonNull.
    return (ActviityPartitionManagerBinding) ViewDataBinding.bind(null, view, R.layout.actviity_partition_manager);
  }
}
