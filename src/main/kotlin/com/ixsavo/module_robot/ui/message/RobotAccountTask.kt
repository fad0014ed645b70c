package com.ixsavo.module_robot.ui.message

import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.network.stateCallback.ListDataUiState

/**
 * Builds the messages tab from the account's robots: one titled page per robot (named by its
 * nickname, else its device name), the same names in the delete menu; no robot shows the empty view.
 */
fun robotAccountTask(state: ListDataUiState<DeviceBinded>, fragment: RobotMessageFragment) {
    val robots = state.listData.orEmpty()
    robots.forEach { robot ->
        val name = robot.nickName?.takeIf { it.isNotEmpty() } ?: robot.deviceName ?: ""
        fragment.mDataList.add(name)
        fragment.mPopList.add(name)
        fragment.fragments.add(RobotMessagePageFragment.newInstance(robot.iotId, name))
    }
    fragment.mViewBind.viewPager.adapter?.notifyDataSetChanged()
    fragment.showEmpty(robots.isEmpty())
    fragment.showPopWindow(fragment.mPopList)
}
