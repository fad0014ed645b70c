/*
 * Binds the fragment_load_webview layout, a LinearLayout root with a Toolbar, a title text view,
 * an image view and a WebView under it, to final fields. inflate builds the layout and calls bind,
 * which finds the four children by id and fails with a NullPointerException naming the first one
 * absent. No field besides rootView refers to the root, so getRoot is the only handle on the
 * LinearLayout.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class FragmentLoadWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar mBackToolbar;

  @NonNull
  public final AppCompatTextView mTitleTv;

  @NonNull
  public final AppCompatImageView mWebBack;

  @NonNull
  public final WebView mWebView;

  /**
   * Private; reached only from bind once all four lookups have passed.
   */
  private FragmentLoadWebviewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar mBackToolbar,
      @NonNull AppCompatTextView mTitleTv, @NonNull AppCompatImageView mWebBack,
      @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.mBackToolbar = mBackToolbar;
    this.mTitleTv = mTitleTv;
    this.mWebBack = mWebBack;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attachment happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_load_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not cast before these lookups; it is cast only when the holder is built, so a
      // root of another type fails only after all four ids are found.
      id = R.id.mBackToolbar;
      Toolbar mBackToolbar = rootView.findViewById(id);
      if (mBackToolbar == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      AppCompatTextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mWebBack;
      AppCompatImageView mWebBack = rootView.findViewById(id);
      if (mWebBack == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      return new FragmentLoadWebviewBinding((LinearLayout) rootView, mBackToolbar, mTitleTv,
          mWebBack, mWebView);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
