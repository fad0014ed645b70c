// Stand-in for the Aliyun IoT living SDK's IoTCredentialManageImpl (not served): issues the IoT
// token for the identity signed in through LoginBusiness. Signed out, the credential has no
// identity and a refresh fails.
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import android.content.Context;

import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;

import java.util.UUID;

public final class IoTCredentialManageImpl implements IoTCredentialManage {
    private static final long TOKEN_LIFETIME_MS = 72L * 3600 * 1000;
    private static final IoTCredentialManageImpl INSTANCE = new IoTCredentialManageImpl();

    private IoTCredentialData credential = new IoTCredentialData();

    private IoTCredentialManageImpl() {
    }

    public static IoTCredentialManageImpl getInstance(Context context) {
        return INSTANCE;
    }

    @Override
    public synchronized IoTCredentialData getIoTCredential() {
        String identity = LoginBusiness.getIdentity();
        if (identity == null) {
            credential = new IoTCredentialData();
        } else if (!identity.equals(credential.identity)
                || credential.iotTokenExpireTime < System.currentTimeMillis()) {
            credential = issue(identity);
        }
        return credential;
    }

    @Override
    public void asyncRefreshIoTCredential(IoTCredentialListener listener) {
        String identity = LoginBusiness.getIdentity();
        if (identity == null) {
            listener.onRefreshIoTCredentialFailed(
                    new IoTCredentialManageError(IoTCredentialManageError.ERROR_REFRESH_NOT_LOGIN, "not logged in"));
            return;
        }
        IoTCredentialData data;
        synchronized (this) {
            credential = issue(identity);
            data = credential;
        }
        listener.onRefreshIoTCredentialSuccess(data);
    }

    /**
     * Makes the token locally as a random UUID that is valid for 72 hours, with no call to the
     * cloud, unlike the SDK, which gets the IoT token from the IoT cloud.
     */
    private static IoTCredentialData issue(String identity) {
        IoTCredentialData data = new IoTCredentialData();
        data.identity = identity;
        data.iotToken = UUID.randomUUID().toString();
        data.iotTokenExpireTime = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        return data;
    }
}
