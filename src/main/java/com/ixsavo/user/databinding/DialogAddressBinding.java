/*
 * Binds the views of the dialog_address layout, whose root is a LinearLayout, to typed public
 * fields. The two inflate overloads build the tree and pass its root to bind. bind finds each
 * required child by id in a fixed order, and only then casts the root and calls the private
 * constructor. A missing child ends bind with a NullPointerException naming the first id not
 * found, so a returned binding has every field set.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class DialogAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mNumberInfo;

  @NonNull
  public final AppCompatEditText mSendBacAddrEdit;

  @NonNull
  public final AppCompatTextView mSendBackAddr;

  @NonNull
  public final AppCompatTextView mSendBackName;

  @NonNull
  public final AppCompatEditText mSendBackNameEdit;

  @NonNull
  public final AppCompatTextView mSendBackPhone;

  @NonNull
  public final AppCompatEditText mSendBackPhoneEdit;

  /**
   * Typed as plain View, so any widget class with this id binds.
   */
  @NonNull
  public final View mView;

  @NonNull
  public final Button no;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Button yes;

  private DialogAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView mNumberInfo,
      @NonNull AppCompatEditText mSendBacAddrEdit, @NonNull AppCompatTextView mSendBackAddr,
      @NonNull AppCompatTextView mSendBackName, @NonNull AppCompatEditText mSendBackNameEdit,
      @NonNull AppCompatTextView mSendBackPhone, @NonNull AppCompatEditText mSendBackPhoneEdit,
      @NonNull View mView, @NonNull Button no, @NonNull AppCompatTextView title, @NonNull Button yes) {
    this.rootView = rootView;
    this.mNumberInfo = mNumberInfo;
    this.mSendBacAddrEdit = mSendBacAddrEdit;
    this.mSendBackAddr = mSendBackAddr;
    this.mSendBackName = mSendBackName;
    this.mSendBackNameEdit = mSendBackNameEdit;
    this.mSendBackPhone = mSendBackPhone;
    this.mSendBackPhoneEdit = mSendBackPhoneEdit;
    this.mView = mView;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams and bind gets the dialog's own
    // root. Attaching is done by addView below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that was not found.
    // mNumberInfo is checked first and yes last, and that order decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.mNumberInfo;
      // A view found with this id but of another class throws ClassCastException at the assignment
      // rather than breaking out.
      AppCompatTextView mNumberInfo = rootView.findViewById(id);
      if (mNumberInfo == null) {
        break missingId;
      }

      id = R.id.mSendBacAddrEdit;
      AppCompatEditText mSendBacAddrEdit = rootView.findViewById(id);
      if (mSendBacAddrEdit == null) {
        break missingId;
      }

      id = R.id.mSendBackAddr;
      AppCompatTextView mSendBackAddr = rootView.findViewById(id);
      if (mSendBackAddr == null) {
        break missingId;
      }

      id = R.id.mSendBackName;
      AppCompatTextView mSendBackName = rootView.findViewById(id);
      if (mSendBackName == null) {
        break missingId;
      }

      id = R.id.mSendBackNameEdit;
      AppCompatEditText mSendBackNameEdit = rootView.findViewById(id);
      if (mSendBackNameEdit == null) {
        break missingId;
      }

      id = R.id.mSendBackPhone;
      AppCompatTextView mSendBackPhone = rootView.findViewById(id);
      if (mSendBackPhone == null) {
        break missingId;
      }

      id = R.id.mSendBackPhoneEdit;
      AppCompatEditText mSendBackPhoneEdit = rootView.findViewById(id);
      if (mSendBackPhoneEdit == null) {
        break missingId;
      }

      id = R.id.mView;
      View mView = rootView.findViewById(id);
      if (mView == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A missing child is therefore
      // reported before a root of the wrong type, which fails here with ClassCastException.
      return new DialogAddressBinding((LinearLayout) rootView, mNumberInfo, mSendBacAddrEdit,
          mSendBackAddr, mSendBackName, mSendBackNameEdit, mSendBackPhone, mSendBackPhoneEdit, mView,
          no, title, yes);
    }
    // Resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
