/*
 * Binds the activity_after_sales_detail layout to an object whose public final fields reference
 * its views directly, so callers avoid repeated id lookups. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind can also take a root inflated elsewhere. bind looks
 * up each required view by id in a fixed order, then hands all of them to the private constructor,
 * which only stores them. A failed lookup makes bind throw instead of returning, so any binding
 * that exists has every field non-null, and getRoot returns the root it was built from.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

/**
 * Instances hold only view references fixed at construction, and nothing here changes them later,
 * so one binding stays tied to one inflated root for its whole life.
 */
public final class ActivityAfterSalesDetailBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same object as ll, because bind passes the cast root for both.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null in any instance, because bind throws before calling the
   * constructor if an id is not found.
   */
  public final AppCompatTextView FirstCheckTxt;

  public final AppCompatTextView LastCheckTxt;

  public final AppCompatTextView MaintenanceTxt;

  public final AppCompatTextView SendBackTxt;

  /**
   * Not found by id: bind sets it to the root itself, so ll and rootView are always the same
   * object.
   */
  public final ConstraintLayout ll;

  public final ActionBar mActionBar;

  public final AppCompatImageView mDevice;

  public final ConstraintLayout mDeviceInfo;

  public final AppCompatEditText mDeviceInfoNumber;

  /**
   * Declared as plain View, so the layout may use any view class for this id, and callers get only
   * View methods without a cast; the other View-typed fields work the same way.
   */
  public final View mDeviceLine;

  public final AppCompatImageView mFirstCheck;

  public final View mFirstCheckLine;

  public final AppCompatTextView mInfo;

  public final AppCompatImageView mLastCheck;

  public final View mLastCheckLine;

  public final AppCompatImageView mMaintenance;

  public final View mMaintenanceLine;

  public final ConstraintLayout mMessage;

  public final AppCompatTextView mMessageInfo;

  public final AppCompatTextView mMessageTitle;

  public final AppCompatTextView mName;

  public final AppCompatTextView mReason;

  public final AppCompatTextView mReasonTitle;

  public final AppCompatImageView mReceived;

  public final View mReceivedLine;

  public final AppCompatTextView mReceivedTxt;

  public final ConstraintLayout mResult;

  public final AppCompatTextView mResultInfo;

  public final AppCompatTextView mResultTitle;

  public final AppCompatImageView mSendBack;

  public final AppCompatTextView mSendBackCardTitle;

  public final AppCompatTextView mSendBackChangeAddr;

  public final AppCompatTextView mSendBackCompany;

  public final AppCompatTextView mSendBackCompanyInfo;

  public final AppCompatTextView mSendBackInfo;

  public final ConstraintLayout mSendBackLayout;

  public final AppCompatEditText mSendBackNumber;

  public final AppCompatTextView mSendBackNumberTitle;

  public final AppCompatTextView mSendBackTitle;

  public final AppCompatImageView mSendOut;

  public final View mSendOutLine;

  public final AppCompatTextView mSendOutTxt;

  public final AppCompatTextView mSendTime;

  public final ConstraintLayout mStatus;

  /**
   * Guideline is a ConstraintLayout helper that positions constraints and is not drawn, yet it is
   * looked up and required like the other views.
   */
  public final Guideline mStatusLineEnd;

  public final Guideline mStatusLineStart;

  public final AppCompatTextView mStatusTitle;

  public final AppCompatTextView mSubmitTime;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null; parameters follow the field order and are stored without further checks.
   */
  private ActivityAfterSalesDetailBinding(ConstraintLayout rootView,
      AppCompatTextView FirstCheckTxt, AppCompatTextView LastCheckTxt,
      AppCompatTextView MaintenanceTxt, AppCompatTextView SendBackTxt, ConstraintLayout ll,
      ActionBar mActionBar, AppCompatImageView mDevice, ConstraintLayout mDeviceInfo,
      AppCompatEditText mDeviceInfoNumber, View mDeviceLine, AppCompatImageView mFirstCheck,
      View mFirstCheckLine, AppCompatTextView mInfo, AppCompatImageView mLastCheck,
      View mLastCheckLine, AppCompatImageView mMaintenance, View mMaintenanceLine,
      ConstraintLayout mMessage, AppCompatTextView mMessageInfo, AppCompatTextView mMessageTitle,
      AppCompatTextView mName, AppCompatTextView mReason, AppCompatTextView mReasonTitle,
      AppCompatImageView mReceived, View mReceivedLine, AppCompatTextView mReceivedTxt,
      ConstraintLayout mResult, AppCompatTextView mResultInfo, AppCompatTextView mResultTitle,
      AppCompatImageView mSendBack, AppCompatTextView mSendBackCardTitle,
      AppCompatTextView mSendBackChangeAddr, AppCompatTextView mSendBackCompany,
      AppCompatTextView mSendBackCompanyInfo, AppCompatTextView mSendBackInfo,
      ConstraintLayout mSendBackLayout, AppCompatEditText mSendBackNumber,
      AppCompatTextView mSendBackNumberTitle, AppCompatTextView mSendBackTitle,
      AppCompatImageView mSendOut, View mSendOutLine, AppCompatTextView mSendOutTxt,
      AppCompatTextView mSendTime, ConstraintLayout mStatus, Guideline mStatusLineEnd,
      Guideline mStatusLineStart, AppCompatTextView mStatusTitle, AppCompatTextView mSubmitTime) {
    this.rootView = rootView;
    this.FirstCheckTxt = FirstCheckTxt;
    this.LastCheckTxt = LastCheckTxt;
    this.MaintenanceTxt = MaintenanceTxt;
    this.SendBackTxt = SendBackTxt;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mDevice = mDevice;
    this.mDeviceInfo = mDeviceInfo;
    this.mDeviceInfoNumber = mDeviceInfoNumber;
    this.mDeviceLine = mDeviceLine;
    this.mFirstCheck = mFirstCheck;
    this.mFirstCheckLine = mFirstCheckLine;
    this.mInfo = mInfo;
    this.mLastCheck = mLastCheck;
    this.mLastCheckLine = mLastCheckLine;
    this.mMaintenance = mMaintenance;
    this.mMaintenanceLine = mMaintenanceLine;
    this.mMessage = mMessage;
    this.mMessageInfo = mMessageInfo;
    this.mMessageTitle = mMessageTitle;
    this.mName = mName;
    this.mReason = mReason;
    this.mReasonTitle = mReasonTitle;
    this.mReceived = mReceived;
    this.mReceivedLine = mReceivedLine;
    this.mReceivedTxt = mReceivedTxt;
    this.mResult = mResult;
    this.mResultInfo = mResultInfo;
    this.mResultTitle = mResultTitle;
    this.mSendBack = mSendBack;
    this.mSendBackCardTitle = mSendBackCardTitle;
    this.mSendBackChangeAddr = mSendBackChangeAddr;
    this.mSendBackCompany = mSendBackCompany;
    this.mSendBackCompanyInfo = mSendBackCompanyInfo;
    this.mSendBackInfo = mSendBackInfo;
    this.mSendBackLayout = mSendBackLayout;
    this.mSendBackNumber = mSendBackNumber;
    this.mSendBackNumberTitle = mSendBackNumberTitle;
    this.mSendBackTitle = mSendBackTitle;
    this.mSendOut = mSendOut;
    this.mSendOutLine = mSendOutLine;
    this.mSendOutTxt = mSendOutTxt;
    this.mSendTime = mSendTime;
    this.mStatus = mStatus;
    this.mStatusLineEnd = mStatusLineEnd;
    this.mStatusLineStart = mStatusLineStart;
    this.mStatusTitle = mStatusTitle;
    this.mSubmitTime = mSubmitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSalesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSalesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root instead
    // of parent, which is what bind must receive; parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_after_sales_detail, parent, false);
    if (attachToParent) {
      // Attaching happens here as a separate step, after the root and its layout params already
      // exist.
      parent.addView(root);
    }
    // The result wraps the new root, not parent, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSalesDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw; the label shares its name with the later String local, which Java allows because
    // labels and variables have separate namespaces.
    missingId: {
      // id is set before each search so that, after a break, it still names the view that was not
      // found.
      id = R.id.FirstCheckTxt;
      // findViewById searches rootView and its descendants and yields null if no view has the id;
      // the result comes through a generic return, so a view of a different class under this id
      // throws ClassCastException here instead.
      AppCompatTextView FirstCheckTxt = rootView.findViewById(id);
      if (FirstCheckTxt == null) {
        break missingId;
      }

      id = R.id.LastCheckTxt;
      AppCompatTextView LastCheckTxt = rootView.findViewById(id);
      if (LastCheckTxt == null) {
        break missingId;
      }

      id = R.id.MaintenanceTxt;
      AppCompatTextView MaintenanceTxt = rootView.findViewById(id);
      if (MaintenanceTxt == null) {
        break missingId;
      }

      id = R.id.SendBackTxt;
      AppCompatTextView SendBackTxt = rootView.findViewById(id);
      if (SendBackTxt == null) {
        break missingId;
      }

      // ll needs no lookup because it is the root cast to ConstraintLayout. If the root is another
      // class, ClassCastException is thrown here, after the four lookups above have succeeded, and
      // id plays no part in that failure.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      // The expected type is the module_base ActionBar class, so the layout must declare that
      // class for this id.
      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mDevice;
      AppCompatImageView mDevice = rootView.findViewById(id);
      if (mDevice == null) {
        break missingId;
      }

      id = R.id.mDeviceInfo;
      ConstraintLayout mDeviceInfo = rootView.findViewById(id);
      if (mDeviceInfo == null) {
        break missingId;
      }

      // The binding keeps the edit field itself, so a caller reading its text gets what it holds
      // at that moment, not a value captured at bind time.
      id = R.id.mDeviceInfoNumber;
      AppCompatEditText mDeviceInfoNumber = rootView.findViewById(id);
      if (mDeviceInfoNumber == null) {
        break missingId;
      }

      id = R.id.mDeviceLine;
      View mDeviceLine = rootView.findViewById(id);
      if (mDeviceLine == null) {
        break missingId;
      }

      id = R.id.mFirstCheck;
      AppCompatImageView mFirstCheck = rootView.findViewById(id);
      if (mFirstCheck == null) {
        break missingId;
      }

      id = R.id.mFirstCheckLine;
      View mFirstCheckLine = rootView.findViewById(id);
      if (mFirstCheckLine == null) {
        break missingId;
      }

      id = R.id.mInfo;
      AppCompatTextView mInfo = rootView.findViewById(id);
      if (mInfo == null) {
        break missingId;
      }

      id = R.id.mLastCheck;
      AppCompatImageView mLastCheck = rootView.findViewById(id);
      if (mLastCheck == null) {
        break missingId;
      }

      id = R.id.mLastCheckLine;
      View mLastCheckLine = rootView.findViewById(id);
      if (mLastCheckLine == null) {
        break missingId;
      }

      id = R.id.mMaintenance;
      AppCompatImageView mMaintenance = rootView.findViewById(id);
      if (mMaintenance == null) {
        break missingId;
      }

      id = R.id.mMaintenanceLine;
      View mMaintenanceLine = rootView.findViewById(id);
      if (mMaintenanceLine == null) {
        break missingId;
      }

      id = R.id.mMessage;
      ConstraintLayout mMessage = rootView.findViewById(id);
      if (mMessage == null) {
        break missingId;
      }

      id = R.id.mMessageInfo;
      AppCompatTextView mMessageInfo = rootView.findViewById(id);
      if (mMessageInfo == null) {
        break missingId;
      }

      id = R.id.mMessageTitle;
      AppCompatTextView mMessageTitle = rootView.findViewById(id);
      if (mMessageTitle == null) {
        break missingId;
      }

      id = R.id.mName;
      AppCompatTextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mReason;
      AppCompatTextView mReason = rootView.findViewById(id);
      if (mReason == null) {
        break missingId;
      }

      id = R.id.mReasonTitle;
      AppCompatTextView mReasonTitle = rootView.findViewById(id);
      if (mReasonTitle == null) {
        break missingId;
      }

      id = R.id.mReceived;
      AppCompatImageView mReceived = rootView.findViewById(id);
      if (mReceived == null) {
        break missingId;
      }

      id = R.id.mReceivedLine;
      View mReceivedLine = rootView.findViewById(id);
      if (mReceivedLine == null) {
        break missingId;
      }

      id = R.id.mReceivedTxt;
      AppCompatTextView mReceivedTxt = rootView.findViewById(id);
      if (mReceivedTxt == null) {
        break missingId;
      }

      id = R.id.mResult;
      ConstraintLayout mResult = rootView.findViewById(id);
      if (mResult == null) {
        break missingId;
      }

      id = R.id.mResultInfo;
      AppCompatTextView mResultInfo = rootView.findViewById(id);
      if (mResultInfo == null) {
        break missingId;
      }

      id = R.id.mResultTitle;
      AppCompatTextView mResultTitle = rootView.findViewById(id);
      if (mResultTitle == null) {
        break missingId;
      }

      id = R.id.mSendBack;
      AppCompatImageView mSendBack = rootView.findViewById(id);
      if (mSendBack == null) {
        break missingId;
      }

      id = R.id.mSendBackCardTitle;
      AppCompatTextView mSendBackCardTitle = rootView.findViewById(id);
      if (mSendBackCardTitle == null) {
        break missingId;
      }

      id = R.id.mSendBackChangeAddr;
      AppCompatTextView mSendBackChangeAddr = rootView.findViewById(id);
      if (mSendBackChangeAddr == null) {
        break missingId;
      }

      id = R.id.mSendBackCompany;
      AppCompatTextView mSendBackCompany = rootView.findViewById(id);
      if (mSendBackCompany == null) {
        break missingId;
      }

      id = R.id.mSendBackCompanyInfo;
      AppCompatTextView mSendBackCompanyInfo = rootView.findViewById(id);
      if (mSendBackCompanyInfo == null) {
        break missingId;
      }

      id = R.id.mSendBackInfo;
      AppCompatTextView mSendBackInfo = rootView.findViewById(id);
      if (mSendBackInfo == null) {
        break missingId;
      }

      id = R.id.mSendBackLayout;
      ConstraintLayout mSendBackLayout = rootView.findViewById(id);
      if (mSendBackLayout == null) {
        break missingId;
      }

      id = R.id.mSendBackNumber;
      AppCompatEditText mSendBackNumber = rootView.findViewById(id);
      if (mSendBackNumber == null) {
        break missingId;
      }

      id = R.id.mSendBackNumberTitle;
      AppCompatTextView mSendBackNumberTitle = rootView.findViewById(id);
      if (mSendBackNumberTitle == null) {
        break missingId;
      }

      id = R.id.mSendBackTitle;
      AppCompatTextView mSendBackTitle = rootView.findViewById(id);
      if (mSendBackTitle == null) {
        break missingId;
      }

      id = R.id.mSendOut;
      AppCompatImageView mSendOut = rootView.findViewById(id);
      if (mSendOut == null) {
        break missingId;
      }

      id = R.id.mSendOutLine;
      View mSendOutLine = rootView.findViewById(id);
      if (mSendOutLine == null) {
        break missingId;
      }

      id = R.id.mSendOutTxt;
      AppCompatTextView mSendOutTxt = rootView.findViewById(id);
      if (mSendOutTxt == null) {
        break missingId;
      }

      id = R.id.mSendTime;
      AppCompatTextView mSendTime = rootView.findViewById(id);
      if (mSendTime == null) {
        break missingId;
      }

      id = R.id.mStatus;
      ConstraintLayout mStatus = rootView.findViewById(id);
      if (mStatus == null) {
        break missingId;
      }

      id = R.id.mStatusLineEnd;
      Guideline mStatusLineEnd = rootView.findViewById(id);
      if (mStatusLineEnd == null) {
        break missingId;
      }

      id = R.id.mStatusLineStart;
      Guideline mStatusLineStart = rootView.findViewById(id);
      if (mStatusLineStart == null) {
        break missingId;
      }

      id = R.id.mStatusTitle;
      AppCompatTextView mStatusTitle = rootView.findViewById(id);
      if (mStatusTitle == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every view was found and the constructor can
      // run.
      id = R.id.mSubmitTime;
      AppCompatTextView mSubmitTime = rootView.findViewById(id);
      if (mSubmitTime == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument; it is the same object already passed
      // as ll.
      return new ActivityAfterSalesDetailBinding((ConstraintLayout) rootView, FirstCheckTxt,
          LastCheckTxt, MaintenanceTxt, SendBackTxt, ll, mActionBar, mDevice, mDeviceInfo,
          mDeviceInfoNumber, mDeviceLine, mFirstCheck, mFirstCheckLine, mInfo, mLastCheck,
          mLastCheckLine, mMaintenance, mMaintenanceLine, mMessage, mMessageInfo, mMessageTitle,
          mName, mReason, mReasonTitle, mReceived, mReceivedLine, mReceivedTxt, mResult, mResultInfo,
          mResultTitle, mSendBack, mSendBackCardTitle, mSendBackChangeAddr, mSendBackCompany,
          mSendBackCompanyInfo, mSendBackInfo, mSendBackLayout, mSendBackNumber, mSendBackNumberTitle,
          mSendBackTitle, mSendOut, mSendOutLine, mSendOutTxt, mSendTime, mStatus, mStatusLineEnd,
          mStatusLineStart, mStatusTitle, mSubmitTime);
    }
    // getResourceName gives package:type/entry. For example, a layout lacking mSubmitTime yields a
    // message ending in "com.ixsavo.user:id/mSubmitTime". Only the first missing id in the check
    // order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and both inflate
    // overloads, and the message carries the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
