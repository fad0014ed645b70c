/*
 * Wraps the account-settings layout: its action bar, the avatar, phone, email and password rows,
 * and the text views for account, user name, phone and email. inflate passes the root to bind,
 * which fetches twelve views by id in a fixed order. It builds the binding only if every lookup
 * succeeds; otherwise it throws with the name of the first missing id. The root also serves as ll,
 * so ll is never looked up.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

/**
 * Holds the views of R.layout.fragment_my_setting (account settings). ll is the root itself.
 */
public final class FragmentMySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final TextView mAccountTv;

  @NonNull
  public final RelativeLayout mChangePwd;

  @NonNull
  public final RelativeLayout mEmail;

  /**
   * Declared as a plain View, so any view class may carry this id; the binding only needs it to
   * exist.
   */
  @NonNull
  public final View mEmailIvArrow;

  @NonNull
  public final AppCompatTextView mEmailTv;

  @NonNull
  public final RelativeLayout mHead;

  @NonNull
  public final ImageView mHeadIv;

  @NonNull
  public final RelativeLayout mPhone;

  @NonNull
  public final View mPhoneIvArrow;

  @NonNull
  public final AppCompatTextView mPhoneTv;

  @NonNull
  public final TextView mUserNameTv;

  private FragmentMySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll,
      @NonNull ActionBar mActionBar,
      @NonNull TextView mAccountTv,
      @NonNull RelativeLayout mChangePwd,
      @NonNull RelativeLayout mEmail,
      @NonNull View mEmailIvArrow,
      @NonNull AppCompatTextView mEmailTv,
      @NonNull RelativeLayout mHead,
      @NonNull ImageView mHeadIv,
      @NonNull RelativeLayout mPhone,
      @NonNull View mPhoneIvArrow,
      @NonNull AppCompatTextView mPhoneTv,
      @NonNull TextView mUserNameTv) {
    this.rootView = rootView;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mAccountTv = mAccountTv;
    this.mChangePwd = mChangePwd;
    this.mEmail = mEmail;
    this.mEmailIvArrow = mEmailIvArrow;
    this.mEmailTv = mEmailTv;
    this.mHead = mHead;
    this.mHeadIv = mHeadIv;
    this.mPhone = mPhone;
    this.mPhoneIvArrow = mPhoneIvArrow;
    this.mPhoneTv = mPhoneTv;
    this.mUserNameTv = mUserNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll is the root cast, not a lookup, so it can never be the missing id. A root of another
      // type throws ClassCastException before any view is searched.
      LinearLayout ll = (LinearLayout) rootView;

      // The order of these checks decides what the exception reports. With both mEmail and mPhone
      // absent, only mEmail is named, since it is checked first.
      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mAccountTv;
      TextView mAccountTv = rootView.findViewById(id);
      if (mAccountTv == null) {
        break missingId;
      }

      id = R.id.mChangePwd;
      RelativeLayout mChangePwd = rootView.findViewById(id);
      if (mChangePwd == null) {
        break missingId;
      }

      id = R.id.mEmail;
      RelativeLayout mEmail = rootView.findViewById(id);
      if (mEmail == null) {
        break missingId;
      }

      id = R.id.mEmailIvArrow;
      View mEmailIvArrow = rootView.findViewById(id);
      if (mEmailIvArrow == null) {
        break missingId;
      }

      id = R.id.mEmailTv;
      // findViewById is generic and casts on assignment. An mEmailTv id on a view that is not an
      // AppCompatTextView therefore throws ClassCastException here instead of breaking to the
      // missing-id path.
      AppCompatTextView mEmailTv = rootView.findViewById(id);
      if (mEmailTv == null) {
        break missingId;
      }

      id = R.id.mHead;
      RelativeLayout mHead = rootView.findViewById(id);
      if (mHead == null) {
        break missingId;
      }

      id = R.id.mHeadIv;
      ImageView mHeadIv = rootView.findViewById(id);
      if (mHeadIv == null) {
        break missingId;
      }

      id = R.id.mPhone;
      RelativeLayout mPhone = rootView.findViewById(id);
      if (mPhone == null) {
        break missingId;
      }

      id = R.id.mPhoneIvArrow;
      View mPhoneIvArrow = rootView.findViewById(id);
      if (mPhoneIvArrow == null) {
        break missingId;
      }

      id = R.id.mPhoneTv;
      AppCompatTextView mPhoneTv = rootView.findViewById(id);
      if (mPhoneTv == null) {
        break missingId;
      }

      id = R.id.mUserNameTv;
      TextView mUserNameTv = rootView.findViewById(id);
      if (mUserNameTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; rootView goes in both as the root
      // and, through ll, as a field.
      return new FragmentMySettingBinding((LinearLayout) rootView, ll, mActionBar, mAccountTv, mChangePwd, mEmail, mEmailIvArrow, mEmailTv, mHead, mHeadIv, mPhone, mPhoneIvArrow, mPhoneTv, mUserNameTv);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
