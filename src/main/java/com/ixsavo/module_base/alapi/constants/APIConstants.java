/*
 * Collects, as String constants, the request paths used for device and account calls: reading and
 * writing device properties, fetching device info, invoking device services, querying and deleting
 * messages, renaming devices, binding tokens to users, unregistering accounts, unbinding and
 * sharing devices, reading feedback, OTA firmware lookup, progress and upgrade, and getting or
 * setting notice configuration. Each value begins with a slash and carries no host, so whatever
 * sends the request must join it to a base address.
 */
package com.ixsavo.module_base.alapi.constants;

/**
 * Holds no state. Every field is a compile-time String constant, so Java inlines each value into
 * the classes that use it, and a changed value takes effect there only after those classes are
 * recompiled. API_PATH_SERVICE_INVOKE and API_SERVICE_INVOKE hold the same path but are separate
 * constants, so editing one leaves the other unchanged.
 */
public class APIConstants {
    /*设置设备属性*/
    public static final String API_SET_PROPERTIES="/thing/properties/set";
    /*获取设备属性*/
    public static final String API_GET_PROPERTIES="/thing/properties/get";
    /*获取服务：主要包括{
    获取设备详情的API
    获取云端下发的物模型实例列表
    }*/
    public static final String API_PATH_GET_THING="/thing/info/get";
    /**
     * 服务调用
     */
    public static final String API_PATH_SERVICE_INVOKE="/thing/service/invoke";
    /**
     * 服务调用
     */
    public static final String API_SERVICE_INVOKE="/thing/service/invoke";

    /**
     * 获取推送消息接口
     */
    public static final String API_PATH_PUSH_MESSAGE="/message/center/query/push/message";

    /**
     * 更名地址
     */
    public static final String API_PATH_ROBOT_NAME="/uc/setDeviceNickName";

    /*令牌绑定用户*/
    public static final String API_PATHAWSS_TOKEN_USER_BIND="/awss/token/user/bind";
    /*注销*/
    public static final String API_UC_ACCOUNT_UNREGISTER="/account/unregister";
    /*解绑*/
    public static final String API_PATH_ROBOT_UNBINDACCOUNTANDDEV="/uc/unbindAccountAndDev";

    /**
     * 分享接口
     */
    public static final String API_UC_SHAREDEVICESANDSCENES="/uc/shareDevicesAndScenes";

    /**
     * 删除接口
     */
    public static final String API_UC_UNBINDBYMANAGER="/uc/unbindByManager";


    /**
     * 删除已读消息
     */
    public static final String API_PATH_ROBOT_DELETE_MESSAGE="/message/center/message/alldelete";
    /**
     * 删除已读已分享消息
     */
    public static final String API_PATH_ROBOT_DELETE_SHARED_MESSAGE="/uc/clearShareNoticeList";
    /**
     * 反馈信息
     */
    public static final String API_PATH_ROBOT_FEEDBACK="/feedback/getbytopicId";

    /**
     * 更名地址
     */
    public static final String API_PATH_ROBOT_EXTENDED_NAME="/thing/extended/property/set";

    /*获取设备分享用户*/
    public static final String API_PATH_GET_BIND_DEV="/uc/listBindingByDev";

    /**
     * 获取设备名称
     */
    public static final String API_PATH_ROBOT_GET_EXTENDED_NAME="/thing/extended/property/get";
    /**
     *根据基础版本信息获取OTA升级信息接口
     */
    public static final String API_PATH_OTA_INFO="/living/ota/firmware/file/get";
    /**
     * 获取设备 OTA 升级进度
     */
    public static final String API_PATH_ROBOT_GET_OTA_UPDATA="/living/ota/progress/get";
    /**
     * 获取设备 OTA 升级进度列表
     */
    public static final String API_PATH_ROBOT_GET_OTA_UPDATA_LIST="/living/ota/progress/list";
    /**
     * 进行 OTA 升级
     */
    public static final String API_PATH_ROBOT_OTA_UPDATA="/thing/ota/batchUpgradeByUser";

    /**
     * 拉取通知配置
     */
    public static final String API_UC_CONFIG_GET = "/living/message/device/notice/user/config/get";

    /**
     * 设置通知配置
     */
    public static final String API_UC_CONFIG_SET = "/living/message/device/notice/user/config/set";
}
