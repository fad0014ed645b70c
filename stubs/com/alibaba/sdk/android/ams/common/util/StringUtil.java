// Stand-in for the Alibaba mobile services SDK's StringUtil (com.alibaba.sdk.android.ams, not served).
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
