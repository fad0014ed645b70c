package com.ixsavo.module_robot.maputils

import android.content.res.Resources
import android.graphics.BitmapFactory
import com.ixsavo.module_robot.R
import com.ldrobot.base_library.widget.map.LDMapUtils

/** Gives the map view the robot's icon. */
fun LDMapUtils?.setMapType(res: Resources) {
    this?.setRobotBitmap(BitmapFactory.decodeResource(res, R.mipmap.robot_icon))
}
