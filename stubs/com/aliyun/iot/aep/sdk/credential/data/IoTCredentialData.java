// Stand-in for the Aliyun IoT living SDK's IoTCredentialData (not served): the IoT identity and
// the token issued for it.
package com.aliyun.iot.aep.sdk.credential.data;

public class IoTCredentialData {
    public String identity;
    public String iotToken;
    public long iotTokenExpireTime;
}
