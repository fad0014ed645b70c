/*
 * Looks up the message tab's views once, when the binding is built, and keeps them in public final
 * fields. Both inflate overloads end in bind, which casts the root to FrameLayout and calls the
 * private constructor. Each field there is a findViewById result with no null check, so a field
 * whose id is absent from the layout holds null.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

/** View binding of the messages tab (activity_robot_message). */
public final class ActivityRobotMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Declared as View, like the other View-typed fields here, so cast before using any
   * widget-specific method.
   */
  @NonNull
  public final View mShowMoreData;

  @NonNull
  public final View mMessageDelete;

  @NonNull
  public final View mBaseEmpty;

  @NonNull
  public final View mViewPagerll;

  @NonNull
  public final View mEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mShareRecyclerView;

  /**
   * findViewById searches the root and its whole subtree depth first. If an id repeats, the first
   * match is kept.
   */
  private ActivityRobotMessageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.viewPager = rootView.findViewById(R.id.viewPager);
    this.magicIndicator = rootView.findViewById(R.id.magicIndicator);
    this.mSmartRefreshLayout = rootView.findViewById(R.id.mSmartRefreshLayout);
    this.mShowMoreData = rootView.findViewById(R.id.mShowMoreData);
    this.mMessageDelete = rootView.findViewById(R.id.mMessageDelete);
    this.mBaseEmpty = rootView.findViewById(R.id.mBaseEmpty);
    this.mViewPagerll = rootView.findViewById(R.id.mViewPagerll);
    this.mEmpty = rootView.findViewById(R.id.mEmpty);
    this.mShareRecyclerView = rootView.findViewById(R.id.mShareRecyclerView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself rather than the parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_robot_message, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotMessageBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException.
    return new ActivityRobotMessageBinding((FrameLayout) rootView);
  }
}
