/*
 * Wraps the views of the activity_capture layout in public final fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller that already holds an
 * inflated root can call bind directly. bind looks up eleven child views by id in a fixed order
 * and runs the private constructor only after all of them are found, so every field of a returned
 * binding is non-null. If any view is absent, bind throws a NullPointerException that names the
 * first missing id.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.user.R;

public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot; bind casts it to RelativeLayout, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final AppCompatImageView captureMaskBottom;

  @NonNull
  public final AppCompatImageView captureMaskTop;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final AppCompatImageView captureScanLine;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView scanLightIv;

  @NonNull
  public final AppCompatImageView scanPhontIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final AppCompatTextView tvTitlebarTitle;

  /**
   * Private, so instances come only from bind; it stores the references exactly as given and
   * checks nothing itself.
   */
  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull AppCompatImageView captureMaskBottom, @NonNull AppCompatImageView captureMaskTop,
      @NonNull SurfaceView capturePreview, @NonNull AppCompatImageView captureScanLine,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView scanLightIv,
      @NonNull AppCompatImageView scanPhontIv, @NonNull RelativeLayout titleRl,
      @NonNull AppCompatTextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskTop = captureMaskTop;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.ivBack = ivBack;
    this.scanLightIv = scanLightIv;
    this.scanPhontIv = scanPhontIv;
    this.titleRl = titleRl;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A given parent only supplies layout params for the
    // root, so the returned View is always the layout root that bind expects, never the parent.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the constructor and falls to the error path, with id still holding the failed
    // lookup. Checks stop at the first missing view, so any later missing views are never
    // reported.
    missingId: {
      id = R.id.capture_container;
      RelativeLayout captureContainer = rootView.findViewById(id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = rootView.findViewById(id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      AppCompatImageView captureMaskBottom = rootView.findViewById(id);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.capture_mask_top;
      AppCompatImageView captureMaskTop = rootView.findViewById(id);
      if (captureMaskTop == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = rootView.findViewById(id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      AppCompatImageView captureScanLine = rootView.findViewById(id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scan_light_iv;
      AppCompatImageView scanLightIv = rootView.findViewById(id);
      if (scanLightIv == null) {
        break missingId;
      }

      id = R.id.scan_phont_iv;
      AppCompatImageView scanPhontIv = rootView.findViewById(id);
      if (scanPhontIv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      AppCompatTextView tvTitlebarTitle = rootView.findViewById(id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      return new ActivityCaptureBinding((RelativeLayout) rootView, captureContainer,
          captureCropView, captureMaskBottom, captureMaskTop, capturePreview, captureScanLine,
          ivBack, scanLightIv, scanPhontIv, titleRl, tvTitlebarTitle);
    }
    // For example, if every view through capture_preview is found but capture_scan_line is absent,
    // id equals R.id.capture_scan_line here, and its package:type/entry resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
