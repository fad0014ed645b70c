package com.ixsavo.module_robot.ui.details

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.MultiMapInfoBean
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.view.dialog.base.OnDialogDismissListener
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.ui.dialog.MapEditLdialog
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import com.ixsavo.router.JumpUtils

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {
    @JvmField
    var deviceBinded: DeviceBinded? = null

    var ldMapUtils: LDMapUtils? = null

    @JvmField
    val mMultiMapInfoBeans: MutableList<MultiMapInfoBean> = ArrayList()

    private var workStationType: Int? = null

    inner class ProxyClick {

        fun rectanleAddClick() {
            // Nothing is drawn for a map whose base64_len is under 50, so adding an area is
            // ignored until a map has loaded.
            if ((robotMap?.data?.base64_len ?: 0) < 50) {
                return
            }
            // No area is added while the robot is in any of these work modes.
            if (mWorkMode == 2 || mWorkMode == 10 || mWorkMode == 19 || mWorkMode == 11 || mWorkMode == 13 || mWorkMode == 17) {
                return
            }
            // Auto-area selection is cleared and turned off before switching to type 3, so the new
            // area is not mixed with auto areas.
            ldMapUtils?.cleanAutoAreaSelected()
            ldMapUtils?.setAuto(false)
            ldMapUtils?.setType(3)
            // At most five areas: at five or more, only the toast is shown and nothing is added.
            if ((ldMapUtils?.sweepArrayList?.size ?: 0) >= 5) {
                toast(ELContext.getContext().getString(R.string.resource_23d1699393114e040e7436a6708282bd))
            } else {
                addArea("", true, 1, "")
            }
            // Runs whether or not an area was added.
            seleceRoonState(0)
        }

        fun mapDialogClick() {
            mDatabind.mMapDialog.setImageResource(R.mipmap.dtxq_icon_dt3)
            MapEditLdialog.init(supportFragmentManager)

                .setRobotStatus(
                    deviceBinded,
                    mWorkMode,
                    workStationType,
                    robotMap,
                    mAutoAreas,
                    mMultiMapInfoBeans as ArrayList<MultiMapInfoBean>
                )//设置机器人数据
                .setVirtualWallClickListener { _, _ -> }//虚拟墙
                .setObstacleClickListener { _, _, _ -> }//障碍
                .setCancelableOutside(true) //默认false 点击外部是否关闭弹层
                .setDismissListener(OnDialogDismissListener { })//关闭监听 弹出弹窗监听
                .show()
        }

        fun mWatchDetailTvClick() {
            // The banner is hidden before the null check, so a tap always dismisses it even with
            // no detail to open.
            mDatabind.mRobotErrorLl?.visibility = View.GONE
            if (msgErrorDetail == null) {
                return
            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/notification") == true) {
                try {
                    val bundle = Bundle()
                    bundle.putParcelable("FIRSTTAG", msgErrorDetail)
                    bundle.putString("SECENDTAG", "")
                    ARouter.getInstance().build("/robot/RobotMessageErrorActivity")
                        .with(bundle).navigation()
                } catch (e: Exception) {
                }
            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/info") == true) {
                JumpUtils.JumpActivityWithParceble(
                    _mActivity,
                    "/robot/RobotSettingDetailsActivity",
                    deviceBinded
                )
            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/map") == true) {
            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/firmware") == true) {
                // Only an owner (owned == 1) is taken to the OTA screen; others get no response.
                if ((deviceBinded != null) && (deviceBinded!!.owned == 1)) {
                    JumpUtils.JumpActivityWithParceble("/robot/RobotOtaDetailActivity",deviceBinded)
                }

            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/consumables") == true) {
                try {
                    // the consumable type is the third "="-separated segment of the path
                    var type = "";
                    // The consumable type is the third "="-separated segment, so "a=b=3" gives 3.
                    // With fewer segments the empty string fails toInt() and the catch below shows
                    // the toast instead of navigating.
                    val lastJump = msgErrorDetail?.openPath?.split("=")
                    if (lastJump?.size!! > 2) {
                        type = lastJump[2]
                    } else {
                        type = ""
                    }
                    val bundle = Bundle()
                    bundle.putParcelable("FIRSTTAG", deviceBinded)
                    bundle.putInt("SECENDTAG", type.toInt())
                    //跳转辅料详情
                    ARouter.getInstance().build("/robot/ConsumablesDetailsActivity")
                        .with(bundle)
                        .navigation()
                } catch (e: java.lang.Exception) {
                    ToastUtil.showTextToas(
                        _mActivity,
                        ELContext.getContext()
                            .getString(R.string.resource_45e8e394f50574410ff497209346c04f)
                    )
                }
            } else if (msgErrorDetail?.openPath == "zbeetles://device") {
                // The event is posted before finish() so listeners get it while this screen is
                // closing.
                LiveEventBus.get("REGISTER_SUCCESS").post(0)
                finish()
            } else if (msgErrorDetail?.openPath?.startsWith("http") == true) {
                JumpUtils.JumpActivity(
                    _mActivity,
                    "/User/LoadWebViewActivity",
                    msgErrorDetail?.pushTitle,
                    msgErrorDetail?.openPath
                )
            }
        }

        fun mDetailTvClick() {
            // Same routing as mWatchDetailTvClick, but for msgBaseErrorDetail, and the banner is
            // hidden only after routing.
            if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/notification") == true) {
                try {
                    val bundle = Bundle()
                    bundle.putParcelable("FIRSTTAG", msgBaseErrorDetail)
                    bundle.putString("SECENDTAG", "")
                    ARouter.getInstance().build("/robot/RobotMessageErrorActivity")
                        .with(bundle).navigation()
                } catch (e: Exception) {
                }
            } else if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/info") == true) {
                JumpUtils.JumpActivityWithParceble(
                    _mActivity,
                    "/robot/RobotSettingDetailsActivity",
                    deviceBinded
                )
            } else if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/map") == true) {
            } else if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/firmware") == true) {
                if ((deviceBinded != null) && (deviceBinded!!.owned == 1)) {
                    JumpUtils.JumpActivityWithParceble("/robot/RobotOtaDetailActivity",deviceBinded)
                }

            } else if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/consumables") == true) {
                try {
                    // the consumable type is the third "="-separated segment of the path
                    var type = "";
                    // Same parsing as above: a path without a third segment ends in the toast.
                    val lastJump = msgBaseErrorDetail?.openPath?.split("=")
                    if (lastJump?.size!! > 2) {
                        type = lastJump[2]
                    } else {
                        type = ""
                    }
                    val bundle = Bundle()
                    bundle.putParcelable("FIRSTTAG", deviceBinded)
                    bundle.putInt("SECENDTAG", type.toInt())
                    //跳转辅料详情
                    ARouter.getInstance().build("/robot/ConsumablesDetailsActivity")
                        .with(bundle)
                        .navigation()
                } catch (e: java.lang.Exception) {
                    ToastUtil.showTextToas(
                        _mActivity,
                        ELContext.getContext()
                            .getString(R.string.resource_45e8e394f50574410ff497209346c04f)
                    )
                }
            } else if (msgBaseErrorDetail?.openPath == "zbeetles://device") {
                LiveEventBus.get("REGISTER_SUCCESS").post(0)
                finish()
            } else if (msgBaseErrorDetail?.openPath?.startsWith("http") == true) {
                JumpUtils.JumpActivity(
                    _mActivity,
                    "/User/LoadWebViewActivity",
                    msgBaseErrorDetail?.pushTitle,
                    msgBaseErrorDetail?.openPath
                )
            }

            mDatabind.mBaseRobotErrorLl.visibility = View.GONE
        }

        fun timerCons() {
            // Hides the reservation hint before opening the reservation screen.
            mDatabind?.mTimerCon?.visibility = View.GONE
            JumpUtils.JumpActivityWithParceble("/robot/ReservationActivity", deviceBinded)
        }

    }
}
