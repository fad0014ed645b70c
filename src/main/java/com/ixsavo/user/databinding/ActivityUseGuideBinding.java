/*
 * Binds the activity_use_guide layout, a LinearLayoutCompat root that holds an ActionBar, a
 * MagicIndicator and a ViewPager2, each found by id. Inflating through either overload, or calling
 * bind directly, yields a binding only when all three children are present; otherwise bind throws
 * a NullPointerException naming the first missing id. The ll field is not looked up but taken from
 * the root itself.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUseGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final MagicIndicator mGuideIndicator;

  @NonNull
  public final ViewPager2 mGuideViewpager;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * ll.
   */
  private ActivityUseGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat ll, @NonNull ActionBar mActionBar,
      @NonNull MagicIndicator mGuideIndicator, @NonNull ViewPager2 mGuideViewpager) {
    this.rootView = rootView;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mGuideIndicator = mGuideIndicator;
    this.mGuideViewpager = mGuideViewpager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_use_guide, parent, false);
    // parent must be non-null when attachToParent is true; the inflater itself is never told to
    // attach, so bind always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so ll and getRoot() refer to the same view, and a root
      // that is not a LinearLayoutCompat throws ClassCastException before any id is checked.
      LinearLayoutCompat ll = (LinearLayoutCompat) rootView;
      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.m_guide_indicator;
      MagicIndicator mGuideIndicator = rootView.findViewById(id);
      if (mGuideIndicator == null) {
        break missingId;
      }

      id = R.id.m_guide_viewpager;
      ViewPager2 mGuideViewpager = rootView.findViewById(id);
      if (mGuideViewpager == null) {
        break missingId;
      }

      return new ActivityUseGuideBinding((LinearLayoutCompat) rootView, ll, mActionBar,
          mGuideIndicator, mGuideViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
