/*
 * Gives typed access to ten child views of the fragment_help_feedback layout, plus its
 * ConstraintLayout root exposed both as ll and through getRoot. Callers use one of the inflate
 * overloads to build the layout, or call bind on an existing root. bind looks the children up by
 * id one after another and builds the holder only after the last lookup succeeds. Since the fields
 * are final and set once, a holder stays tied to the views it was bound to, and binding other
 * views needs a fresh call.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

public final class FragmentHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final ConstraintLayout mEmail;

  @NonNull
  public final AppCompatTextView mEmailTv;

  @NonNull
  public final AppCompatTextView mFeedbackPhone;

  @NonNull
  public final ConstraintLayout mOpinion;

  @NonNull
  public final ConstraintLayout mPhone;

  @NonNull
  public final ConstraintLayout mQuestion;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private; bind is the only caller and passes nothing it has not null-checked.
   */
  private FragmentHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ll, @NonNull ActionBar mActionBar, @NonNull ConstraintLayout mEmail,
      @NonNull AppCompatTextView mEmailTv, @NonNull AppCompatTextView mFeedbackPhone,
      @NonNull ConstraintLayout mOpinion, @NonNull ConstraintLayout mPhone,
      @NonNull ConstraintLayout mQuestion, @NonNull View view, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mEmail = mEmail;
    this.mEmailTv = mEmailTv;
    this.mFeedbackPhone = mFeedbackPhone;
    this.mOpinion = mOpinion;
    this.mPhone = mPhone;
    this.mQuestion = mQuestion;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true the root is added to
    // parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before calling findViewById, so when a result is null and the break
    // leaves this block, id identifies exactly that view.
    missingId: {
      ConstraintLayout ll = (ConstraintLayout) rootView;

      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mEmail;
      ConstraintLayout mEmail = rootView.findViewById(id);
      if (mEmail == null) {
        break missingId;
      }

      id = R.id.mEmailTv;
      AppCompatTextView mEmailTv = rootView.findViewById(id);
      if (mEmailTv == null) {
        break missingId;
      }

      id = R.id.mFeedbackPhone;
      AppCompatTextView mFeedbackPhone = rootView.findViewById(id);
      if (mFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.mOpinion;
      ConstraintLayout mOpinion = rootView.findViewById(id);
      if (mOpinion == null) {
        break missingId;
      }

      id = R.id.mPhone;
      ConstraintLayout mPhone = rootView.findViewById(id);
      if (mPhone == null) {
        break missingId;
      }

      id = R.id.mQuestion;
      ConstraintLayout mQuestion = rootView.findViewById(id);
      if (mQuestion == null) {
        break missingId;
      }

      // Lookups for view, view1 and view2 follow the same check; a layout without any one of them
      // makes bind fail with its name.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root is cast again here,
      // yielding the same object as ll.
      return new FragmentHelpFeedbackBinding((ConstraintLayout) rootView, ll, mActionBar, mEmail,
          mEmailTv, mFeedbackPhone, mOpinion, mPhone, mQuestion, view, view1, view2);
    }
    // For example, if mPhone were absent the lookups stop there, mQuestion and the rest are never
    // searched, and the message names the mPhone resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
