// Stand-in for the Aliyun IoT living SDK's LoginBusiness (not served): the IoT session of this
// process. The app's backend hands out the user's IoT identity (UserInfo.aliIdentityId); the app
// signs in with it as the auth code, and the credential manager answers from this session.
package com.aliyun.iot.aep.sdk.login;

public final class LoginBusiness {
    private static String identity;

    private LoginBusiness() {
    }

    public static synchronized void authCodeLogin(String authCode, ILoginCallback callback) {
        if (authCode == null || authCode.isEmpty()) {
            callback.onLoginFailed(400, "auth code is empty");
            return;
        }
        identity = authCode;
        callback.onLoginSuccess();
    }

    public static synchronized void logout(ILogoutCallback callback) {
        identity = null;
        callback.onLogoutSuccess();
    }

    /** The signed-in IoT identity, or null when signed out. */
    public static synchronized String getIdentity() {
        return identity;
    }
}
