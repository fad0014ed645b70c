/*
 * Wraps the login layout's root and exposes its account field, password field and login button as
 * typed fields. Both inflate overloads end in bind, which looks up each required view by id. It
 * either builds the binding or throws an exception naming the first id it could not find.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

/**
 * Holds the views of R.layout.activity_login: the account and password fields and the login button.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mAccount;

  @NonNull
  public final Button mLogin;

  @NonNull
  public final EditText mPassword;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText mAccount,
      @NonNull Button mLogin, @NonNull EditText mPassword) {
    this.rootView = rootView;
    this.mAccount = mAccount;
    this.mLogin = mLogin;
    this.mPassword = mPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the parent size the root's layout params.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this labelled block, it still
    // names the view that was absent; the checks run mAccount, then mLogin, then mPassword.
    missingId: {
      id = R.id.mAccount;
      EditText mAccount = rootView.findViewById(id);
      if (mAccount == null) {
        break missingId;
      }

      id = R.id.mLogin;
      Button mLogin = rootView.findViewById(id);
      if (mLogin == null) {
        break missingId;
      }

      id = R.id.mPassword;
      EditText mPassword = rootView.findViewById(id);
      if (mPassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, mAccount, mLogin, mPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
