/*
 * Binds the fragment_voicetutorials layout, rooted in a NestedScrollView, to one image view,
 * infoIv. inflate builds the view tree from the layout and passes its root to bind. bind either
 * returns a binding holding both views or throws a NullPointerException that names the id it could
 * not find.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class FragmentVoicetutorialsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView infoIv;

  private FragmentVoicetutorialsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView infoIv) {
    this.rootView = rootView;
    this.infoIv = infoIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoicetutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoicetutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is used only for layout params, and attaching
    // through addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voicetutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoicetutorialsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoIv;
      // If no view has this id, id keeps R.id.infoIv for the message below; a view of another type
      // fails the cast instead.
      AppCompatImageView infoIv = (AppCompatImageView) rootView.findViewById(id);
      if (infoIv == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentVoicetutorialsBinding((NestedScrollView) rootView, infoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
