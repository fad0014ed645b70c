/*
 * Supplies string resource ids for an unsaved exclusion-zone back prompt and its buttons, a save
 * flag that is always false, and a charge-range setter.
 */
package galvenix.ui.mapsetting

import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_robot.R

object VirtualWallAction {
    //返回保存
    val backMsg: Int
        get() = R.string.Exclusion_not_been_saved2

    //返回保存-取消
    val backNo: Int
        get() = R.string.resource_6adf8dd15fd2d19eaef67631becf86fb


    //返回保存-确定
    val backYes: Int
        get() = R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a


    fun setChargeRangeType(ldMapUtils: LDMapUtils?) {
        // A null map utility makes this a no-op.
        ldMapUtils?.setChargeRangeType(1)
    }

    //地图虚拟墙修改
    val isSave: Boolean
        get() = false

}
