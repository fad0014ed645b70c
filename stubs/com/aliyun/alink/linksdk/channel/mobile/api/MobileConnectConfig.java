// Stand-in for the Aliyun mobile channel's MobileConnectConfig (not served): the stand-in channel
// needs no settings.
package com.aliyun.alink.linksdk.channel.mobile.api;

public class MobileConnectConfig {
}
