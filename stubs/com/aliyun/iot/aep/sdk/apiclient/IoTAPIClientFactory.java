// Stand-in for the Aliyun IoT API client factory (not served): its client hands each request to
// the in-process IoT cloud stand-in (com.aliyun.iot.cloud.IoTCloud), which answers asynchronously.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.cloud.IoTCloud;

public class IoTAPIClientFactory {
    private static final IoTAPIClient CLIENT = IoTCloud.INSTANCE::send;

    public IoTAPIClient getClient() {
        return CLIENT;
    }
}
