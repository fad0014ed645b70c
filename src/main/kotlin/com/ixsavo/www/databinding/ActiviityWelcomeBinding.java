/*
 * Abstract data binding for the welcome layout. It exposes the four views as fields, and its
 * static inflate and bind ask ViewDataBinding for the concrete binding of
 * R.layout.activiity_welcome.
 */
package com.ixsavo.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.www.R;

/** Binding of the welcome screen (activiity_welcome): splash video, logo, skip text, debug label. */
public abstract class ActiviityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView jump;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView mDebugTv;

  @NonNull
  public final VideoView videView;

  /**
   * The arguments arrive in field order (jump, logo, mDebugTv, videView), and the subclass passes
   * them in that order from its binding slots.
   */
  protected ActiviityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView jump, ImageView logo, TextView mDebugTv, VideoView videView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jump = jump;
    this.logo = logo;
    this.mDebugTv = mDebugTv;
    this.videView = videView;
  }

  @NonNull
  public static ActiviityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means the default binding component is used. When attachToRoot is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<ActiviityWelcomeBinding>inflateInternal(inflater, R.layout.activiity_welcome, root, attachToRoot, null);
  }

  @NonNull
  public static ActiviityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActiviityWelcomeBinding>inflateInternal(inflater, R.layout.activiity_welcome, null, false, null);
  }

  public static ActiviityWelcomeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activiity_welcome layout, and the result is cast to
    // this type.
    return (ActiviityWelcomeBinding) ViewDataBinding.bind(null, view, R.layout.activiity_welcome);
  }
}
