/*
 * Binds the fragment_use_guide layout, whose root is a FrameLayout, to a single WebView reference.
 * inflate builds the tree and passes it to bind, which either finds the m_guide_webView child and
 * constructs the binding or throws an exception naming that id.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class FragmentUseGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView mGuideWebView;

  private FragmentUseGuideBinding(@NonNull FrameLayout rootView, @NonNull WebView mGuideWebView) {
    this.rootView = rootView;
    this.mGuideWebView = mGuideWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment, if requested, is done by addView on the
    // next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_use_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_guide_webView;
      // This is the only lookup; if it finds nothing, id still holds R.id.m_guide_webView and the
      // error below names it.
      WebView mGuideWebView = (WebView) rootView.findViewById(id);
      if (mGuideWebView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentUseGuideBinding((FrameLayout) rootView, mGuideWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
