// Stand-in for the Aliyun mobile channel's IMobileDownstreamListener (not served): receives the
// cloud's pushes (topic and JSON message) for the topics it says it handles.
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileDownstreamListener {
    void onCommand(String topic, String message);

    boolean shouldHandle(String topic);
}
