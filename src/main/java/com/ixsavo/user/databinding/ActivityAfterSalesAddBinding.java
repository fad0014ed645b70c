/*
 * Binds the views of the after-sales add layout to typed, final fields so an activity can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or calls bind on a view it already holds. bind casts
 * the root to ConstraintLayout and looks up every other id in a fixed order. Only when all are
 * found does it pass them to the private constructor; the first absent id is reported by resource
 * name in a NullPointerException. getRoot then returns the root that was bound, which is also the
 * object held in ll.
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

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

/**
 * <p>A class that implements the ViewBinding pattern and is used to provide views for resources in the
 * layout res/layout/activity_after_sales_add.xml.</p>
 */
public final class ActivityAfterSalesAddBinding implements ViewBinding {

  /** The root layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root itself into this field rather than
   * searching for a child, so anything done to ll acts on the whole layout.
   */
  @NonNull
  public final ConstraintLayout ll;

  /**
   * The ActionBar type comes from the imported module_base view package, not the platform
   * android.app.ActionBar, so only that class's methods apply here.
   */
  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final ConstraintLayout mBaseInfo;

  @NonNull
  public final AppCompatImageView mDevice;

  /**
   * Typed AppCompatTextView despite its name, so this field gives no editing API without a cast;
   * the layout's editable fields are the four AppCompatEditText ones.
   */
  @NonNull
  public final AppCompatTextView mDeviceEdit;

  @NonNull
  public final ConstraintLayout mDeviceInfo;

  @NonNull
  public final AppCompatTextView mDeviceSelect;

  @NonNull
  public final AppCompatImageView mDeviceSelectImg;

  /**
   * An image button that bind requires together with the three text views mExpressSwitchInfo,
   * mExpressSwitchNo and mExpressSwitchYes below it.
   */
  @NonNull
  public final AppCompatImageButton mExpressSwitch;

  /**
   * A ConstraintLayout Guideline is a positioning helper that is not drawn, yet bind still
   * requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline mExpressSwitchCenter;

  @NonNull
  public final AppCompatTextView mExpressSwitchInfo;

  @NonNull
  public final AppCompatTextView mExpressSwitchNo;

  @NonNull
  public final AppCompatTextView mExpressSwitchYes;

  @NonNull
  public final AppCompatTextView mNumber;

  /**
   * One of the four AppCompatEditText fields, with mPhoneEdit, mRecvPhoneEdit and mReportInfoEdit,
   * whose text the user can change; the other text fields are AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText mNumberEdit;

  @NonNull
  public final AppCompatTextView mNumberInfo;

  @NonNull
  public final AppCompatTextView mPhone;

  @NonNull
  public final AppCompatEditText mPhoneEdit;

  @NonNull
  public final AppCompatTextView mRecvPhone;

  @NonNull
  public final AppCompatEditText mRecvPhoneEdit;

  /**
   * First of three image slots; each slot is an image, a Del image view and a Padding view, and
   * bind requires all nine views of the three slots.
   */
  @NonNull
  public final AppCompatImageView mReportImg1;

  @NonNull
  public final AppCompatImageView mReportImg1Del;

  /**
   * Typed as plain View, so only View methods are available through this field without a cast; the
   * same holds for the other Padding fields.
   */
  @NonNull
  public final View mReportImg1Padding;

  @NonNull
  public final AppCompatImageView mReportImg2;

  @NonNull
  public final AppCompatImageView mReportImg2Del;

  @NonNull
  public final View mReportImg2Padding;

  @NonNull
  public final AppCompatImageView mReportImg3;

  @NonNull
  public final AppCompatImageView mReportImg3Del;

  @NonNull
  public final View mReportImg3Padding;

  /**
   * A separate image view from the three slots, and just as required by bind.
   */
  @NonNull
  public final AppCompatImageView mReportImgAdd;

  @NonNull
  public final AppCompatTextView mReportImgTitle;

  @NonNull
  public final ConstraintLayout mReportInfo;

  @NonNull
  public final AppCompatEditText mReportInfoEdit;

  @NonNull
  public final AppCompatTextView mReportInfoTitle;

  /**
   * The video slot follows the same shape as the image slots, with its own Del image view and
   * plain-View Padding.
   */
  @NonNull
  public final AppCompatImageView mReportVideo;

  @NonNull
  public final AppCompatImageView mReportVideoDel;

  @NonNull
  public final View mReportVideoPadding;

  /**
   * An AppCompatTextView rather than a Button, so click handling is set on it as on any View.
   */
  @NonNull
  public final AppCompatTextView mSubmit;

  private ActivityAfterSalesAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ll, @NonNull ActionBar mActionBar,
      @NonNull ConstraintLayout mBaseInfo, @NonNull AppCompatImageView mDevice,
      @NonNull AppCompatTextView mDeviceEdit, @NonNull ConstraintLayout mDeviceInfo,
      @NonNull AppCompatTextView mDeviceSelect, @NonNull AppCompatImageView mDeviceSelectImg,
      @NonNull AppCompatImageButton mExpressSwitch, @NonNull Guideline mExpressSwitchCenter,
      @NonNull AppCompatTextView mExpressSwitchInfo, @NonNull AppCompatTextView mExpressSwitchNo,
      @NonNull AppCompatTextView mExpressSwitchYes, @NonNull AppCompatTextView mNumber,
      @NonNull AppCompatEditText mNumberEdit, @NonNull AppCompatTextView mNumberInfo,
      @NonNull AppCompatTextView mPhone, @NonNull AppCompatEditText mPhoneEdit,
      @NonNull AppCompatTextView mRecvPhone, @NonNull AppCompatEditText mRecvPhoneEdit,
      @NonNull AppCompatImageView mReportImg1, @NonNull AppCompatImageView mReportImg1Del,
      @NonNull View mReportImg1Padding, @NonNull AppCompatImageView mReportImg2,
      @NonNull AppCompatImageView mReportImg2Del, @NonNull View mReportImg2Padding,
      @NonNull AppCompatImageView mReportImg3, @NonNull AppCompatImageView mReportImg3Del,
      @NonNull View mReportImg3Padding, @NonNull AppCompatImageView mReportImgAdd,
      @NonNull AppCompatTextView mReportImgTitle, @NonNull ConstraintLayout mReportInfo,
      @NonNull AppCompatEditText mReportInfoEdit, @NonNull AppCompatTextView mReportInfoTitle,
      @NonNull AppCompatImageView mReportVideo, @NonNull AppCompatImageView mReportVideoDel,
      @NonNull View mReportVideoPadding, @NonNull AppCompatTextView mSubmit) {
    this.rootView = rootView;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mBaseInfo = mBaseInfo;
    this.mDevice = mDevice;
    this.mDeviceEdit = mDeviceEdit;
    this.mDeviceInfo = mDeviceInfo;
    this.mDeviceSelect = mDeviceSelect;
    this.mDeviceSelectImg = mDeviceSelectImg;
    this.mExpressSwitch = mExpressSwitch;
    this.mExpressSwitchCenter = mExpressSwitchCenter;
    this.mExpressSwitchInfo = mExpressSwitchInfo;
    this.mExpressSwitchNo = mExpressSwitchNo;
    this.mExpressSwitchYes = mExpressSwitchYes;
    this.mNumber = mNumber;
    this.mNumberEdit = mNumberEdit;
    this.mNumberInfo = mNumberInfo;
    this.mPhone = mPhone;
    this.mPhoneEdit = mPhoneEdit;
    this.mRecvPhone = mRecvPhone;
    this.mRecvPhoneEdit = mRecvPhoneEdit;
    this.mReportImg1 = mReportImg1;
    this.mReportImg1Del = mReportImg1Del;
    this.mReportImg1Padding = mReportImg1Padding;
    this.mReportImg2 = mReportImg2;
    this.mReportImg2Del = mReportImg2Del;
    this.mReportImg2Padding = mReportImg2Padding;
    this.mReportImg3 = mReportImg3;
    this.mReportImg3Del = mReportImg3Del;
    this.mReportImg3Padding = mReportImg3Padding;
    this.mReportImgAdd = mReportImgAdd;
    this.mReportImgTitle = mReportImgTitle;
    this.mReportInfo = mReportInfo;
    this.mReportInfoEdit = mReportInfoEdit;
    this.mReportInfoTitle = mReportInfoTitle;
    this.mReportVideo = mReportVideo;
    this.mReportVideoDel = mReportVideoDel;
    this.mReportVideoPadding = mReportVideoPadding;
    this.mSubmit = mSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured by bind; for this layout it is the same object as ll.
    return rootView;
  }

  @NonNull
  public static ActivityAfterSalesAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build parent-specific layout params, so the root
    // keeps only what the layout itself defines and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSalesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent; a non-null parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.activity_after_sales_add, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSalesAddBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // with its id and is reported below.
    int id;
    // Labeled block: each break jumps past the return to the error path with id still set to the
    // lookup that failed; for example if mDevice is absent, id holds R.id.mDevice and no later
    // lookup runs.
    missingId: {
      // The root itself is cast, not searched; a root that is not a ConstraintLayout throws
      // ClassCastException here before any id is checked.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      id = R.id.mActionBar;
      // findViewById searches the whole subtree from the root, so these views may sit at any
      // depth; its generic return type lets each result be assigned without an explicit cast.
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mBaseInfo;
      ConstraintLayout mBaseInfo = rootView.findViewById(id);
      if (mBaseInfo == null) {
        break missingId;
      }

      id = R.id.mDevice;
      AppCompatImageView mDevice = rootView.findViewById(id);
      if (mDevice == null) {
        break missingId;
      }

      id = R.id.mDeviceEdit;
      AppCompatTextView mDeviceEdit = rootView.findViewById(id);
      if (mDeviceEdit == null) {
        break missingId;
      }

      id = R.id.mDeviceInfo;
      ConstraintLayout mDeviceInfo = rootView.findViewById(id);
      if (mDeviceInfo == null) {
        break missingId;
      }

      id = R.id.mDeviceSelect;
      AppCompatTextView mDeviceSelect = rootView.findViewById(id);
      if (mDeviceSelect == null) {
        break missingId;
      }

      id = R.id.mDeviceSelectImg;
      AppCompatImageView mDeviceSelectImg = rootView.findViewById(id);
      if (mDeviceSelectImg == null) {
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

      id = R.id.mNumber;
      AppCompatTextView mNumber = rootView.findViewById(id);
      if (mNumber == null) {
        break missingId;
      }

      id = R.id.mNumberEdit;
      AppCompatEditText mNumberEdit = rootView.findViewById(id);
      if (mNumberEdit == null) {
        break missingId;
      }

      id = R.id.mNumberInfo;
      AppCompatTextView mNumberInfo = rootView.findViewById(id);
      if (mNumberInfo == null) {
        break missingId;
      }

      id = R.id.mPhone;
      AppCompatTextView mPhone = rootView.findViewById(id);
      if (mPhone == null) {
        break missingId;
      }

      id = R.id.mPhoneEdit;
      AppCompatEditText mPhoneEdit = rootView.findViewById(id);
      if (mPhoneEdit == null) {
        break missingId;
      }

      id = R.id.mRecvPhone;
      AppCompatTextView mRecvPhone = rootView.findViewById(id);
      if (mRecvPhone == null) {
        break missingId;
      }

      id = R.id.mRecvPhoneEdit;
      AppCompatEditText mRecvPhoneEdit = rootView.findViewById(id);
      if (mRecvPhoneEdit == null) {
        break missingId;
      }

      id = R.id.mReportImg1;
      AppCompatImageView mReportImg1 = rootView.findViewById(id);
      if (mReportImg1 == null) {
        break missingId;
      }

      id = R.id.mReportImg1Del;
      AppCompatImageView mReportImg1Del = rootView.findViewById(id);
      if (mReportImg1Del == null) {
        break missingId;
      }

      id = R.id.mReportImg1Padding;
      View mReportImg1Padding = rootView.findViewById(id);
      if (mReportImg1Padding == null) {
        break missingId;
      }

      id = R.id.mReportImg2;
      AppCompatImageView mReportImg2 = rootView.findViewById(id);
      if (mReportImg2 == null) {
        break missingId;
      }

      id = R.id.mReportImg2Del;
      AppCompatImageView mReportImg2Del = rootView.findViewById(id);
      if (mReportImg2Del == null) {
        break missingId;
      }

      id = R.id.mReportImg2Padding;
      View mReportImg2Padding = rootView.findViewById(id);
      if (mReportImg2Padding == null) {
        break missingId;
      }

      id = R.id.mReportImg3;
      AppCompatImageView mReportImg3 = rootView.findViewById(id);
      if (mReportImg3 == null) {
        break missingId;
      }

      id = R.id.mReportImg3Del;
      AppCompatImageView mReportImg3Del = rootView.findViewById(id);
      if (mReportImg3Del == null) {
        break missingId;
      }

      id = R.id.mReportImg3Padding;
      View mReportImg3Padding = rootView.findViewById(id);
      if (mReportImg3Padding == null) {
        break missingId;
      }

      id = R.id.mReportImgAdd;
      AppCompatImageView mReportImgAdd = rootView.findViewById(id);
      if (mReportImgAdd == null) {
        break missingId;
      }

      id = R.id.mReportImgTitle;
      AppCompatTextView mReportImgTitle = rootView.findViewById(id);
      if (mReportImgTitle == null) {
        break missingId;
      }

      id = R.id.mReportInfo;
      ConstraintLayout mReportInfo = rootView.findViewById(id);
      if (mReportInfo == null) {
        break missingId;
      }

      id = R.id.mReportInfoEdit;
      AppCompatEditText mReportInfoEdit = rootView.findViewById(id);
      if (mReportInfoEdit == null) {
        break missingId;
      }

      id = R.id.mReportInfoTitle;
      AppCompatTextView mReportInfoTitle = rootView.findViewById(id);
      if (mReportInfoTitle == null) {
        break missingId;
      }

      id = R.id.mReportVideo;
      AppCompatImageView mReportVideo = rootView.findViewById(id);
      if (mReportVideo == null) {
        break missingId;
      }

      id = R.id.mReportVideoDel;
      AppCompatImageView mReportVideoDel = rootView.findViewById(id);
      if (mReportVideoDel == null) {
        break missingId;
      }

      id = R.id.mReportVideoPadding;
      View mReportVideoPadding = rootView.findViewById(id);
      if (mReportVideoPadding == null) {
        break missingId;
      }

      id = R.id.mSubmit;
      AppCompatTextView mSubmit = rootView.findViewById(id);
      if (mSubmit == null) {
        break missingId;
      }

      // Reached only when every one of the 37 lookups returned a view; the root is cast again for
      // the rootView argument, the same object already passed as ll.
      return new ActivityAfterSalesAddBinding((ConstraintLayout) rootView, ll, mActionBar,
          mBaseInfo, mDevice, mDeviceEdit, mDeviceInfo, mDeviceSelect, mDeviceSelectImg,
          mExpressSwitch, mExpressSwitchCenter, mExpressSwitchInfo, mExpressSwitchNo,
          mExpressSwitchYes, mNumber, mNumberEdit, mNumberInfo, mPhone, mPhoneEdit, mRecvPhone,
          mRecvPhoneEdit, mReportImg1, mReportImg1Del, mReportImg1Padding, mReportImg2,
          mReportImg2Del, mReportImg2Padding, mReportImg3, mReportImg3Del, mReportImg3Padding,
          mReportImgAdd, mReportImgTitle, mReportInfo, mReportInfoEdit, mReportInfoTitle,
          mReportVideo, mReportVideoDel, mReportVideoPadding, mSubmit);
    }
    // Turns the failing numeric id into its resource name for the message, for example a name
    // ending in id/mSubmit if only the last lookup failed; getResourceName throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; later lookups never run, so restoring one view may
    // expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
