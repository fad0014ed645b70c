/*
 * Binds the dialog_selece_room layout, a ConstraintLayout holding two image views and one text
 * view, to typed fields. inflate reads the layout and delegates to bind, which checks each child
 * by id in order and throws with the resource name of the first one absent. Only when all three
 * are found is the binding built.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

public final class DialogSeleceRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView18;

  @NonNull
  public final AppCompatTextView appCompatImageView19;

  @NonNull
  public final AppCompatImageView mSure;

  private DialogSeleceRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView18,
      @NonNull AppCompatTextView appCompatImageView19, @NonNull AppCompatImageView mSure) {
    this.rootView = rootView;
    this.appCompatImageView18 = appCompatImageView18;
    this.appCompatImageView19 = appCompatImageView19;
    this.mSure = mSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeleceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeleceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it explicitly below, so
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_selece_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeleceRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appCompatImageView18;
      AppCompatImageView appCompatImageView18 = rootView.findViewById(id);
      if (appCompatImageView18 == null) {
        break missingId;
      }

      // Unlike the image view above, this child is assigned to an AppCompatTextView, so the layout
      // must hold a text view under this id or the assignment throws ClassCastException.
      id = R.id.appCompatImageView19;
      AppCompatTextView appCompatImageView19 = rootView.findViewById(id);
      if (appCompatImageView19 == null) {
        break missingId;
      }

      id = R.id.mSure;
      AppCompatImageView mSure = rootView.findViewById(id);
      if (mSure == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout.
      return new DialogSeleceRoomBinding((ConstraintLayout) rootView, appCompatImageView18,
          appCompatImageView19, mSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
