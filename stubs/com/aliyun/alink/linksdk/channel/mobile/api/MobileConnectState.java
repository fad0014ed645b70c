// Stand-in for the Aliyun mobile channel's MobileConnectState (not served).
package com.aliyun.alink.linksdk.channel.mobile.api;

public enum MobileConnectState {
    CONNECTING, CONNECTED, DISCONNECTED, CONNECTFAIL
}
