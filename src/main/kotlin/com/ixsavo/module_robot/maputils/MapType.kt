package com.ixsavo.module_robot.maputils

import android.content.res.Resources
import android.graphics.BitmapFactory
import com.ixsavo.module_robot.R
import com.ldrobot.base_library.widget.map.LDMapUtils

/** Gives a map that is only looked at or picked from the robot's icon. */
fun setMapType(ldMapUtils: LDMapUtils?, resources: Resources) {
    ldMapUtils?.setRobotBitmap(BitmapFactory.decodeResource(resources, R.mipmap.robot_icon))
}
