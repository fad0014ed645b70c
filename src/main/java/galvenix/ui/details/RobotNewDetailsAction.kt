/*
 * Helpers for a robot details screen that style and confirm a toggle and supply fixed
 * configuration values. The view overload recolors only TextViews, choosing the on or off color
 * and background pair. The activity overload shows a OneTextDialog: switching off asks for
 * confirmation and runs the callback only on the positive button, while switching on shows a
 * one-button notice. The remaining functions return constants and read no shared state.
 */
package galvenix.ui.details

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixsavo.module_base.Ktx
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R

object RobotNewDetailsAction {

    /**
     * 风干按钮样式
     */
    fun setFengSwitch(view: View, resources: Resources, isOn: Boolean) {
        // Any other view type is left unchanged.
        if(view is TextView) {
            if (isOn) {
                //开
                view.setTextColor(resources.getColor(R.color.white))
                view.setBackgroundResource(R.drawable.btn_bg_blue_shape_on)
            } else {
                //关
                view.setTextColor(resources.getColor(R.color.color_555555))
                view.setBackgroundResource(R.drawable.btn_bg_blue_shape_off)
            }
        }
    }

    /**
     * 风干按钮事件
     */
    fun setFengSwitch(activity: Activity, open: Boolean, isOk: () -> Unit) {
        // A false open means the user is switching off, so the caller's action waits for
        // confirmation.
        if (!open) {
            //关
            val mCloseDialog = OneTextDialog.Builder(activity)
                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .title("")
                .message(ELContext.getContext().getString(R.string.close_fen))
                .setNegativeButton({
                    it.dismiss()
                })
                .setPositiveButton({ dialog, message ->
                    dialog.dismiss()
                    // isOk runs only after the positive button dismisses the dialog; the negative
                    // button just closes it.
                    isOk()
                })
                .build()
            mCloseDialog?.show()
        } else {
            //开
            val mOpenDialog = OneTextDialog.Builder(Ktx.getTopActivity())
                .message(ELContext.getContext().getString(R.string.open_fen))
                .yes(ELContext.getContext().getString(com.ixsavo.module_base.R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                .setPositiveButton({ dialog, _ ->
                    dialog.dismiss()
                })
                .build()
            // The open notice is built on Ktx.getTopActivity() instead of the passed activity, and
            // it never calls isOk.
            mOpenDialog?.show()
        }
    }

    /**
     * 时间容器是否显示
     */
    fun showTimeContainer(): Boolean {
        // Always false, so callers never show the time container.
        return false
    }

    /**
     * 风滑动点是否显示
     */
    fun showFengLl(): Boolean {
        return false
    }

    /**
     * 获取关闭风干代码
     */
    fun getFengGanClose(): Int {
        return 2049
    }

    /**
     * 设置拖动停用图标
     */
    fun setSweepAfterDragDisable(imageView: ImageView?, resources: Resources) {
        // A null imageView is skipped; resources is not read.
        imageView?.setImageResource(R.mipmap.xsht_icon_dt_disable)
    }

    /**
     * 获取地图背景色
     */
    fun getMapBg(): String {
        return "#F0F0F0"
    }

    /**
     * 设置静音
     */
    fun getQuietCode(currentVersion: String?): Int {
        // currentVersion is not read, so every version gets the same code.
        return 2078
    }
}
