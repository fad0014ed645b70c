/*
 * Wraps the regional-language layout and exposes its mChina, mKorea and mUsa text views. inflate
 * hands its root to bind, which requires all three ids. If any lookup returns null, it throws and
 * names the first absent one.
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

/**
 * Holds the views of R.layout.activity_select_regional_language: one row per region.
 */
public final class ActivitySelectRegionalLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mChina;

  @NonNull
  public final TextView mKorea;

  @NonNull
  public final TextView mUsa;

  private ActivitySelectRegionalLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mChina, @NonNull TextView mKorea, @NonNull TextView mUsa) {
    this.rootView = rootView;
    this.mChina = mChina;
    this.mKorea = mKorea;
    this.mUsa = mUsa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRegionalLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRegionalLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the manual addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_regional_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRegionalLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the failed lookup. With mKorea and mUsa both absent, mKorea is
    // reported because it is checked first.
    missingId: {
      id = R.id.mChina;
      TextView mChina = rootView.findViewById(id);
      if (mChina == null) {
        break missingId;
      }

      id = R.id.mKorea;
      TextView mKorea = rootView.findViewById(id);
      if (mKorea == null) {
        break missingId;
      }

      id = R.id.mUsa;
      TextView mUsa = rootView.findViewById(id);
      if (mUsa == null) {
        break missingId;
      }

      return new ActivitySelectRegionalLanguageBinding((LinearLayout) rootView, mChina, mKorea,
          mUsa);
    }
    // getResourceName expands the int id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
