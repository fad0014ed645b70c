/*
 * Declares typed fields for the twelve views of the voice-packet layout and the static entry
 * points that create a binding. The inflate overloads pass the layout ID to
 * ViewDataBinding.inflateInternal. The bind overloads pass an already-inflated view to
 * ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent. A subclass builds the real instance and supplies each view
 * through the protected constructor.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.module_robot.R;

public abstract class ActivityVoicePacketBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView high;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView low;

  @NonNull
  public final com.ixsavo.module_base.view.ActionBar mActionBar;

  @NonNull
  public final android.view.View mEnglishLine;

  @NonNull
  public final android.view.View mKoreaLine;

  @NonNull
  public final android.widget.RelativeLayout mRlEnglish;

  @NonNull
  public final android.widget.RelativeLayout mRlKorea;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mUseChinese;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mUseEnglish;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mUseKorea;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mVoiceTips;

  @NonNull
  public final android.widget.SeekBar seekBar;

  /**
   * The arguments must arrive in this fixed order, because each one is stored in the field of the
   * same name. _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityVoicePacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView high, AppCompatImageView low, ActionBar mActionBar, View mEnglishLine,
      View mKoreaLine, RelativeLayout mRlEnglish, RelativeLayout mRlKorea,
      AppCompatTextView mUseChinese, AppCompatTextView mUseEnglish, AppCompatTextView mUseKorea,
      AppCompatTextView mVoiceTips, SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.high = high;
    this.low = low;
    this.mActionBar = mActionBar;
    this.mEnglishLine = mEnglishLine;
    this.mKoreaLine = mKoreaLine;
    this.mRlEnglish = mRlEnglish;
    this.mRlKorea = mRlKorea;
    this.mUseChinese = mUseChinese;
    this.mUseEnglish = mUseEnglish;
    this.mUseKorea = mUseKorea;
    this.mVoiceTips = mVoiceTips;
    this.seekBar = seekBar;
  }

  @NonNull
  public static ActivityVoicePacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and forwards the parent and attach choice
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoicePacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects which binding class inflateInternal creates, and the generic parameter
    // fixes the return type.
    return ViewDataBinding.<ActivityVoicePacketBinding>inflateInternal(inflater, R.layout.activity_voice_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoicePacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, plus the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoicePacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back detached.
    return ViewDataBinding.<ActivityVoicePacketBinding>inflateInternal(inflater, R.layout.activity_voice_packet, null, false, component);
  }

  public static ActivityVoicePacketBinding bind(@NonNull View view) {
    // For a view that is already inflated, this reuses the default component in the same way the
    // inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoicePacketBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID decides which binding ViewDataBinding.bind creates for the view. The cast
    // relies on that binding being of this type.
    return (ActivityVoicePacketBinding)bind(component, view, R.layout.activity_voice_packet);
  }
}
