// Stand-in for the Aliyun IoT living SDK's IoTTokenInvalidListener (not served).
package com.aliyun.iot.aep.sdk.credential.listener;

public interface IoTTokenInvalidListener {
    void onIoTTokenInvalid();
}
