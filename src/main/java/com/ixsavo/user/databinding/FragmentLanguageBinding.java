/*
 * Exposes the fragment_language layout's LinearLayout root, its six AppCompatTextView children and
 * the action bar as final fields. The inflate overloads create the layout and delegate to bind.
 * bind can also wrap a root inflated elsewhere, as long as that root is a LinearLayout and every
 * required id is present somewhere under it. Lookups run in declaration order and stop at the
 * first missing view, which is reported by resource name in a NullPointerException.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final AppCompatTextView mEnglish;

  @NonNull
  public final AppCompatTextView mKorea;

  @NonNull
  public final AppCompatTextView mSimplifiedChinese;

  @NonNull
  public final AppCompatTextView mUseChinese;

  @NonNull
  public final AppCompatTextView mUseEnglish;

  @NonNull
  public final AppCompatTextView mUseKorea;

  /**
   * Only bind calls this, so every field is non-null as the annotations state.
   */
  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull ActionBar mActionBar, @NonNull AppCompatTextView mEnglish,
      @NonNull AppCompatTextView mKorea, @NonNull AppCompatTextView mSimplifiedChinese,
      @NonNull AppCompatTextView mUseChinese, @NonNull AppCompatTextView mUseEnglish,
      @NonNull AppCompatTextView mUseKorea) {
    this.rootView = rootView;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mEnglish = mEnglish;
    this.mKorea = mKorea;
    this.mSimplifiedChinese = mSimplifiedChinese;
    this.mUseChinese = mUseChinese;
    this.mUseEnglish = mUseEnglish;
    this.mUseKorea = mUseKorea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as ll; if the layout's root were not a LinearLayout this cast would throw
      // before any lookup.
      LinearLayout ll = (LinearLayout) rootView;

      // Each findViewById result is assigned straight to its declared type, so an id bound to a
      // view of another class fails with a ClassCastException rather than at the null check.
      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mEnglish;
      AppCompatTextView mEnglish = rootView.findViewById(id);
      if (mEnglish == null) {
        break missingId;
      }

      id = R.id.mKorea;
      AppCompatTextView mKorea = rootView.findViewById(id);
      if (mKorea == null) {
        break missingId;
      }

      id = R.id.mSimplifiedChinese;
      AppCompatTextView mSimplifiedChinese = rootView.findViewById(id);
      if (mSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.mUseChinese;
      AppCompatTextView mUseChinese = rootView.findViewById(id);
      if (mUseChinese == null) {
        break missingId;
      }

      id = R.id.mUseEnglish;
      AppCompatTextView mUseEnglish = rootView.findViewById(id);
      if (mUseEnglish == null) {
        break missingId;
      }

      id = R.id.mUseKorea;
      AppCompatTextView mUseKorea = rootView.findViewById(id);
      if (mUseKorea == null) {
        break missingId;
      }

      return new FragmentLanguageBinding((LinearLayout) rootView, ll, mActionBar, mEnglish, mKorea,
          mSimplifiedChinese, mUseChinese, mUseEnglish, mUseKorea);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.mKorea when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
