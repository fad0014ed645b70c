// Stand-in for the Aliyun mobile channel's MobileConnectConfig (not served): keeps the app key the
// app gives it (the stand-in channel needs no settings).
package com.aliyun.alink.linksdk.channel.mobile.api;

public class MobileConnectConfig {
    public String appkey;
}
