/*
 * Binds the dialog_one_text layout, a LinearLayout holding a title, two message views, a tips
 * view, yes and no buttons and a plain view, to final typed fields. The static inflate methods
 * produce the view tree and route it through bind, which checks all seven children before
 * constructing the binding, so code holding an instance can use every field without null checks.
 */
package com.ixsavo.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.R;

public final class DialogOneTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mView;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView message1;

  @NonNull
  public final Button no;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Button yes;

  private DialogOneTextBinding(@NonNull LinearLayout rootView, @NonNull View mView,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView message1, @NonNull Button no,
      @NonNull AppCompatTextView tips, @NonNull AppCompatTextView title, @NonNull Button yes) {
    this.rootView = rootView;
    this.mView = mView;
    this.message = message;
    this.message1 = message1;
    this.no = no;
    this.tips = tips;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation: no parent and no attach, so the caller has to add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_one_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneTextBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in fixed order, mView first and yes last; id is reassigned before each one, so
    // when a break fires it names exactly the view that failed, e.g. R.id.tips if the first four
    // were found.
    missingId: {
      id = R.id.mView;
      View mView = rootView.findViewById(id);
      if (mView == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = (AppCompatTextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message1;
      AppCompatTextView message1 = (AppCompatTextView) rootView.findViewById(id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = (Button) rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = (AppCompatTextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = (Button) rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      return new DialogOneTextBinding((LinearLayout) rootView, mView, message, message1, no, tips,
          title, yes);
    }
    // getResourceName turns the int id into a readable name in package:type/entry form for the
    // exception message; it would itself throw for an id with no resource, but every id here is an
    // R.id value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
