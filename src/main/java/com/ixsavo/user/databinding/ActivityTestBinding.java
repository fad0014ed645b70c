/*
 * Wraps the activity_test layout, whose root is a LinearLayout and is also the only view the
 * binding exposes; both inflate overloads end in bind, which makes no child lookups.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout testMain;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout testMain) {
    this.rootView = rootView;
    this.testMain = testMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is checked at run time and rejected with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // testMain is the root itself, not a child, so testMain and getRoot() return the same object;
    // a root that is not a LinearLayout fails this cast with ClassCastException.
    LinearLayout testMain = (LinearLayout) rootView;

    return new ActivityTestBinding((LinearLayout) rootView, testMain);
  }
}
