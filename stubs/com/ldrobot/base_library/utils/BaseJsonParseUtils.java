// Stand-in for the ldrobot vendor map SDK's BaseJsonParseUtils (com.ldrobot.base_library, not served):
// the SDK's shared Gson.
package com.ldrobot.base_library.utils;

import com.google.gson.Gson;

public class BaseJsonParseUtils {
    public static Gson mGson = new Gson();
}
