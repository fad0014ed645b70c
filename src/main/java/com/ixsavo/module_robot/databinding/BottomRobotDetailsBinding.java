/*
 * Binds the bottom_robot_details layout to typed, final references so callers can reach each view
 * without their own findViewById calls. Both inflate overloads inflate the layout and hand its
 * root to bind, which looks up every required id under that root in a fixed order. bind returns a
 * finished instance only when every view is present. Otherwise it stops at the first missing id
 * and throws a NullPointerException naming that resource. The included settings layout is bound
 * through its own IncloudOnlyCleanSettingBinding, which is kept here as a nested binding.
 */
package com.ixsavo.module_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.module_robot.R;

/**
 * Instances can only be obtained through bind or the inflate overloads, because the constructor is
 * private. Every field is final and set once, so a binding keeps pointing at the same views for
 * its whole life. Rebinding a different root needs a new instance.
 */
public final class BottomRobotDetailsBinding implements ViewBinding {
  /**
   * Holds the same View object that was passed to bind, cast to LinearLayout. getRoot returns it,
   * and llContentBottomSheet refers to the identical object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView8;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView11;

  @NonNull
  public final AppCompatTextView appCompatTextView16;

  @NonNull
  public final AppCompatTextView appCompatTextView18;

  @NonNull
  public final AppCompatTextView appCompatTextView21;

  @NonNull
  public final AppCompatTextView appCompatTextView24;

  @NonNull
  public final AppCompatImageView clearInfo;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Holds a nested binding object rather than a View. bind builds it by passing the view found
   * under include_only_setting to IncloudOnlyCleanSettingBinding.bind, so the views inside the
   * included layout are reached through this field.
   */
  @NonNull
  public final IncloudOnlyCleanSettingBinding includeOnlySetting;

  /**
   * Comes from no id lookup. bind assigns it the root view itself, so it is the same reference as
   * rootView and getRoot().
   */
  @NonNull
  public final LinearLayout llContentBottomSheet;

  @NonNull
  public final LinearLayout mAllRecyclerView;

  @NonNull
  public final LinearLayout mBodyHead;

  @NonNull
  public final AppCompatTextView mBodyTv;

  @NonNull
  public final ConstraintLayout mCleanModeCons;

  @NonNull
  public final AppCompatTextView mDanSao;

  /**
   * Declared as a plain View, so the layout may use any view class under this id without causing a
   * cast failure in bind. mDanTuoPo, mSaoTuoPo and view follow the same rule.
   */
  @NonNull
  public final View mDanSaoPo;

  @NonNull
  public final AppCompatTextView mDanTuo;

  @NonNull
  public final View mDanTuoPo;

  @NonNull
  public final LinearLayout mEditLl;

  @NonNull
  public final ConstraintLayout mFengLl;

  @NonNull
  public final AppCompatTextView mFengSwitch;

  @NonNull
  public final AppCompatTextView mFourHourTx;

  @NonNull
  public final AppCompatImageView mMapImage;

  /**
   * Typed as NestedScrollView, so bind's assignment from findViewById fails with a
   * ClassCastException if the layout puts a different view class under mNestedScrollView.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final ConstraintLayout mNotHaveCon;

  @NonNull
  public final ConstraintLayout mOnlyCleanModeCons;

  @NonNull
  public final RelativeLayout mPersonaliseCon;

  @NonNull
  public final AppCompatTextView mQuietTv;

  @NonNull
  public final AppCompatImageView mRecyclerView1SelectIv;

  @NonNull
  public final LinearLayout mRecyclerView1ll;

  @NonNull
  public final AppCompatImageView mRecyclerView2SelectIv;

  @NonNull
  public final LinearLayout mRecyclerView2ll;

  @NonNull
  public final AppCompatImageView mRecyclerView3SelectIv;

  @NonNull
  public final LinearLayout mRecyclerView3ll;

  @NonNull
  public final AppCompatTextView mSaoTuo;

  @NonNull
  public final View mSaoTuoPo;

  @NonNull
  public final LinearLayout mSettingLl;

  @NonNull
  public final AppCompatTextView mStationLoss;

  @NonNull
  public final ConstraintLayout mStationLossContainer;

  @NonNull
  public final AppCompatTextView mStrongTv;

  @NonNull
  public final AppCompatTextView mStyleTv;

  @NonNull
  public final ConstraintLayout mSweepAfterDragCons;

  @NonNull
  public final AppCompatImageView mSwitch;

  @NonNull
  public final AppCompatTextView mThreeHourTv;

  @NonNull
  public final ConstraintLayout mTimeContainer;

  @NonNull
  public final AppCompatTextView mTv1;

  @NonNull
  public final AppCompatTextView mTwoHourTv;

  @NonNull
  public final LinearLayout mindividualizationLl;

  /**
   * This class sets no adapter or layout manager on these three lists. Whoever uses the binding
   * must configure recyclerView1, recyclerView2 and recyclerView3 before they can show items.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final AppCompatTextView threeHourId;

  @NonNull
  public final AppCompatTextView twoHourAndHalfId;

  @NonNull
  public final AppCompatTextView twoHourId;

  @NonNull
  public final View view;

  /**
   * Does no null checking of its own and relies on bind having confirmed that every argument is
   * non-null. Many parameters share the AppCompatTextView, LinearLayout or ConstraintLayout type,
   * so the compiler cannot catch two same-typed arguments given in the wrong order.
   */
  private BottomRobotDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView8, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextView11,
      @NonNull AppCompatTextView appCompatTextView16,
      @NonNull AppCompatTextView appCompatTextView18,
      @NonNull AppCompatTextView appCompatTextView21,
      @NonNull AppCompatTextView appCompatTextView24, @NonNull AppCompatImageView clearInfo,
      @NonNull ConstraintLayout constraintLayout3,
      @NonNull IncloudOnlyCleanSettingBinding includeOnlySetting,
      @NonNull LinearLayout llContentBottomSheet, @NonNull LinearLayout mAllRecyclerView,
      @NonNull LinearLayout mBodyHead, @NonNull AppCompatTextView mBodyTv,
      @NonNull ConstraintLayout mCleanModeCons, @NonNull AppCompatTextView mDanSao,
      @NonNull View mDanSaoPo, @NonNull AppCompatTextView mDanTuo, @NonNull View mDanTuoPo,
      @NonNull LinearLayout mEditLl, @NonNull ConstraintLayout mFengLl,
      @NonNull AppCompatTextView mFengSwitch, @NonNull AppCompatTextView mFourHourTx,
      @NonNull AppCompatImageView mMapImage, @NonNull NestedScrollView mNestedScrollView,
      @NonNull ConstraintLayout mNotHaveCon, @NonNull ConstraintLayout mOnlyCleanModeCons,
      @NonNull RelativeLayout mPersonaliseCon, @NonNull AppCompatTextView mQuietTv,
      @NonNull AppCompatImageView mRecyclerView1SelectIv,
      @NonNull LinearLayout mRecyclerView1ll,
      @NonNull AppCompatImageView mRecyclerView2SelectIv,
      @NonNull LinearLayout mRecyclerView2ll,
      @NonNull AppCompatImageView mRecyclerView3SelectIv,
      @NonNull LinearLayout mRecyclerView3ll, @NonNull AppCompatTextView mSaoTuo,
      @NonNull View mSaoTuoPo, @NonNull LinearLayout mSettingLl,
      @NonNull AppCompatTextView mStationLoss, @NonNull ConstraintLayout mStationLossContainer,
      @NonNull AppCompatTextView mStrongTv, @NonNull AppCompatTextView mStyleTv,
      @NonNull ConstraintLayout mSweepAfterDragCons, @NonNull AppCompatImageView mSwitch,
      @NonNull AppCompatTextView mThreeHourTv, @NonNull ConstraintLayout mTimeContainer,
      @NonNull AppCompatTextView mTv1, @NonNull AppCompatTextView mTwoHourTv,
      @NonNull LinearLayout mindividualizationLl, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3,
      @NonNull AppCompatTextView threeHourId, @NonNull AppCompatTextView twoHourAndHalfId,
      @NonNull AppCompatTextView twoHourId, @NonNull View view) {
    // Each assignment copies the parameter of the same name unchanged. Adding a view means adding
    // a field, a parameter, an assignment here, a lookup in bind and an argument in bind's
    // constructor call, all in matching positions.
    this.rootView = rootView;
    this.appCompatImageView8 = appCompatImageView8;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView11 = appCompatTextView11;
    this.appCompatTextView16 = appCompatTextView16;
    this.appCompatTextView18 = appCompatTextView18;
    this.appCompatTextView21 = appCompatTextView21;
    this.appCompatTextView24 = appCompatTextView24;
    this.clearInfo = clearInfo;
    this.constraintLayout3 = constraintLayout3;
    this.includeOnlySetting = includeOnlySetting;
    this.llContentBottomSheet = llContentBottomSheet;
    this.mAllRecyclerView = mAllRecyclerView;
    this.mBodyHead = mBodyHead;
    this.mBodyTv = mBodyTv;
    this.mCleanModeCons = mCleanModeCons;
    this.mDanSao = mDanSao;
    this.mDanSaoPo = mDanSaoPo;
    this.mDanTuo = mDanTuo;
    this.mDanTuoPo = mDanTuoPo;
    this.mEditLl = mEditLl;
    this.mFengLl = mFengLl;
    this.mFengSwitch = mFengSwitch;
    this.mFourHourTx = mFourHourTx;
    this.mMapImage = mMapImage;
    this.mNestedScrollView = mNestedScrollView;
    this.mNotHaveCon = mNotHaveCon;
    this.mOnlyCleanModeCons = mOnlyCleanModeCons;
    this.mPersonaliseCon = mPersonaliseCon;
    this.mQuietTv = mQuietTv;
    this.mRecyclerView1SelectIv = mRecyclerView1SelectIv;
    this.mRecyclerView1ll = mRecyclerView1ll;
    this.mRecyclerView2SelectIv = mRecyclerView2SelectIv;
    this.mRecyclerView2ll = mRecyclerView2ll;
    this.mRecyclerView3SelectIv = mRecyclerView3SelectIv;
    this.mRecyclerView3ll = mRecyclerView3ll;
    this.mSaoTuo = mSaoTuo;
    this.mSaoTuoPo = mSaoTuoPo;
    this.mSettingLl = mSettingLl;
    this.mStationLoss = mStationLoss;
    this.mStationLossContainer = mStationLossContainer;
    this.mStrongTv = mStrongTv;
    this.mStyleTv = mStyleTv;
    this.mSweepAfterDragCons = mSweepAfterDragCons;
    this.mSwitch = mSwitch;
    this.mThreeHourTv = mThreeHourTv;
    this.mTimeContainer = mTimeContainer;
    this.mTv1 = mTv1;
    this.mTwoHourTv = mTwoHourTv;
    this.mindividualizationLl = mindividualizationLl;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.threeHourId = threeHourId;
    this.twoHourAndHalfId = twoHourAndHalfId;
    this.twoHourId = twoHourId;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * root's concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. Under LayoutInflater's rules, the root element's layout_
   * attributes therefore have no parent to produce LayoutParams from, and the caller must add the
   * returned root to a container.
   */
  @NonNull
  public static BottomRobotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Using a real parent lets the root's layout_ attributes become LayoutParams suited to that
   * parent. attachToParent decides only whether the root is also added to the parent here.
   */
  @NonNull
  public static BottomRobotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent. If
    // true were passed, the parent would come back, bind would search from the parent, and the
    // LinearLayout casts would apply to the wrong view.
    View root = inflater.inflate(R.layout.bottom_robot_details, parent, false);
    // Attaching is done by hand after inflating so that bind still receives the layout root. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The newly inflated root goes through the same lookups as any other root, so a layout missing
    // an id fails here with the same NullPointerException.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or at least a LinearLayout containing every id
   * below. findViewById searches rootView and its descendants. The root is cast twice without a
   * check, so a root of another class throws ClassCastException once every earlier lookup
   * succeeds.
   */
  @NonNull
  public static BottomRobotDetailsBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out with its id for the error message.
    int id;
    // Each lookup that returns null breaks out of this labelled block. The successful path returns
    // from inside the block, so the code after it runs only when some view is missing.
    missingId: {
      // id is written before every lookup so that, after a break, it still holds the id that
      // failed. For example, if everything through mBodyHead is found and mBodyTv is absent, id
      // equals R.id.mBodyTv when control reaches the throw.
      id = R.id.appCompatImageView8;
      AppCompatImageView appCompatImageView8 = rootView.findViewById(id);
      if (appCompatImageView8 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView11;
      AppCompatTextView appCompatTextView11 = rootView.findViewById(id);
      if (appCompatTextView11 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView16;
      AppCompatTextView appCompatTextView16 = rootView.findViewById(id);
      if (appCompatTextView16 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView18;
      AppCompatTextView appCompatTextView18 = rootView.findViewById(id);
      if (appCompatTextView18 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView21;
      AppCompatTextView appCompatTextView21 = rootView.findViewById(id);
      if (appCompatTextView21 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView24;
      AppCompatTextView appCompatTextView24 = rootView.findViewById(id);
      if (appCompatTextView24 == null) {
        break missingId;
      }

      id = R.id.clearInfo;
      AppCompatImageView clearInfo = rootView.findViewById(id);
      if (clearInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // The lookup uses the id given to the include, and the view it returns becomes the root
      // handed to the nested bind.
      id = R.id.include_only_setting;
      View includeOnlySetting = rootView.findViewById(id);
      if (includeOnlySetting == null) {
        break missingId;
      }
      // Anything required inside the included layout is checked by
      // IncloudOnlyCleanSettingBinding.bind, not by this method.
      IncloudOnlyCleanSettingBinding binding_includeOnlySetting = IncloudOnlyCleanSettingBinding.bind(includeOnlySetting);

      // No lookup happens here, so no null check is needed. The cast is where a root that is not a
      // LinearLayout first fails.
      LinearLayout llContentBottomSheet = (LinearLayout) rootView;

      id = R.id.mAllRecyclerView;
      LinearLayout mAllRecyclerView = rootView.findViewById(id);
      if (mAllRecyclerView == null) {
        break missingId;
      }

      id = R.id.mBodyHead;
      LinearLayout mBodyHead = rootView.findViewById(id);
      if (mBodyHead == null) {
        break missingId;
      }

      id = R.id.mBodyTv;
      AppCompatTextView mBodyTv = rootView.findViewById(id);
      if (mBodyTv == null) {
        break missingId;
      }

      id = R.id.mCleanModeCons;
      ConstraintLayout mCleanModeCons = rootView.findViewById(id);
      if (mCleanModeCons == null) {
        break missingId;
      }

      id = R.id.mDanSao;
      AppCompatTextView mDanSao = rootView.findViewById(id);
      if (mDanSao == null) {
        break missingId;
      }

      id = R.id.mDanSaoPo;
      View mDanSaoPo = rootView.findViewById(id);
      if (mDanSaoPo == null) {
        break missingId;
      }

      id = R.id.mDanTuo;
      AppCompatTextView mDanTuo = rootView.findViewById(id);
      if (mDanTuo == null) {
        break missingId;
      }

      id = R.id.mDanTuoPo;
      View mDanTuoPo = rootView.findViewById(id);
      if (mDanTuoPo == null) {
        break missingId;
      }

      id = R.id.mEditLl;
      LinearLayout mEditLl = rootView.findViewById(id);
      if (mEditLl == null) {
        break missingId;
      }

      id = R.id.mFengLl;
      ConstraintLayout mFengLl = rootView.findViewById(id);
      if (mFengLl == null) {
        break missingId;
      }

      id = R.id.mFengSwitch;
      AppCompatTextView mFengSwitch = rootView.findViewById(id);
      if (mFengSwitch == null) {
        break missingId;
      }

      // R.id names with underscores, such as m_four_hour_tx, are stored under camelCase fields
      // like mFourHourTx. Searching the layout XML for the field name will not find the id.
      id = R.id.m_four_hour_tx;
      AppCompatTextView mFourHourTx = rootView.findViewById(id);
      if (mFourHourTx == null) {
        break missingId;
      }

      id = R.id.mMapImage;
      AppCompatImageView mMapImage = rootView.findViewById(id);
      if (mMapImage == null) {
        break missingId;
      }

      // Returns the NestedScrollView whose id is mNestedScrollView. Because this view is also a
      // descendant of the root, the search finds it as long as it sits anywhere under rootView,
      // not only as a direct child.
      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = rootView.findViewById(id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mNotHaveCon;
      ConstraintLayout mNotHaveCon = rootView.findViewById(id);
      if (mNotHaveCon == null) {
        break missingId;
      }

      id = R.id.mOnlyCleanModeCons;
      ConstraintLayout mOnlyCleanModeCons = rootView.findViewById(id);
      if (mOnlyCleanModeCons == null) {
        break missingId;
      }

      id = R.id.mPersonaliseCon;
      RelativeLayout mPersonaliseCon = rootView.findViewById(id);
      if (mPersonaliseCon == null) {
        break missingId;
      }

      id = R.id.mQuietTv;
      AppCompatTextView mQuietTv = rootView.findViewById(id);
      if (mQuietTv == null) {
        break missingId;
      }

      // The three numbered groups follow the same pattern, each made of an image view named with
      // SelectIv and a LinearLayout named with ll. All six ids are required, so removing one group
      // from the layout makes bind throw.
      id = R.id.mRecyclerView1SelectIv;
      AppCompatImageView mRecyclerView1SelectIv = rootView.findViewById(id);
      if (mRecyclerView1SelectIv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView1ll;
      LinearLayout mRecyclerView1ll = rootView.findViewById(id);
      if (mRecyclerView1ll == null) {
        break missingId;
      }

      id = R.id.mRecyclerView2SelectIv;
      AppCompatImageView mRecyclerView2SelectIv = rootView.findViewById(id);
      if (mRecyclerView2SelectIv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView2ll;
      LinearLayout mRecyclerView2ll = rootView.findViewById(id);
      if (mRecyclerView2ll == null) {
        break missingId;
      }

      id = R.id.mRecyclerView3SelectIv;
      AppCompatImageView mRecyclerView3SelectIv = rootView.findViewById(id);
      if (mRecyclerView3SelectIv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView3ll;
      LinearLayout mRecyclerView3ll = rootView.findViewById(id);
      if (mRecyclerView3ll == null) {
        break missingId;
      }

      id = R.id.mSaoTuo;
      AppCompatTextView mSaoTuo = rootView.findViewById(id);
      if (mSaoTuo == null) {
        break missingId;
      }

      id = R.id.mSaoTuoPo;
      View mSaoTuoPo = rootView.findViewById(id);
      if (mSaoTuoPo == null) {
        break missingId;
      }

      id = R.id.mSettingLl;
      LinearLayout mSettingLl = rootView.findViewById(id);
      if (mSettingLl == null) {
        break missingId;
      }

      id = R.id.mStationLoss;
      AppCompatTextView mStationLoss = rootView.findViewById(id);
      if (mStationLoss == null) {
        break missingId;
      }

      id = R.id.mStationLossContainer;
      ConstraintLayout mStationLossContainer = rootView.findViewById(id);
      if (mStationLossContainer == null) {
        break missingId;
      }

      id = R.id.mStrongTv;
      AppCompatTextView mStrongTv = rootView.findViewById(id);
      if (mStrongTv == null) {
        break missingId;
      }

      id = R.id.mStyleTv;
      AppCompatTextView mStyleTv = rootView.findViewById(id);
      if (mStyleTv == null) {
        break missingId;
      }

      id = R.id.mSweepAfterDragCons;
      ConstraintLayout mSweepAfterDragCons = rootView.findViewById(id);
      if (mSweepAfterDragCons == null) {
        break missingId;
      }

      id = R.id.mSwitch;
      AppCompatImageView mSwitch = rootView.findViewById(id);
      if (mSwitch == null) {
        break missingId;
      }

      // Another underscore id, m_three_hour_tv, which ends up in the camelCase field mThreeHourTv.
      id = R.id.m_three_hour_tv;
      AppCompatTextView mThreeHourTv = rootView.findViewById(id);
      if (mThreeHourTv == null) {
        break missingId;
      }

      id = R.id.mTimeContainer;
      ConstraintLayout mTimeContainer = rootView.findViewById(id);
      if (mTimeContainer == null) {
        break missingId;
      }

      id = R.id.mTv1;
      AppCompatTextView mTv1 = rootView.findViewById(id);
      if (mTv1 == null) {
        break missingId;
      }

      id = R.id.mTwoHourTv;
      AppCompatTextView mTwoHourTv = rootView.findViewById(id);
      if (mTwoHourTv == null) {
        break missingId;
      }

      id = R.id.mindividualizationLl;
      LinearLayout mindividualizationLl = rootView.findViewById(id);
      if (mindividualizationLl == null) {
        break missingId;
      }

      // recycler_view1, recycler_view2 and recycler_view3 map to the fields recyclerView1 to
      // recyclerView3 in the same way.
      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recycler_view3;
      RecyclerView recyclerView3 = rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.threeHourId;
      AppCompatTextView threeHourId = rootView.findViewById(id);
      if (threeHourId == null) {
        break missingId;
      }

      id = R.id.twoHourAndHalfId;
      AppCompatTextView twoHourAndHalfId = rootView.findViewById(id);
      if (twoHourAndHalfId == null) {
        break missingId;
      }

      id = R.id.twoHourId;
      AppCompatTextView twoHourId = rootView.findViewById(id);
      if (twoHourId == null) {
        break missingId;
      }

      // The lookup order sets which id gets reported when several views are missing. Only the
      // first failure in this sequence appears in the message, so fixing it may reveal the next
      // one on the following run.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after every lookup above has returned a non-null view. The arguments must
      // stay in the constructor's parameter order, with binding_includeOnlySetting in the nested
      // binding's slot and the root-derived llContentBottomSheet right after it.
      return new BottomRobotDetailsBinding((LinearLayout) rootView, appCompatImageView8,
          appCompatTextView, appCompatTextView11, appCompatTextView16, appCompatTextView18,
          appCompatTextView21, appCompatTextView24, clearInfo, constraintLayout3,
          binding_includeOnlySetting, llContentBottomSheet, mAllRecyclerView, mBodyHead, mBodyTv,
          mCleanModeCons, mDanSao, mDanSaoPo, mDanTuo, mDanTuoPo, mEditLl, mFengLl, mFengSwitch,
          mFourHourTx, mMapImage, mNestedScrollView, mNotHaveCon, mOnlyCleanModeCons, mPersonaliseCon,
          mQuietTv, mRecyclerView1SelectIv, mRecyclerView1ll, mRecyclerView2SelectIv,
          mRecyclerView2ll, mRecyclerView3SelectIv, mRecyclerView3ll, mSaoTuo, mSaoTuoPo, mSettingLl,
          mStationLoss, mStationLossContainer, mStrongTv, mStyleTv, mSweepAfterDragCons, mSwitch,
          mThreeHourTv, mTimeContainer, mTv1, mTwoHourTv, mindividualizationLl, recyclerView1,
          recyclerView2, recyclerView3, threeHourId, twoHourAndHalfId, twoHourId, view);
    }
    // Turns the saved numeric id into its full resource name, such as the package-qualified form
    // ending in id/mBodyTv. That makes the error name the view instead of showing an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so every binding it produces has all of its
    // non-null fields filled. Callers never need to null-check the views they read from it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
