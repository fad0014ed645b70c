// Stand-in for the Aliyun thing-model SDK's IPanelCallback (not served): the result of a panel
// device call, the answer's JSON text on success or an AError.
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean complete, Object result);
}
