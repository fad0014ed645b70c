/*
 * Binds the views of the child_after_sales layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id, casts it to its declared widget class and hands
 * all of them to the private constructor, the only place an instance is made. The root itself must
 * be a ConstraintLayout and fills both rootView and ll. If any child is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partly filled binding.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the one
 * tree it was built from; a new tree needs a new call to bind or inflate.
 */
public final class ChildAfterSalesBinding implements ViewBinding {
  /**
   * Same object as ll, exposed through getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, not a child: bind fills it by casting the root, so it needs no id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final AppCompatTextView mCopy;

  @NonNull
  public final AppCompatTextView mCurrentState;

  @NonNull
  public final AppCompatTextView mCurrentStateTitle;

  @NonNull
  public final AppCompatImageView mDevice;

  @NonNull
  public final Guideline mDeviceCenter;

  @NonNull
  public final AppCompatTextView mExpress;

  @NonNull
  public final AppCompatImageButton mExpressSwitch;

  @NonNull
  public final Guideline mExpressSwitchCenter;

  @NonNull
  public final AppCompatTextView mExpressSwitchInfo;

  @NonNull
  public final AppCompatTextView mExpressSwitchNo;

  @NonNull
  public final AppCompatTextView mExpressSwitchYes;

  @NonNull
  public final AppCompatTextView mInfo;

  @NonNull
  public final AppCompatTextView mName;

  @NonNull
  public final AppCompatEditText mNumber;

  @NonNull
  public final AppCompatImageView mQRCode;

  @NonNull
  public final AppCompatTextView mQRCodeInfo;

  @NonNull
  public final AppCompatImageView mReply;

  @NonNull
  public final View mReplyNew;

  @NonNull
  public final ConstraintLayout mStatus1;

  @NonNull
  public final ConstraintLayout mStatus2;

  @NonNull
  public final AppCompatTextView mTime;

  @NonNull
  public final AppCompatTextView mUrgent;

  private ChildAfterSalesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ll,
      @NonNull AppCompatTextView mCopy, @NonNull AppCompatTextView mCurrentState,
      @NonNull AppCompatTextView mCurrentStateTitle, @NonNull AppCompatImageView mDevice,
      @NonNull Guideline mDeviceCenter, @NonNull AppCompatTextView mExpress,
      @NonNull AppCompatImageButton mExpressSwitch, @NonNull Guideline mExpressSwitchCenter,
      @NonNull AppCompatTextView mExpressSwitchInfo, @NonNull AppCompatTextView mExpressSwitchNo,
      @NonNull AppCompatTextView mExpressSwitchYes, @NonNull AppCompatTextView mInfo,
      @NonNull AppCompatTextView mName, @NonNull AppCompatEditText mNumber,
      @NonNull AppCompatImageView mQRCode, @NonNull AppCompatTextView mQRCodeInfo,
      @NonNull AppCompatImageView mReply, @NonNull View mReplyNew,
      @NonNull ConstraintLayout mStatus1, @NonNull ConstraintLayout mStatus2,
      @NonNull AppCompatTextView mTime, @NonNull AppCompatTextView mUrgent) {
    this.rootView = rootView;
    this.ll = ll;
    this.mCopy = mCopy;
    this.mCurrentState = mCurrentState;
    this.mCurrentStateTitle = mCurrentStateTitle;
    this.mDevice = mDevice;
    this.mDeviceCenter = mDeviceCenter;
    this.mExpress = mExpress;
    this.mExpressSwitch = mExpressSwitch;
    this.mExpressSwitchCenter = mExpressSwitchCenter;
    this.mExpressSwitchInfo = mExpressSwitchInfo;
    this.mExpressSwitchNo = mExpressSwitchNo;
    this.mExpressSwitchYes = mExpressSwitchYes;
    this.mInfo = mInfo;
    this.mName = mName;
    this.mNumber = mNumber;
    this.mQRCode = mQRCode;
    this.mQRCodeInfo = mQRCodeInfo;
    this.mReply = mReply;
    this.mReplyNew = mReplyNew;
    this.mStatus1 = mStatus1;
    this.mStatus2 = mStatus2;
    this.mTime = mTime;
    this.mUrgent = mUrgent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no LayoutParams, so its layout_ attributes take
    // effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams and inflate
    // returns the layout's own root rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.child_after_sales, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildAfterSalesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each lookup sets id before calling findViewById, so a break carries the failing id. The
    // checks run in a fixed order, so if several views are missing only the first is reported: a
    // layout lacking both mName and mTime reports mName.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view exception.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      id = R.id.mCopy;
      // findViewById searches the root and all its descendants, and the result is cast to the
      // declared type on assignment. A view with this id but another class throws
      // ClassCastException instead of breaking out.
      AppCompatTextView mCopy = rootView.findViewById(id);
      if (mCopy == null) {
        break missingId;
      }

      id = R.id.mCurrentState;
      AppCompatTextView mCurrentState = rootView.findViewById(id);
      if (mCurrentState == null) {
        break missingId;
      }

      id = R.id.mCurrentStateTitle;
      AppCompatTextView mCurrentStateTitle = rootView.findViewById(id);
      if (mCurrentStateTitle == null) {
        break missingId;
      }

      id = R.id.mDevice;
      AppCompatImageView mDevice = rootView.findViewById(id);
      if (mDevice == null) {
        break missingId;
      }

      id = R.id.mDeviceCenter;
      Guideline mDeviceCenter = rootView.findViewById(id);
      if (mDeviceCenter == null) {
        break missingId;
      }

      id = R.id.mExpress;
      AppCompatTextView mExpress = rootView.findViewById(id);
      if (mExpress == null) {
        break missingId;
      }

      id = R.id.mExpressSwitch;
      AppCompatImageButton mExpressSwitch = rootView.findViewById(id);
      if (mExpressSwitch == null) {
        break missingId;
      }

      id = R.id.mExpressSwitchCenter;
      Guideline mExpressSwitchCenter = rootView.findViewById(id);
      if (mExpressSwitchCenter == null) {
        break missingId;
      }

      id = R.id.mExpressSwitchInfo;
      AppCompatTextView mExpressSwitchInfo = rootView.findViewById(id);
      if (mExpressSwitchInfo == null) {
        break missingId;
      }

      id = R.id.mExpressSwitchNo;
      AppCompatTextView mExpressSwitchNo = rootView.findViewById(id);
      if (mExpressSwitchNo == null) {
        break missingId;
      }

      id = R.id.mExpressSwitchYes;
      AppCompatTextView mExpressSwitchYes = rootView.findViewById(id);
      if (mExpressSwitchYes == null) {
        break missingId;
      }

      id = R.id.mInfo;
      AppCompatTextView mInfo = rootView.findViewById(id);
      if (mInfo == null) {
        break missingId;
      }

      id = R.id.mName;
      AppCompatTextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mNumber;
      AppCompatEditText mNumber = rootView.findViewById(id);
      if (mNumber == null) {
        break missingId;
      }

      id = R.id.mQRCode;
      AppCompatImageView mQRCode = rootView.findViewById(id);
      if (mQRCode == null) {
        break missingId;
      }

      id = R.id.mQRCodeInfo;
      AppCompatTextView mQRCodeInfo = rootView.findViewById(id);
      if (mQRCodeInfo == null) {
        break missingId;
      }

      id = R.id.mReply;
      AppCompatImageView mReply = rootView.findViewById(id);
      if (mReply == null) {
        break missingId;
      }

      id = R.id.mReplyNew;
      View mReplyNew = rootView.findViewById(id);
      if (mReplyNew == null) {
        break missingId;
      }

      id = R.id.mStatus1;
      ConstraintLayout mStatus1 = rootView.findViewById(id);
      if (mStatus1 == null) {
        break missingId;
      }

      id = R.id.mStatus2;
      ConstraintLayout mStatus2 = rootView.findViewById(id);
      if (mStatus2 == null) {
        break missingId;
      }

      id = R.id.mTime;
      AppCompatTextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.mUrgent;
      AppCompatTextView mUrgent = rootView.findViewById(id);
      if (mUrgent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as ll.
      return new ChildAfterSalesBinding((ConstraintLayout) rootView, ll, mCopy, mCurrentState,
          mCurrentStateTitle, mDevice, mDeviceCenter, mExpress, mExpressSwitch, mExpressSwitchCenter,
          mExpressSwitchInfo, mExpressSwitchNo, mExpressSwitchYes, mInfo, mName, mNumber, mQRCode,
          mQRCodeInfo, mReply, mReplyNew, mStatus1, mStatus2, mTime, mUrgent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view, for example with a name ending in id/mCopy.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
