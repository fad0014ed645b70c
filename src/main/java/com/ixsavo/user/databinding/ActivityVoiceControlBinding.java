/*
 * Binds the activity_voice_control layout, exposing a Toolbar, an ActionBar, a MagicIndicator, a
 * ViewPager2 and a FrameLayout found by id, plus the LinearLayout root under two names. Callers
 * inflate through either overload, both of which finish in bind, or pass an inflated root to bind
 * directly. bind checks the five ids in a fixed order and builds the binding only after all are
 * found, so every public field of a returned binding is non-null. The first absent id is reported
 * in a NullPointerException.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityVoiceControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar includeViewpagerToolbar;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout viewpagerLinear;

  /**
   * Private; reached only from bind, which passes the root both as rootView and as ll.
   */
  private ActivityVoiceControlBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar includeViewpagerToolbar, @NonNull LinearLayout ll,
      @NonNull ActionBar mActionBar, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager, @NonNull FrameLayout viewpagerLinear) {
    this.rootView = rootView;
    this.includeViewpagerToolbar = includeViewpagerToolbar;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.viewpagerLinear = viewpagerLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; attaching happens in the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voice_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_viewpager_toolbar;
      Toolbar includeViewpagerToolbar = rootView.findViewById(id);
      if (includeViewpagerToolbar == null) {
        break missingId;
      }

      // Unlike the other entries, ll is the root cast to LinearLayout rather than a lookup.
      // Because it comes after the toolbar check, a missing include_viewpager_toolbar is reported
      // before a wrongly typed root can raise ClassCastException.
      LinearLayout ll = (LinearLayout) rootView;
      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpager_linear;
      FrameLayout viewpagerLinear = rootView.findViewById(id);
      if (viewpagerLinear == null) {
        break missingId;
      }

      return new ActivityVoiceControlBinding((LinearLayout) rootView, includeViewpagerToolbar, ll,
          mActionBar, magicIndicator, viewPager, viewpagerLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
