/*
 * Wraps the result layout and exposes its tips text and to-use button as fields. inflate passes
 * the root to bind, which requires both ids and throws, naming the absent one, if either is
 * missing.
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
 * Holds the views of R.layout.fragment_result: the result text and the "to use" button.
 */
public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTips;

  @NonNull
  public final TextView mToUse;

  private FragmentResultBinding(@NonNull LinearLayout rootView, @NonNull TextView mTips,
      @NonNull TextView mToUse) {
    this.rootView = rootView;
    this.mTips = mTips;
    this.mToUse = mToUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup. mTips is checked first, so it is the one reported
    // when both are missing.
    missingId: {
      id = R.id.mTips;
      TextView mTips = rootView.findViewById(id);
      if (mTips == null) {
        break missingId;
      }

      id = R.id.mToUse;
      TextView mToUse = rootView.findViewById(id);
      if (mToUse == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentResultBinding((LinearLayout) rootView, mTips, mToUse);
    }
    // getResourceName turns that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
