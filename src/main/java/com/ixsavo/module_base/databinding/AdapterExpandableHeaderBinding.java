/*
 * Binds the adapter_expandable_header layout to typed fields: a ConstraintLayout holding a state
 * image, a header text and a plain view. Both inflate overloads create the view tree and hand it
 * to bind, which resolves every child by id and fails fast if one is absent, so a binding object
 * only exists with all fields set.
 */
package com.ixsavo.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.R;

public final class AdapterExpandableHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvExpandableHeader;

  @NonNull
  public final View view1;

  private AdapterExpandableHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivState, @NonNull TextView tvExpandableHeader, @NonNull View view1) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvExpandableHeader = tvExpandableHeader;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes have no parent to build LayoutParams
    // from and are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_expandable_header, parent, false);
    // Inflation always uses attachToRoot false and the view is added here instead, so the returned
    // binding wraps the layout root rather than the parent; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpandableHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing id;
    // e.g. if tv_expandable_header is absent, checking stops there and the error names it, even if
    // view1 is absent too.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = (ImageView) rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_expandable_header;
      TextView tvExpandableHeader = (TextView) rootView.findViewById(id);
      if (tvExpandableHeader == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new AdapterExpandableHeaderBinding((ConstraintLayout) rootView, ivState,
          tvExpandableHeader, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
