package com.ixsavo.module_robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the row arrow included in activity_reser_add; it holds no views of its own. */
public final class ReservationArrowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ReservationArrowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationArrowBinding bind(@NonNull View rootView) {
    return new ReservationArrowBinding(rootView);
  }
}
