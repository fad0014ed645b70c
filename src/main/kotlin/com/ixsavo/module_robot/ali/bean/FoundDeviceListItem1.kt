package com.ixsavo.module_robot.ali.bean

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo

/** A robot found nearby, ready to be provisioned. */
class FoundDeviceListItem1(var deviceInfo: DeviceInfo? = null)
