/*
 * Binds the fragment_voicepassword layout, rooted in a NestedScrollView, to its infoIv image view.
 * inflate builds the tree and hands its root to bind. bind looks up infoIv and wraps both views in
 * a new instance, or throws a NullPointerException naming the missing id.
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

public final class FragmentVoicepasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView infoIv;

  private FragmentVoicepasswordBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentVoicepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoicepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only shapes layout params;
    // the optional addView below needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_voicepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoicepasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoIv;
      // A view with this id but of another type raises ClassCastException rather than the
      // missing-id error.
      AppCompatImageView infoIv = (AppCompatImageView) rootView.findViewById(id);
      if (infoIv == null) {
        break missingId;
      }

      return new FragmentVoicepasswordBinding((NestedScrollView) rootView, infoIv);
    }
    // getResourceName expands the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
