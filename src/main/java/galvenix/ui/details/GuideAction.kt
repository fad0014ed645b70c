/*
 * Runs a two-phase first-use walkthrough on the robot details screen. Phase one sets up a
 * four-page banner whose pages are bound by view type; swiping is turned off, and the user moves
 * ahead only with each page's next button, which on the first two pages works only once all their
 * checkboxes are ticked. The last page's button tears the banner down, hides its container, stores
 * "GUIDEMORE" as false in Hawk and starts a curtain flow that spotlights parts of the detail
 * layout in four steps. When that flow finishes and auto areas exist, a room-selection dialog is
 * shown and passed to the caller's callback; the shared holder map and dialog field are cleared
 * when the activity is destroyed.
 */
package galvenix.ui.details

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.ldrobot.base_library.bean.SweepArea
import com.orhanobut.hawk.Hawk
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.ShowNpsAlertDialog
import com.ixsavo.module_base.util.circleGif
import com.ixsavo.module_base.util.setGuideFirst
import com.ixsavo.module_base.view.banner.CircleIndicator1
import com.ixsavo.module_base.view.banner.DataBean
import com.ixsavo.module_base.view.banner.GuideOneHolder
import com.ixsavo.module_base.view.banner.GuideThreeHolder
import com.ixsavo.module_base.view.banner.GuideTwoHolder
import com.ixsavo.module_base.view.banner.ImageAdapter
import com.ixsavo.module_base.view.guide.Curtain
import com.ixsavo.module_base.view.guide.CurtainFlow
import com.ixsavo.module_base.view.guide.flow.CurtainFlowInterface
import com.ixsavo.module_base.view.guide.shape.RectangleShape
import com.ixsavo.module_base.view.guide.shape.RoundShape
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity
import com.ixsavo.router.JumpUtils
import landeno.view.banner.GuideTwoHolder2
import landeno.view.banner.MultipleTypesAdapter
import java.util.Locale

/**
 * Kotlin object, so its fields live for the whole process rather than one activity; the ON_DESTROY
 * observer added in initGuideAdapter resets them so they do not keep views from a destroyed
 * screen.
 */
object GuideAction {
    /**
     * Bound page holders keyed by banner position; SparseArray.append replaces the entry when a
     * position is bound again, so each position holds at most one holder.
     */
    private val mVHMap = SparseArray<RecyclerView.ViewHolder>()
    /**
     * Keys under which the four curtains are registered in showInitAreaGuide and matched again in
     * onProcess; they only need to differ from one another.
     */
    private const val ID_STEP_1 = 1
    private const val ID_STEP_2 = 2
    private const val ID_STEP_2_2 = 3
    private const val ID_STEP_3 = 4
    /**
     * Last dialog made by showSelectRoomDialog; it is null when no activity was given, after its
     * confirm button dismisses it, or after ON_DESTROY.
     */
    var selectRoomDialog: AlertDialog? = null

    /**
     * Every banner call below uses ?., so with a null banner only the "1/4" label and the
     * lifecycle observer are set up. Each call adds another lifecycle observer and another page
     * listener.
     */
    @SuppressLint("SetTextI18n")
    fun initGuideAdapter(
        activity: RobotNewDetailsActivity,
        mDatabind: ActivityRobotDetailBinding,
        bannerFragment: ViewGroup,
        mGuideIndex: TextView,
        mBanner: Banner<DataBean, MultipleTypesAdapter>?,
        mAutoAreas: ArrayList<SweepArea>,
        dialog: (dialog: AlertDialog?) -> Unit
    ) {
        mGuideIndex.text = "1/4"
        // Clearing on ON_DESTROY drops holders that reference the destroyed activity's views,
        // along with the stored dialog.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                mVHMap.clear()
                selectRoomDialog = null
            }
        })
        mBanner?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so position 2 shows "3/4". Swiping is turned back on
                // only on reaching position 3. Unchecking a checkbox on the first two pages turns
                // it off again.
                when (position) {
                    0 -> mGuideIndex.text = "1/4"
                    1 -> mGuideIndex.text = "2/4"
                    2 -> mGuideIndex.text = "3/4"
                    3 -> {
                        mGuideIndex.text = "4/4"
                        mBanner?.setUserInputEnabled(true)   //最后一页，就可以滑动了
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        mBanner?.setIndicator(CircleIndicator(activity), false)
        mBanner?.setIndicatorSpace(BannerUtils.dp2px(16f))
        mBanner?.setIndicatorNormalColor(ContextCompat.getColor(activity,R.color.color_FF888888))
        mBanner?.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
        mBanner?.setIndicatorSelectedWidth(BannerUtils.dp2px(6f))
        mBanner?.setBannerGalleryEffect(10, 10)
        //取消滑动功能
        mBanner?.setUserInputEnabled(false)
        // The list from getRobotData gets one more entry before it goes to the adapter; the labels
        // above count four pages in all.
        val robotData = DataBean.getRobotData()
        robotData.add(DataBean("", "4", 4))
        mBanner?.setAdapter(object :
            MultipleTypesAdapter(activity, robotData) {
            override fun onBindView(
                holder: RecyclerView.ViewHolder,
                data: DataBean,
                position: Int,
                size: Int
            ) {
                // Each branch casts the holder to the class for its view type and records it in
                // mVHMap. A view type outside 1 to 4 gets nothing bound.
                when (holder.itemViewType) {
                    1 -> {
                        val guideOneHolder = holder as GuideOneHolder
                        mVHMap.append(position, guideOneHolder)
                        // The first page carries its own nested image carousel, separate from the
                        // outer guide banner.
                        val mList = DataBean.getGuideData()
                        val adapter = ImageAdapter(mList)
                        guideOneHolder.banner.setAdapter(adapter)
                        // Ties the nested carousel's playback to the activity's lifecycle, so it
                        // is not left running once the activity is gone.
                        guideOneHolder.banner.addBannerLifecycleObserver(activity)
                        guideOneHolder.banner.setIndicator(CircleIndicator1(activity))
                        guideOneHolder.banner.setIndicatorSpace(BannerUtils.dp2px(16f))
                        guideOneHolder.banner.setIndicatorSelectedColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_33222222
                            )
                        )
                        guideOneHolder.banner.setIndicatorNormalColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_33222222
                            )
                        )
                        guideOneHolder.banner.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
                        guideOneHolder.banner.setIndicatorSelectedWidth(BannerUtils.dp2px(6f))

                        // The clickable span covers the last clickAbleText.length characters of
                        // text, so the full string must end with the clickable phrase. For
                        // example, with a 30-character text and an 8-character phrase the span
                        // runs from 22 to 30. A phrase longer than the text gives a negative
                        // start, and setSpan rejects that.
                        val text = ELContext.getContext().getString(R.string.resource_35000aed21a7c7c7ddd4a0a63279184b)
                        val clickAbleText = ELContext.getContext().getString(R.string.resource_f9415bc09f2db7ecabbf62a2bbdf2d8a)
                        val spannableString = SpannableString(text)
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(view: android.view.View) {

                                // The Locale stored in Hawk under "LANGUAGE" decides which web
                                // page LoadWebViewActivity opens: Locale.CHINA gets one address,
                                // and every other value, null included, gets the English one.
                                if (Hawk.get<Locale>("LANGUAGE") == Locale.CHINA){
                                    JumpUtils.JumpActivity(activity, "/User/LoadWebViewActivity", ELContext.getContext().getString(R.string.resource_9eed3543c5c2381cb396c3a8c8e6579e), "https://h5.vendor.example/shark/Use/index.html")
                                }else{
                                    JumpUtils.JumpActivity(activity, "/User/LoadWebViewActivity", ELContext.getContext().getString(R.string.resource_9eed3543c5c2381cb396c3a8c8e6579e), "https://h5.vendor.example/shark/en/Use/index.html")
                                }
                            }
                        }, text.length - clickAbleText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        guideOneHolder.appCompatTextView12.text = spannableString
                        // ClickableSpan only receives taps when the TextView uses
                        // LinkMovementMethod.
                        guideOneHolder.appCompatTextView12.movementMethod = LinkMovementMethod.getInstance()

                        guideOneHolder.banner.start() //开始轮播
                        // Each of the five checkbox handlers does the same two things. Unchecking
                        // a box turns banner swiping off. The next button then takes the blue
                        // background only when all five boxes are checked and reverts to the light
                        // background otherwise.
                        guideOneHolder.check1?.click {
                            if (guideOneHolder.check1.isChecked.not()){
                                mBanner?.setUserInputEnabled(false)
                            }
                            guideOneHolder.mNext.setBackgroundResource(if (guideOneHolder.check1.isChecked && guideOneHolder.check2.isChecked && guideOneHolder.check3.isChecked && guideOneHolder.check4.isChecked && guideOneHolder.check5.isChecked) R.drawable.white_bg_shape_blue else R.drawable.btn_bg_lightblue_shape)
                        }
                        guideOneHolder.check2?.click {
                            if (guideOneHolder.check2.isChecked.not()){
                                mBanner?.setUserInputEnabled(false)
                            }
                            guideOneHolder.mNext.setBackgroundResource(if (guideOneHolder.check1.isChecked && guideOneHolder.check2.isChecked && guideOneHolder.check3.isChecked && guideOneHolder.check4.isChecked && guideOneHolder.check5.isChecked) R.drawable.white_bg_shape_blue else R.drawable.btn_bg_lightblue_shape)
                        }
                        guideOneHolder.check3.click {
                            if (guideOneHolder.check3.isChecked.not()){
                                mBanner?.setUserInputEnabled(false)
                            }
                            guideOneHolder.mNext.setBackgroundResource(if (guideOneHolder.check1.isChecked && guideOneHolder.check2.isChecked && guideOneHolder.check3.isChecked && guideOneHolder.check4.isChecked && guideOneHolder.check5.isChecked) R.drawable.white_bg_shape_blue else R.drawable.btn_bg_lightblue_shape)
                        }
                        guideOneHolder.check4?.click {
                            if (guideOneHolder.check4.isChecked.not()){
                                mBanner?.setUserInputEnabled(false)
                            }
                            guideOneHolder.mNext.setBackgroundResource(if (guideOneHolder.check1.isChecked && guideOneHolder.check2.isChecked && guideOneHolder.check3.isChecked && guideOneHolder.check4.isChecked && guideOneHolder.check5.isChecked) R.drawable.white_bg_shape_blue else R.drawable.btn_bg_lightblue_shape)
                        }
                        guideOneHolder.check5?.click {
                            if (guideOneHolder.check5.isChecked.not()){
                                mBanner?.setUserInputEnabled(false)
                            }
                            guideOneHolder.mNext.setBackgroundResource(if (guideOneHolder.check1.isChecked && guideOneHolder.check2.isChecked && guideOneHolder.check3.isChecked && guideOneHolder.check4.isChecked && guideOneHolder.check5.isChecked) R.drawable.white_bg_shape_blue else R.drawable.btn_bg_lightblue_shape)
                        }
                        // Advancing needs all five boxes checked; otherwise the tap does nothing.
                        // position + 1 relies on pages sitting at consecutive positions.
                        guideOneHolder.mNext?.click {
                            if (guideOneHolder.check1.isChecked && guideOneHolder.check2.isChecked && guideOneHolder.check3.isChecked && guideOneHolder.check4.isChecked && guideOneHolder.check5.isChecked){
                                mBanner?.setCurrentItem(position + 1)
                            }
                        }
                    }
                    2 -> {
                        val guideTwoHolder = holder as GuideTwoHolder
                        mVHMap.append(position, guideTwoHolder)
                        // Locale.CHINA shows a static image. Korean and every other locale get an
                        // animated image through circleGif.
                        val locale = Hawk.get<Locale>("LANGUAGE")
                        if (locale == Locale.CHINA) {
                            guideTwoHolder.mImage.setImageResource(R.mipmap.guide1_shark)
                        } else if (locale == Locale.KOREA) {
                            guideTwoHolder.mImage.circleGif(R.drawable.guide1_korea)
                        } else {
                            guideTwoHolder.mImage.circleGif(R.drawable.guide1_en)
                        }

                        // Same gate as the first page, applied to two checkboxes: unchecking
                        // disables swiping, and the next button turns blue only when both are
                        // checked.
                        guideTwoHolder.check1.click {
                            if (guideTwoHolder.check1.isChecked.not()){
                                mBanner?.setUserInputEnabled(false)
                            }
                            guideTwoHolder.mNext.setBackgroundResource(if (guideTwoHolder.check1.isChecked && guideTwoHolder.check2.isChecked) R.drawable.white_bg_shape_blue else R.drawable.btn_bg_lightblue_shape)
                        }
                        guideTwoHolder.check2.click {
                            if (guideTwoHolder.check2.isChecked.not()){
                                mBanner?.setUserInputEnabled(false)
                            }
                            guideTwoHolder.mNext.setBackgroundResource(if (guideTwoHolder.check1.isChecked && guideTwoHolder.check2.isChecked) R.drawable.white_bg_shape_blue else R.drawable.btn_bg_lightblue_shape)
                        }
                        guideTwoHolder.mNext.setOnClickListener {
                            if (guideTwoHolder.check1.isChecked && guideTwoHolder.check2.isChecked){
                                mBanner?.setCurrentItem(position + 1)
                            }
                        }
                    }
                    // This page has no checkboxes, so its next button always advances.
                    3 -> {
                        val guideTwoHolder2 = holder as GuideTwoHolder2
                        mVHMap.append(position, guideTwoHolder2)
                        guideTwoHolder2.mNext.setOnClickListener {
                            mBanner?.setCurrentItem(position + 1)
                        }
                    }
                    // Final page: its button ends phase one and starts the curtain flow.
                    4 -> {
                        val guideThreeHolder = holder as GuideThreeHolder
                        mVHMap.append(position, guideThreeHolder)
                        guideThreeHolder.mImage.circleGif(R.drawable.guide2)
                        guideThreeHolder.mNext.setOnClickListener {
                            // The banner is stopped and destroyed before its container is hidden,
                            // so no autoplay or listeners keep running behind the hidden view.
                            // "GUIDEMORE" is then stored as false before the area guide starts.
                            mBanner?.stop()
                            mBanner?.destroy()
                            bannerFragment.visibility = View.GONE
                            Hawk.put("GUIDEMORE", false)
                            showInitAreaGuide(activity, mDatabind, mAutoAreas, dialog)
                        }
                    }
                }
            }
        }, false)
    }
    /**
     * All four curtains are built here, before the flow starts. As a result, getStepThreeGuide
     * reads constraintLayout6's bounds at this moment, and those bounds are only meaningful once
     * layout has run.
     */
    private fun showInitAreaGuide(
        activity: RobotNewDetailsActivity,
        mDatabind: ActivityRobotDetailBinding,
        mAutoAreas: ArrayList<SweepArea>,
        dialog: (dialog: AlertDialog?) -> Unit) {
        CurtainFlow.Builder()
            .with(ID_STEP_1, getStepOneGuide(activity, mDatabind))
            .with(ID_STEP_2, getStepTwoGuide(activity, mDatabind))
            .with(ID_STEP_2_2, getStepTwoGuide2(activity, mDatabind))
            .with(ID_STEP_3, getStepThreeGuide(activity, mDatabind))
            .create()
            .start(object : CurtainFlow.CallBack {
                // Called as each curtain shows. The first three steps advance through a tv_to_next
                // view in their top layout; the last step advances on a tap anywhere in
                // guide_flow3_content. Every step clears the guide-first flag, so it is already
                // false if the user leaves partway through.
                override fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface) {
                    if (currentId == ID_STEP_1) {
                        clickToNext(curtainFlow)
                        setGuideFirst(false)
                    } else if (currentId == ID_STEP_2) {
                        clickToNext(curtainFlow)
                        setGuideFirst(false)
                    } else if (currentId == ID_STEP_2_2) {
                        clickToNext(curtainFlow)
                        setGuideFirst(false)
                    } else if (currentId == ID_STEP_3) {
                        curtainFlow.findViewInCurrentCurtain<ConstraintLayout>(R.id.guide_flow3_content)
                            .setOnClickListener {
                                curtainFlow.push()
                            }
                        setGuideFirst(false)
                    }
                }

                // findViewInCurrentCurtain searches only the curtain on screen, so each of the
                // three top layouts wired this way must contain a view with id tv_to_next.
                private fun clickToNext(curtainFlow: CurtainFlowInterface) {
                    curtainFlow.findViewInCurrentCurtain<View>(R.id.tv_to_next)
                        .setOnClickListener { curtainFlow.push() }
                }

                // Runs after the last push. The room dialog appears only when mAutoAreas has
                // entries; with an empty list the flow ends with no dialog, and the callback is
                // not called.
                override fun onFinish() {
                    setGuideFirst(false)
                    if (mAutoAreas.isNotEmpty()) {
                        showSelectRoomDialog(activity,dialog)   //有自动分区时显示选择房间弹框
                    }
                }
            })
    }
    /**
     * Spotlights the header's mMore view with a RoundShape(60f) cut-out and shows
     * view_guide_floww1 above the dimmed layer.
     */
    private fun getStepOneGuide(activity: RobotNewDetailsActivity,mDatabind: ActivityRobotDetailBinding): Curtain {
        return Curtain(activity)
            .withShape(mDatabind.includeHead.mMore, RoundShape(60f))
            .setNoCurtainAnimation(true)
            .setTopView(R.layout.view_guide_floww1)
    }

    /**
     * No withShape call, so this step dims the screen with no cut-out and only shows its top
     * layout.
     */
    private fun getStepTwoGuide(activity: RobotNewDetailsActivity,mDatabind: ActivityRobotDetailBinding): Curtain {
        return Curtain(activity)
            .setNoCurtainAnimation(true)
            .setTopView(R.layout.view_guide_floww2)
    }
    /**
     * Spotlights mMapDialog with RoundShape(75f) under the view_guide_floww2_2 layout.
     */
    private fun getStepTwoGuide2(activity: RobotNewDetailsActivity,mDatabind: ActivityRobotDetailBinding): Curtain {
        return Curtain(activity)
            .withShape(mDatabind.mMapDialog, RoundShape(75f))
            .setNoCurtainAnimation(true)
            .setTopView(R.layout.view_guide_floww2_2)
    }
    /**
     * The rectangle uses constraintLayout6's left, top, right and bottom, which are relative to
     * its parent, and moves the top up by 65 dp. For example, at density 3, 65 dp is 195 px, so a
     * top of 400 px becomes 205 px and the cut-out also covers the strip above the view.
     */
    private fun getStepThreeGuide(activity: RobotNewDetailsActivity,mDatabind: ActivityRobotDetailBinding): Curtain {
        return Curtain(activity)
            .withShape(mDatabind.constraintLayout6, RectangleShape(
                mDatabind.constraintLayout6.left,
                mDatabind.constraintLayout6.top - ConvertUtils.dp2px(65f),
                mDatabind.constraintLayout6.right,
                mDatabind.constraintLayout6.bottom)
            )
            .setNoCurtainAnimation(true)
            .setTopView(R.layout.view_guide_flow33)
    }
    /**
     * selectRoomDialog is assigned before the callback runs, so the caller gets the same instance
     * stored here, or null when activity is null.
     */
    private fun showSelectRoomDialog(activity: RobotNewDetailsActivity?,dialog: (dialog: AlertDialog?) -> Unit) {
        selectRoomDialog = if (activity == null) null else ShowNpsAlertDialog(activity, R.layout.dialog_selece_room, { alert: AlertDialog ->
            alert.window?.setBackgroundDrawable(BitmapDrawable())
            val appCompatImageView18 = alert.findViewById<AppCompatImageView>(R.id.appCompatImageView18)
            // The !! means dialog_selece_room must contain appCompatImageView18; without it this
            // line throws.
            appCompatImageView18!!.circleGif(R.mipmap.select_room)
            alert.findViewById<AppCompatImageView>(R.id.mSure)?.click {
                alert.dismiss()
                // The identity check clears the field only if it still points at this dialog, so a
                // newer dialog stored later stays referenced.
                if (selectRoomDialog === alert) selectRoomDialog = null
            }
        }, Gravity.CENTER, false)
        dialog.invoke(selectRoomDialog)
    }

    fun switchGuideEvent(curtainFlow: CurtainFlowInterface) {
    }

    fun switchGuideEventpPause(curtainFlow: CurtainFlowInterface) {
    }
}
