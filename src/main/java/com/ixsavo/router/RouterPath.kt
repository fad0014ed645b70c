/*
 * Gathers the route strings used to reach screens, as compile-time constants grouped under Home,
 * Robot and User. Callers pass a constant to the navigation helper instead of typing the string,
 * as AboutActivity does with RouterPath.User.PATH_USER_PATH_WEBVIEW and JumpUtils.JumpActivity. A
 * route is therefore changed in one place. Each value is a slash-separated path: the first segment
 * names the group, and the second mostly names the target screen class. Nothing here is computed
 * or holds state, so there is no call order to keep.
 */
package com.ixsavo.router

/**
 * As a Kotlin object, RouterPath is never instantiated; the nested classes only add a second level
 * to names, as in RouterPath.Robot.PATH_ROBOT_DETAILS.
 */
object RouterPath {

    /**
     * The constants sit in a companion object so they are read through the class name without
     * creating an instance; Robot and User repeat this shape.
     */
    class Home {
        companion object {
            /**
             * Because these are const val, the compiler copies each string into every use site and
             * allows it as an annotation argument, so a changed value only reaches code that is
             * recompiled.
             */
            const val PATH_MAIN = "/Home/MainFragment"
            const val PATH_MAIN_ACTIVITY = "/Home/MainActivity"
        }
    }

    /**
     * Robot routes cover device binding, device details and settings, maps and zones, schedules,
     * consumables, updates and device sharing; the trailing comments name each screen in Chinese.
     */
    class Robot{
        companion object {
            const val PATH_ROBOT_BINDNAME = "/robot/RobotBindNameActivity"//设备名字
            /**
             * This path ends in a lowercase word rather than a class name, so the target screen
             * cannot be read off the path itself.
             */
            const val PATH_ROBOT_BIND_DEVICE = "/robot/binddevice"//我的设备列表新增弹窗绑定设备
            const val PATH_ROBOT_BIND_ERROR = "/robot/AddDeviceErrorActivity"//绑定设备错误页面
            const val PATH_SELECT_DEVICE = "/robot/SelectDeviceActivity"//设备选择
            /**
             * PATH_BIND_ADD_DEVICE2 points at AddDeviceActivity2, a separate screen from the other
             * binding routes above; PATH_ROBOT_UPDATA_SECOND pairs with PATH_ROBOT_UPDATA the same
             * way.
             */
            const val PATH_BIND_ADD_DEVICE2 = "/robot/AddDeviceActivity2"//绑定设备二版
            const val PATH_ROBOT_VIRTUAL = "/robot/VirtualWallActivity"//虚拟墙
            const val PATH_ROBOT_DETAILS = "/robot/RobotDetailsActivity"//机器人基础详情页面
            const val PATH_ROBOT_ERROR_DETAILS = "/robot/RobotMessageErrorActivity"//机器人基础详情故障消息页面
            const val PATH_ROBOT_CONSUMABLES = "/robot/ConsumablesActivity"//易损件主页
            const val PATH_ROBOT_CONSUMABLESDETAILS = "/robot/ConsumablesDetailsActivity"//易损件详情
            const val PATH_ROBOT_RESERVATION = "/robot/ReservationActivity"//预约主页
            const val PATH_ROBOT_RESERVATIONADD = "/robot/ReservationAddActivity"//预约添加页
            const val PATH_ROBOT_CLEANDETAILS = "/robot/CleanDetailsActivity"//清扫详情
            const val PATH_ROBOT_VOICEPACKET = "/robot/VoicePacketActivity"//语音包
            const val PATH_ROBOT_SETTINGDETAI = "/robot/RobotSettingDetailsActivity"//机器人设置详情页面
            const val PATH_ROBOT_MAP_MANAGER = "/robot/MapManagerActivity"//地图管理
            const val PATH_ROBOT_PARTITIONL = "/robot/PartitionManagerActivity"//分区管理
            const val PATH_ROBOT_BASESTATION = "/robot/BaseStationSettingActivity"//基站设置页面
            const val PATH_ROBOT_REMOTECONTRO = "/robot/RemoteControlActivity"//远程
            const val PATH_ROBOT_CLEANRECOND = "/robot/CleanRecordActivity"//清扫记录
            const val PATH_ROBOT_OTA_DETAILS = "/robot/RobotOtaDetailActivity"//机器人ota更新详情
            /**
             * This path starts with "/Robot" in capitals while its neighbours use "/robot"; string
             * comparison is case-sensitive, so the two forms never match and callers should
             * reference the constant rather than retype it.
             */
            const val PATH_BACAKROUNDDataActivity = "/Robot/BackgroundDataActivity"//基站背景资料
            const val PATH_ROBOT_UPDATA = "/robot/RobotUpdataActivity"//版本更新
            const val PATH_ROBOT_THREESETTING = "/robot/RobotThreeSetting"//三级设置
            const val PATH_ROBOT_PERSONALISE = "/robot/PersonaliseActivity"//个性化设置
            const val PATH_ROBOT_MORE_SETTING = "/robot/RobotMoreSetting"//机器人设置指南
            const val PATH_ROBOT_BINDDEVICEWIFI = "/robot/BindDeviceWifi"//连接wifi信息
            const val PATH_ROBOT_UPDATA_SECOND="/robot/UpDataSecondActivity"//升级二版
            const val PATH_ROBOT_OBSTACLE = "/robot/ObstacleActivity"//障碍物页面
            const val PATH_ROBOT_MYSHAREDMANAGER = "/robot/MySharedManagerActivity"//设备共享管理页面
            const val PATH_ROBOT_MYSHAREDLIST = "/robot/MyShareListDetailsActivity"//设备共享管理子页面
            const val PATH_ROBOT_MYSHAREDINPUT = "/robot/MyShareInputActicity"//设备共享邮箱输入页面
            /**
             * This route targets a fragment and shares the capitalised "/Robot" group with
             * PATH_BACAKROUNDDataActivity.
             */
            const val PATH_MY_SHARED_DEVICES = "/Robot/MySharedDevicesFragment" //个人共享的设备

        }
    }


    /**
     * User routes cover sign-in, registration and password recovery, account settings and
     * deletion, help and feedback, web pages, regions and languages, and after-sales service; the
     * last segment shows whether each targets a fragment or an activity.
     */
    class User{
        companion object {
            //登录 注册 忘记密码发送验证码页面
            const val PATH_SEND_CODE = "/User/SendCodeFragment"
            //登录 密码 界面
            const val PATH_LOGIN = "/User/LoginFragment"
            //注册 填写注册信息 界面
            const val PATH_REGISTER = "/User/RegisterFragment"
            //通过验证码 登入
            const val PATH_CODE = "/User/CodeFragment"
            //成功失败界面
            const val PATH_RESULT = "/User/ResultFragment"
            //忘记密码 填写信息界面
            const val PATH_FIND_PWD = "/User/FindPwdFragment"
            //忘记密码 发送验证码界面
            const val PATH_FIND_PWD_SEND_CODE = "/User/FindPwdSendCodeFragment"
            /**
             * PATH_FINDPWD uses the lowercase "/user" group and an activity, while
             * PATH_FIND_PWD_SEND_CODE just above uses "/User" and a fragment of nearly the same
             * name; they are distinct routes.
             */
            const val PATH_FINDPWD = "/user/FindPwdSendCodeActivity"
            //忘记密码 第三方登录设置密码界面
            const val PATH_SET_PASSWORD = "/User/ThirdSetPasswordFragment"
            //用户获取邮箱验证码 修改密码
            const val PATH_EDIT_PWD_SEND_CODE ="/User/EditFindPwdSendCodeFragment"
            //用户获取邮箱验证码后 修改密码
            const val PATH_EDIT_PWD_ONE_CODE ="/User/EditFindPwdFragment"
            //用户中心
            const val PATH_MY = "/User/MyFragment"
            //用户中心设置
            const val PATH_MY_SETTING = "/User/MySettingFragment"
            //用户 绑定手机邮箱新
            const val PATH_BINDPHONEEMAIL = "/User/BindPhoneEmailFragment"
            //三方登录 第一次解绑邮箱手机
            const val PATH_UNBINDPHONEEMAIL="/User/UnBindPhoneEmailFragment"
            //用户 修改密码 我的==>设置==>个人信息里
            const val PATH_EDIT_PWD = "/User/EditPassWordFragment"
            //用户 微信登录 未绑定邮箱
            const val PATH_OTHER_LOGIN = "/User/OtherLoginUnbindFragment"
            //设置
            const val PATH_SETTING = "/User/SettingFragment"
            //关于
            const val PATH_ABOUT = "/User/AboutFragment"
            //帮助反馈
            const val PATH_HELPFEEDBACK = "/User/HelpAndFeedbackFragment"
            //帮助
            const val PATH_HELP = "/User/HelpFragment"
            //引导页面
            const val PATH_GUIDE = "/User/UserGuideFragment"
            //删除账户
            const val PATH_LOGOUT = "/User/LogoutActivity"
            //删除原因
            const val PATH_LOGOUT_REASON = "/User/LogoutReasonActivity"
            //删除结果
            const val PATH_LOGOUT_RESULT = "/User/LogoutResultActivity"
            //帮助详情
            const val PATH_HELP_DETAIL = "/User/HelpDetailFragment"
            //反馈选择页面
            const val PATH_FEEDBACK_CHOICE = "/User/FeedbackChoiceFragment"
            //反馈详情
            const val PATH_FEEDBACK_DETAIL = "/User/FeedbackDetailFragment"
            //反馈列表
            const val PATH_FEEDBACK_LIST = "/User/FeedbackListFragment"
            //反馈
            const val PATH_FEEDBACK = "/User/FeedbackFragment"
            //网页
            const val PATH_WEBVIEW = "/User/WebViewFragment"
            //天猫协议
            const val PATH_WEBVIEW_TIANMAO = "/User/TianMaoWebViewFragment"
            //测试
            const val PATH_TEST = "/User/TestFragment"
            //消息推送
            const val PATH_MSG_SETTING = "/User/MsgSettingFragment"
            //多语言
            const val PATH_LANGUAGE = "/User/LanguageFragment"
            //登录引导页面
            const val PATH_WELCOME = "/User/WelcomeFragment"
            /**
             * PATH_WELCOME2 is the activity counterpart of PATH_WELCOME above; the strings differ,
             * so each reaches its own target.
             */
            const val PATH_WELCOME2 = "/User/WelcomeActivity"
            //软件升级
            const val PATH_UPGRADE = "/User/UpgradeFragment"
            //产品分享
            const val PATH_PRODUCT = "/User/ProductSharingFragment"
            //手机号登录
            const val PATH_INTERNATIONAL_LOGIN="/User/InternationalLoginActivity"
            //手机号验证码
            const val PATH_INTERNATIONAL_SEND_CODE="/User/InternatioanlSendCodeActivity"
            //选择区域，国家和地区
            const val PATH_SELECT_REGION="/User/SelectRegionActivity"
            //区域语言
            const val PATH_SELECT_REGIONAL_LANGUAGE="/User/SelectRegionalLanguageActivity"
            //售后主页
            const val PATH_SALES_ACTIVITY="/User/AfterSalesActivity"
            //售后详情
            const val PATH_SALES_ACTIVITY_DETAIL="/User/AfterSalesDetailActivity"
            //售后sn
            const val PATH_SALES_ACTIVITY_SN="/User/AfterSalesSNActivity"
            //售后新增地址
            const val PATH_SALES_ACTIVITY_ADD="/User/AfterSalesAddActivity"
            //快速捕获地图页面
            const val PATH_FAST_MAP="/User/FastMapActivity"
            //售后二维码
            const val PATH_SALES_ACTIVITY_QR_CODE="/User/AfterSalesQRCodeActivity"
            //语音点控
            const val PATH_VOICE_CONTROL="/User/VoiceControlActivity"
            //网页加载页面
            const val PATH_USER_PATH_WEBVIEW="/User/LoadWebViewActivity"
            //使用指南
            const val PATH_USER_GUIDE_WEBVIEW="/User/UseGuideActivity"
            //验证码
            const val PATH_USER_SENDCODE="/User/SendCodeActivity"
            //操作指引
            const val PATH_OPERATION_GUIDE="/User/OperationGuideFragment"


        }
    }
}
