/*
 * Supplies string resource ids for an unsaved-obstacle back prompt and its confirm and cancel
 * buttons, plus a save flag that is always false.
 */
package galvenix.ui.mapsetting

import com.ixsavo.module_robot.R

object ObstacleAction {
    //返回保存
    val backMsg: Int
        get() = R.string.obstacle_not_been_saved2

    //返回保存-确定
    val backYes: Int
        get() = R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a

    //返回保存-取消
    val backNo: Int
        get() = R.string.resource_6adf8dd15fd2d19eaef67631becf86fb

    //设置实体障碍物修改
    val isSave: Boolean
        get() = false

}
