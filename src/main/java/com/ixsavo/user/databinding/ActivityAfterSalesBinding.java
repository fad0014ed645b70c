/*
 * Binds the after-sales list layout's views to typed fields, with a nested binding for an included
 * empty-state layout. Both inflate methods end in bind; bind casts the root into ll, looks up the
 * other ids in order and throws a NullPointerException naming the first one that is absent.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixsavo.module_base.databinding.LayoutEmptyBinding;
import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

/**
 * <p>A class that implements the ViewBinding pattern and is used to provide views for resources in the
 * layout res/layout/activity_after_sales.xml.</p>
 */
public final class ActivityAfterSalesBinding implements ViewBinding {

  /** The root layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts the root view into it instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final ActionBar mActionBar;

  /**
   * Holds a LayoutEmptyBinding rather than a View, so the included layout's views are reached
   * through this object and its top view through getRoot.
   */
  @NonNull
  public final LayoutEmptyBinding mEmpty;

  @NonNull
  public final AppCompatTextView mGoOnlie;

  @NonNull
  public final AppCompatTextView mInfo;

  @NonNull
  public final SwipeRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  private ActivityAfterSalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ll, @NonNull ActionBar mActionBar,
      @NonNull LayoutEmptyBinding mEmpty, @NonNull AppCompatTextView mGoOnlie,
      @NonNull AppCompatTextView mInfo, @NonNull SwipeRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout) {
    this.rootView = rootView;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mEmpty = mEmpty;
    this.mGoOnlie = mGoOnlie;
    this.mInfo = mInfo;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is this layout's own root; attaching to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_after_sales, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSalesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // with its id and is reported below.
    int id;
    // Labeled block: a break skips the return and leaves id set to the lookup that failed, for the
    // error path after the block.
    missingId: {
      ConstraintLayout ll = (ConstraintLayout) rootView;

      id = R.id.mActionBar;
      ActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mEmpty;
      View mEmpty = rootView.findViewById(id);
      if (mEmpty == null) {
        break missingId;
      }
      // The found view is bound as an included layout before the next lookup, so an exception from
      // LayoutEmptyBinding.bind propagates from here ahead of any check on mGoOnlie and later ids.
      LayoutEmptyBinding binding_mEmpty = LayoutEmptyBinding.bind(mEmpty);

      id = R.id.mGoOnlie;
      AppCompatTextView mGoOnlie = rootView.findViewById(id);
      if (mGoOnlie == null) {
        break missingId;
      }

      id = R.id.mInfo;
      AppCompatTextView mInfo = rootView.findViewById(id);
      if (mInfo == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      SwipeRecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityAfterSalesBinding((ConstraintLayout) rootView, ll, mActionBar,
          binding_mEmpty, mGoOnlie, mInfo, mRecyclerView, mSmartRefreshLayout);
    }
    // Converts the failing id to its resource name, for example one ending in id/mEmpty when the
    // included layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
