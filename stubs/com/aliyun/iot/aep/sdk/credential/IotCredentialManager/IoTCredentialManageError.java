// Stand-in for the Aliyun IoT living SDK's IoTCredentialManageError (not served).
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

public class IoTCredentialManageError {
    public static final int ERROR_REFRESH_NOT_LOGIN = 1;

    public final int errorCode;
    public final String detail;

    public IoTCredentialManageError(int errorCode, String detail) {
        this.errorCode = errorCode;
        this.detail = detail;
    }
}
