/*
 * Holds typed references to the views of the fragment_setting layout, so callers can reach them
 * without doing their own lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and throws an exception naming the first absent id;
 * otherwise it hands every reference to the private constructor. The fields are final, so an
 * instance stays tied to the one tree it was bound to, and getRoot returns that tree's top view.
 */
package com.ixsavo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_base.view.ActionBar;
import com.ixsavo.user.R;

/**
 * Each public field refers to a view inside the root tree, except langArrow and regionArrow, which
 * hold ArrowBinding objects built from sub-views rather than the views themselves.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowBinding langArrow;

  @NonNull
  public final AppCompatTextView languageText;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ActionBar mActionBar;

  @NonNull
  public final RelativeLayout mCache;

  @NonNull
  public final RelativeLayout mFactory;

  @NonNull
  public final RelativeLayout mFastMap;

  @NonNull
  public final View mFastMapLine;

  @NonNull
  public final RelativeLayout mLang;

  @NonNull
  public final View mLangLine;

  @NonNull
  public final AppCompatTextView mLogout;

  @NonNull
  public final RelativeLayout mMsg;

  @NonNull
  public final RelativeLayout mRegion;

  @NonNull
  public final View mRegionLine;

  @NonNull
  public final AppCompatTextView mRemoveTv;

  @NonNull
  public final AppCompatTextView mTotalCache;

  @NonNull
  public final ArrowBinding regionArrow;

  @NonNull
  public final AppCompatTextView regionText;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ArrowBinding langArrow,
      @NonNull AppCompatTextView languageText, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout ll, @NonNull ActionBar mActionBar, @NonNull RelativeLayout mCache,
      @NonNull RelativeLayout mFactory, @NonNull RelativeLayout mFastMap, @NonNull View mFastMapLine,
      @NonNull RelativeLayout mLang, @NonNull View mLangLine, @NonNull AppCompatTextView mLogout,
      @NonNull RelativeLayout mMsg, @NonNull RelativeLayout mRegion, @NonNull View mRegionLine,
      @NonNull AppCompatTextView mRemoveTv, @NonNull AppCompatTextView mTotalCache,
      @NonNull ArrowBinding regionArrow, @NonNull AppCompatTextView regionText, @NonNull View view) {
    this.rootView = rootView;
    this.langArrow = langArrow;
    this.languageText = languageText;
    this.linearLayout6 = linearLayout6;
    this.ll = ll;
    this.mActionBar = mActionBar;
    this.mCache = mCache;
    this.mFactory = mFactory;
    this.mFastMap = mFastMap;
    this.mFastMapLine = mFastMapLine;
    this.mLang = mLang;
    this.mLangLine = mLangLine;
    this.mLogout = mLogout;
    this.mMsg = mMsg;
    this.mRegion = mRegion;
    this.mRegionLine = mRegionLine;
    this.mRemoveTv = mRemoveTv;
    this.mTotalCache = mTotalCache;
    this.regionArrow = regionArrow;
    this.regionText = regionText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater only uses parent to build layout params; any
    // attaching happens on the next line through addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // lookup that failed.
    int id;
    // Lookups run in a fixed order and each one sets id before searching, so the first absent view
    // ends the block; for example, if mLang is absent, id still holds R.id.mLang when the break
    // jumps to the error below.
    missingId: {
      id = R.id.lang_arrow;
      View langArrow = rootView.findViewById(id);
      if (langArrow == null) {
        break missingId;
      }
      // The view found under lang_arrow is passed to ArrowBinding.bind, and the resulting binding,
      // not the raw view, becomes the langArrow field.
      ArrowBinding binding_langArrow = ArrowBinding.bind(langArrow);

      id = R.id.languageText;
      // The cast throws ClassCastException if the view with this id is not an AppCompatTextView;
      // only a missing view takes the labeled break path.
      AppCompatTextView languageText = (AppCompatTextView) rootView.findViewById(id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // No lookup is needed for ll because it is the root itself; the cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.mActionBar;
      ActionBar mActionBar = (ActionBar) rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.mCache;
      RelativeLayout mCache = (RelativeLayout) rootView.findViewById(id);
      if (mCache == null) {
        break missingId;
      }

      id = R.id.mFactory;
      RelativeLayout mFactory = (RelativeLayout) rootView.findViewById(id);
      if (mFactory == null) {
        break missingId;
      }

      id = R.id.mFastMap;
      RelativeLayout mFastMap = (RelativeLayout) rootView.findViewById(id);
      if (mFastMap == null) {
        break missingId;
      }

      id = R.id.mFastMapLine;
      View mFastMapLine = rootView.findViewById(id);
      if (mFastMapLine == null) {
        break missingId;
      }

      id = R.id.mLang;
      RelativeLayout mLang = (RelativeLayout) rootView.findViewById(id);
      if (mLang == null) {
        break missingId;
      }

      id = R.id.mLangLine;
      View mLangLine = rootView.findViewById(id);
      if (mLangLine == null) {
        break missingId;
      }

      id = R.id.mLogout;
      AppCompatTextView mLogout = (AppCompatTextView) rootView.findViewById(id);
      if (mLogout == null) {
        break missingId;
      }

      id = R.id.mMsg;
      RelativeLayout mMsg = (RelativeLayout) rootView.findViewById(id);
      if (mMsg == null) {
        break missingId;
      }

      id = R.id.mRegion;
      RelativeLayout mRegion = (RelativeLayout) rootView.findViewById(id);
      if (mRegion == null) {
        break missingId;
      }

      id = R.id.mRegionLine;
      View mRegionLine = rootView.findViewById(id);
      if (mRegionLine == null) {
        break missingId;
      }

      id = R.id.mRemoveTv;
      AppCompatTextView mRemoveTv = (AppCompatTextView) rootView.findViewById(id);
      if (mRemoveTv == null) {
        break missingId;
      }

      id = R.id.mTotalCache;
      AppCompatTextView mTotalCache = (AppCompatTextView) rootView.findViewById(id);
      if (mTotalCache == null) {
        break missingId;
      }

      id = R.id.region_arrow;
      View regionArrow = rootView.findViewById(id);
      if (regionArrow == null) {
        break missingId;
      }
      // As with langArrow, the region_arrow view is wrapped through ArrowBinding.bind before it is
      // stored.
      ArrowBinding binding_regionArrow = ArrowBinding.bind(regionArrow);

      id = R.id.regionText;
      AppCompatTextView regionText = (AppCompatTextView) rootView.findViewById(id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the root is cast to LinearLayout
      // again for the private rootView field.
      return new FragmentSettingBinding((LinearLayout) rootView, binding_langArrow, languageText,
          linearLayout6, ll, mActionBar, mCache, mFactory, mFastMap, mFastMapLine, mLang, mLangLine,
          mLogout, mMsg, mRegion, mRegionLine, mRemoveTv, mTotalCache, binding_regionArrow,
          regionText, view);
    }
    // getResourceName turns the numeric id into its full resource name, with package and type
    // prefix, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned, which matches the
    // @NonNull declarations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
