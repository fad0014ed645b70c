/*
 * Gathers module-wide constants and two helpers. Byte masks split a 32-bit status word, and
 * single-bit masks test status flags: shifts put the pump, fan and lid-motor errors in bits 16 to
 * 21 and the tank, drain and charge flags in bits 23 to 30. For example, 0x01000000 shl 6 is
 * 0x40000000, which is bit 30. Other strings serve as Hawk or intent keys, and web page addresses
 * come in paired default and English forms. Mutable globals hold the selected device and the
 * logged-in user, and any code in the process can read or replace them.
 */
package com.ixsavo.module_base

import com.orhanobut.hawk.Hawk

/**
 * @desc 常量管理
 */

//按字节取值的掩码
val mark_0_7 = 0x000000FF
/**
 * Each mask keeps one byte in place; shift right to read it. For example, 0x12345678 and mark_8_15
 * gives 0x5600, and shr 8 then gives 0x56.
 */
val mark_8_15 = 0x0000FF00
val mark_16_23 = 0x00FF0000
/**
 * This mask is a Long because 0xFF000000 does not fit in an Int, so an Int status must be widened
 * first. Widening -1 sign-extends it, and the mask still leaves 0xFF000000.
 */
val mark_24_31 = 0xFF000000L

//扫地
var cleanThePanMask = 0x00000001
//清水箱空
var scuttlebuttEmptyMark = 0x01000000
//排污盆  关闭
var slopPailOffMark = 0x00800000
//污水箱出现错误
var waterOffMark = 0x00400000
//注水水泵出现错误
var injectionWaterPumpErrorMask = 0x00010000 shl 2
//排污水泵出现错误
var sewagePumpErrorMark = 0x00010000 shl 3
//风机出现错误
var fanErrorMark = 0x00010000 shl 4
//顶盖电机出现错误
var topPoleMotorErrorMark = 0x00010000 shl 5
//加水水泵出现错误
var addWaterPumpErrorMask = 0x00010000
//排污盆满
var slopPailFullMark = 0x01000000 shl 1
//排污口出现错误
var draingeErrorMark = 0x01000000 shl 5
//充电异常
var chargeErrorMask = 0x01000000 shl 6

/**
 * Reads the stored agreement flag and reports whether the user agreed.
 */
fun isAgreePrivacy(): Boolean {
    // A missing key returns the default 0, so a user who never answered counts as not agreed.
    val ret = Hawk.get<Int>("USER_PRIVACY_AGREEMENT", 0)
    // Only an exact 1 counts, so any other stored number also returns false.
    return (ret != null && ret == 1)
}

// 根据机器人工作模式和底站状态回调对应的工作状态
fun isRobotInWorking(
    workModel: Int?, workStationState: Int?,
    isRobotInWorkingInterface: IsRobotInWorkingInterface
) {
    // The work mode is tested first, so the station state is ignored for these six modes;
    // workModel 2 with station state 3 calls robotWork only. A null mode matches none of them and
    // falls through.
    if (workModel == 2
        || workModel == 10
        || workModel == 11
        || workModel == 13
        || workModel == 19
        || workModel == 17
    ) {// 机器人在工作
        isRobotInWorkingInterface.robotWork()
    } else if (workStationState == 1
        || workStationState == 2
        || workStationState == 3
        || workStationState == 4
        || workStationState == 5
        || workStationState == 6
        || workStationState == 8
    ) {//底站在工作
        // This branch runs only for a non-working mode with station state 1 to 6 or 8; state 7 or
        // null goes to bothNotWorking.
        isRobotInWorkingInterface.stationWork()
    } else {// 全部空闲
        // Each call fires exactly one of the three callbacks.
        isRobotInWorkingInterface.bothNotWorking()
    }
}

/**
 * This global is nullable and shared, so readers must handle null.
 */
var SELECT_DEVICE: SelectDeviceInfo? = null
//apk下载地址
const val APK_PATH = "https://download.example/common/apk/app.apk"
//LIGHT_VERSION
const val LIGHT_VERSION = "LIGHT_VERSION"
//基站版本
const val BASE_STATION_VERSION = "BASE_STATION_VERSION"

const val SEND_CODE_TIME = "SEND_CODE_TIME"

//是否是手机登陆
const val IS_PHONE = "IS_PHONE"
/**
 * It pairs with IS_PHONE.
 */
const val IS_EMAIL = "IS_EMAIL"

//保存登录信息
const val LOGIN_INFO = "LOGIN_INFO"

/**
 * This is a nullable shared global, like SELECT_DEVICE.
 */
var LOCAL_LOGIN_USER_INFO: LoginInfo? = null

/**
 * Unlike the const keys, these are var, so reassigning one changes the string every later reader
 * sees.
 */
var LOCAL_TOKEN = "LOCAL_TOKEN"
var LOCAL_USER_ID = "LOCAL_USER_ID"

//保存扫地升级扫地信息
const val CODE = "CODE"

/**
 * 中国
 */
const val CHINA = "CHINA"

/**
 * 洗衣粉时间
 */
const val START_TIME = "start_time"
/**
 * It pairs with START_TIME.
 */
const val END_TIME = "end_time"
/**
 * 其他
 */
const val OTHERS = "OTHERS"
/**
 * 用户指令
 */
const val USER_INSTRUCTIONS = "https://h5.vendor.example/shark/Privacy/index/id/1.html"
/**
 * Each _EN constant is the English page of the constant before it, and callers pick between them.
 */
const val USER_INSTRUCTIONS_EN = "https://h5.vendor.example/shark/en/Privacy/index/id/1.html"
/**
 * 隐私策略
 */
const val PRIVACY_POLICY = "https://h5.vendor.example/shark/Privacy/index/id/2.html"
const val PRIVACY_POLICY_EN = "https://h5.vendor.example/shark/en/Privacy/index/id/2.html"
/**
 * 产品使用说明书
 */
const val RODUCT_USE = "https://h5.vendor.example/shark/Use/index.html"
const val RODUCT_USE_EN = "https://h5.vendor.example/shark/en/Use/index.html"
/**
 * 参与用户改善计划
 */
const val USER_PLAN = "https://h5.vendor.example/shark/Improve/index.html"
const val USER_PLAN_EN = "https://h5.vendor.example/shark/en/Improve/index.html"

/**
 * 关于我们
 */
const val COMPONY = "https://h5.vendor.example/shark/about.html"
const val COMPONY_EN = "https://h5.vendor.example/shark/en/about.html"

//用户服务协议
const val USER_AGREEMENT = "USER_AGREEMENT"
//开关状态
const val SWITCH_STATE = "switch"
//固件路径，名字
const val DEVICE_NAME = "device_name"

//清扫一键状态
const val CLEAN_ALL_STATUS = "CLEAN_ALL_STATUS"

//****************************  fragment 推送标识  ****************************
const val ID_STEP_1 = 1
/**
 * The step ids run 1 to 4 in order.
 */
const val ID_STEP_2 = 2
const val ID_STEP_3 = 3
const val ID_STEP_4 = 4
//********************************************************************


const val LOGIN_INPUT = "LOGIN_INPUT"
const val LOGIN_PWD = "LOGIN_PWD"

//系统保存的所有区域
const val REGION = "REGION"
//当前选择的区域
const val SELECT_REGION = "SELECT_REGION"

//当前机器人状态（所有）
const val ROBOTALLSTATUS      = "ROBOTALLSTATUS"

//OTA升级dialog 3次选择不提示升级
const val OTA_TIPS = "OTA_TIPS"

//是否使用正式环境地址
const val IS_PROD_URL = "IS_PROD_URL"
/**
 * The other page addresses begin with one of these two prefixes.
 */
const val WEB_PROD = "https://h5.vendor.example/shark/"
const val WEB_PROD_EN = "https://h5.vendor.example/shark/en/"
//文件服务器地址
const val FILE_BASE_URL = "https://file.vendor.example"
const val DRAIN_ERROR = "https://h5.vendor.example/shark/Maintain/info/id/20.html"
const val DRAIN_ERROR_EN = "https://h5.vendor.example/shark/en/Maintain/info/id/20.html"
//完整产品功能(功能列表)
const val WEB_PROD_FUNCTION = "https://h5.vendor.example/shark/Function/index.html"
const val WEB_PROD_FUNCTION_EN = "https://h5.vendor.example/shark/en/Function/index.html"
//产品的诞生
const val WEB_PROD_PRODUCT = "https://h5.vendor.example/shark/products.html"
const val WEB_PROD_PRODUCT_EN = "https://h5.vendor.example/shark/en/products.html"
//维护与保养（清理基站）
const val WEB_PROD_MAINTAIN_STATION = "https://h5.vendor.example/shark/Maintain/info/id/23.html"
const val WEB_PROD_MAINTAIN_STATION_EN = "https://h5.vendor.example/shark/en/Maintain/info/id/23.html"
//维护与保养
const val WEB_PROD_MAINTAIN = "https://h5.vendor.example/shark/Maintain/index.html"
const val WEB_PROD_MAINTAIN_EN = "https://h5.vendor.example/shark/en/Maintain/index.html"
//常见问题
const val WEB_PROD_PROBLEM = "https://h5.vendor.example/shark/Problem/index.html"
const val WEB_PROD_PROBLEM_EN = "https://h5.vendor.example/shark/en/Problem/index.html"

//当前用户所绑定的所有设备
const val LIST_DEVICEBINDED = "LIST_DEVICEBINDED"
//本地地图名字
const val LOCAL_MAP_NAME = "LOCAL_MAP_NAME"
//本地图保存
const val LOCAL_MAP_SAVE = "LOCAL_MAP_SAVE"
//本地地图类型
const val LOCAL_MAP_TYPE = "LOCAL_MAP_TYPE"

//电子围墙类型
const val ALL_HOUSE = 1 //全屋
/**
 * The three wall types need distinct values 1, 2 and 3.
 */
const val ROOM = 2 //房间
const val PRECINCTS = 3 //分区

const val ISPLAYVIDEO =  "isPlayVideo"
/**
 * 引导式
 */
const val GUIDE = "guide"
const val GUIDE_AREA = "guide_area"
