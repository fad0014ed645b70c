// Stand-in for the Aliyun mobile channel's IMobileConnectListener (not served).
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileConnectListener {
    void onConnectStateChange(MobileConnectState state);
}
