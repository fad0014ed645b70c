package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the empty-state include of activity_reservation; it holds no views of its own. */
public final class IncludeNoDatasBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeNoDatasBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoDatasBinding bind(@NonNull View rootView) {
    return new IncludeNoDatasBinding(rootView);
  }
}
