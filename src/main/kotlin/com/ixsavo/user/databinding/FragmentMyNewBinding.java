/*
 * Wraps the my-tab layout and exposes its avatar, user name, user-info row and entry rows as
 * fields. Unlike the other bindings here, the lookups run in the constructor and none is checked,
 * so bind never throws for a missing view.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

/** View binding of the my tab (fragment_my_new): avatar, name and the user-screen entries. */
public final class FragmentMyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mHead;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mUserName;

  @NonNull
  public final LinearLayout mUserInfo;

  @NonNull
  public final TextView mAccountSetting;

  @NonNull
  public final TextView mVoiceControl;

  @NonNull
  public final TextView mUseGuide;

  @NonNull
  public final TextView mAbout;

  @NonNull
  public final TextView mSetting;

  /**
   * Each field takes findViewById's result unchanged; an id not present in the layout leaves its
   * field null instead of raising an error.
   */
  private FragmentMyNewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // mHead and mUserName are typed as AppCompat widgets. The generic findViewById casts on
    // assignment, so an id on another view class throws ClassCastException.
    this.mHead = rootView.findViewById(R.id.mHead);
    this.mUserName = rootView.findViewById(R.id.mUserName);
    this.mUserInfo = rootView.findViewById(R.id.mUserInfo);
    this.mAccountSetting = rootView.findViewById(R.id.mAccountSetting);
    this.mVoiceControl = rootView.findViewById(R.id.mVoiceControl);
    this.mUseGuide = rootView.findViewById(R.id.mUseGuide);
    this.mAbout = rootView.findViewById(R.id.mAbout);
    this.mSetting = rootView.findViewById(R.id.mSetting);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNewBinding bind(@NonNull View rootView) {
    // The only check left is the cast: a root that is not a LinearLayout throws
    // ClassCastException.
    return new FragmentMyNewBinding((LinearLayout) rootView);
  }
}
