/*
 * Binds a layout of three option groups, each a ConstraintLayout with image and text pairs: three
 * suction options, three mop options and two cleaning-count options. bind is the only entry: it
 * looks up all nineteen views by id in a fixed order, stops at the first one missing and throws
 * with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, so a binding it returns holds no null field.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixsavo.module_robot.R;

/** Binding of incloud_only_clean_setting: suction, mop water and clean passes. */
public final class IncloudOnlyCleanSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given.
   */
  private final LinearLayout rootView;
  /**
   * Searched from the root like every other field here. The options below are not looked up inside
   * it.
   */
  public final ConstraintLayout mSuctionCons;
  public final AppCompatImageView mSuction1;
  public final AppCompatTextView mSuction1Tv;
  public final AppCompatImageView mSuction2;
  public final AppCompatTextView mSuction2Tv;
  public final AppCompatImageView mSuction3;
  public final AppCompatTextView mSuction3Tv;
  public final ConstraintLayout mMopHumidityCons;
  public final AppCompatImageView mMopHumidity1;
  public final AppCompatTextView mMopHumidity1Tv;
  public final AppCompatImageView mMopHumidity2;
  public final AppCompatTextView mMopHumidity2Tv;
  public final AppCompatImageView mMopHumidity3;
  public final AppCompatTextView mMopHumidity3Tv;
  public final ConstraintLayout mCleaningTimes;
  public final AppCompatImageView mCleaningTimes1;
  public final AppCompatTextView mCleaningTimesTv;
  public final AppCompatImageView mCleaningTimes2;
  public final AppCompatTextView mCleaningTimes2Tv;

  /**
   * Parameters follow the lookup order in bind. Eight ImageViews and eight TextViews share types,
   * so a swapped pair compiles but binds the wrong views.
   */
  private IncloudOnlyCleanSettingBinding(LinearLayout rootView, ConstraintLayout mSuctionCons, AppCompatImageView mSuction1, AppCompatTextView mSuction1Tv, AppCompatImageView mSuction2, AppCompatTextView mSuction2Tv, AppCompatImageView mSuction3, AppCompatTextView mSuction3Tv, ConstraintLayout mMopHumidityCons, AppCompatImageView mMopHumidity1, AppCompatTextView mMopHumidity1Tv, AppCompatImageView mMopHumidity2, AppCompatTextView mMopHumidity2Tv, AppCompatImageView mMopHumidity3, AppCompatTextView mMopHumidity3Tv, ConstraintLayout mCleaningTimes, AppCompatImageView mCleaningTimes1, AppCompatTextView mCleaningTimesTv, AppCompatImageView mCleaningTimes2, AppCompatTextView mCleaningTimes2Tv) {
    this.rootView = rootView;
    this.mSuctionCons = mSuctionCons;
    this.mSuction1 = mSuction1;
    this.mSuction1Tv = mSuction1Tv;
    this.mSuction2 = mSuction2;
    this.mSuction2Tv = mSuction2Tv;
    this.mSuction3 = mSuction3;
    this.mSuction3Tv = mSuction3Tv;
    this.mMopHumidityCons = mMopHumidityCons;
    this.mMopHumidity1 = mMopHumidity1;
    this.mMopHumidity1Tv = mMopHumidity1Tv;
    this.mMopHumidity2 = mMopHumidity2;
    this.mMopHumidity2Tv = mMopHumidity2Tv;
    this.mMopHumidity3 = mMopHumidity3;
    this.mMopHumidity3Tv = mMopHumidity3Tv;
    this.mCleaningTimes = mCleaningTimes;
    this.mCleaningTimes1 = mCleaningTimes1;
    this.mCleaningTimesTv = mCleaningTimesTv;
    this.mCleaningTimes2 = mCleaningTimes2;
    this.mCleaningTimes2Tv = mCleaningTimes2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so the caller supplies an already inflated root holding these
   * ids.
   */
  @NonNull
  public static IncloudOnlyCleanSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, while the all-found path
    // returns from inside.
    missingId: {
      id = R.id.mSuctionCons;
      ConstraintLayout mSuctionCons = rootView.findViewById(id);
      // Breaking at the first miss means later ids are never searched and only one missing id is
      // reported.
      if (mSuctionCons == null) break missingId;
      id = R.id.mSuction1;
      AppCompatImageView mSuction1 = rootView.findViewById(id);
      if (mSuction1 == null) break missingId;
      id = R.id.mSuction1Tv;
      AppCompatTextView mSuction1Tv = rootView.findViewById(id);
      if (mSuction1Tv == null) break missingId;
      id = R.id.mSuction2;
      AppCompatImageView mSuction2 = rootView.findViewById(id);
      if (mSuction2 == null) break missingId;
      id = R.id.mSuction2Tv;
      AppCompatTextView mSuction2Tv = rootView.findViewById(id);
      if (mSuction2Tv == null) break missingId;
      id = R.id.mSuction3;
      AppCompatImageView mSuction3 = rootView.findViewById(id);
      if (mSuction3 == null) break missingId;
      id = R.id.mSuction3Tv;
      AppCompatTextView mSuction3Tv = rootView.findViewById(id);
      if (mSuction3Tv == null) break missingId;
      // Lookups search from rootView, not inside a group container. If an id is repeated in the
      // layout, the first depth-first match is used.
      id = R.id.mMopHumidityCons;
      ConstraintLayout mMopHumidityCons = rootView.findViewById(id);
      if (mMopHumidityCons == null) break missingId;
      id = R.id.mMopHumidity1;
      AppCompatImageView mMopHumidity1 = rootView.findViewById(id);
      if (mMopHumidity1 == null) break missingId;
      id = R.id.mMopHumidity1Tv;
      AppCompatTextView mMopHumidity1Tv = rootView.findViewById(id);
      if (mMopHumidity1Tv == null) break missingId;
      id = R.id.mMopHumidity2;
      AppCompatImageView mMopHumidity2 = rootView.findViewById(id);
      if (mMopHumidity2 == null) break missingId;
      id = R.id.mMopHumidity2Tv;
      AppCompatTextView mMopHumidity2Tv = rootView.findViewById(id);
      if (mMopHumidity2Tv == null) break missingId;
      id = R.id.mMopHumidity3;
      AppCompatImageView mMopHumidity3 = rootView.findViewById(id);
      if (mMopHumidity3 == null) break missingId;
      id = R.id.mMopHumidity3Tv;
      AppCompatTextView mMopHumidity3Tv = rootView.findViewById(id);
      if (mMopHumidity3Tv == null) break missingId;
      // The last group has two options, so four lookups follow its container instead of six.
      id = R.id.mCleaningTimes;
      ConstraintLayout mCleaningTimes = rootView.findViewById(id);
      if (mCleaningTimes == null) break missingId;
      id = R.id.mCleaningTimes1;
      AppCompatImageView mCleaningTimes1 = rootView.findViewById(id);
      if (mCleaningTimes1 == null) break missingId;
      id = R.id.mCleaningTimesTv;
      AppCompatTextView mCleaningTimesTv = rootView.findViewById(id);
      if (mCleaningTimesTv == null) break missingId;
      id = R.id.mCleaningTimes2;
      AppCompatImageView mCleaningTimes2 = rootView.findViewById(id);
      if (mCleaningTimes2 == null) break missingId;
      id = R.id.mCleaningTimes2Tv;
      AppCompatTextView mCleaningTimes2Tv = rootView.findViewById(id);
      // Passing this last check means all nineteen views exist.
      if (mCleaningTimes2Tv == null) break missingId;
      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new IncloudOnlyCleanSettingBinding((LinearLayout) rootView, mSuctionCons, mSuction1, mSuction1Tv, mSuction2, mSuction2Tv, mSuction3, mSuction3Tv, mMopHumidityCons, mMopHumidity1, mMopHumidity1Tv, mMopHumidity2, mMopHumidity2Tv, mMopHumidity3, mMopHumidity3Tv, mCleaningTimes, mCleaningTimes1, mCleaningTimesTv, mCleaningTimes2, mCleaningTimes2Tv);
    }
    // getResourceName turns the numeric id into package:type/entry form. A missing mSuction2, for
    // example, is reported by a name ending in id/mSuction2 rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
