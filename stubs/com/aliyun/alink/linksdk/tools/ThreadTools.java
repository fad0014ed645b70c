// Stand-in for the Aliyun link SDK's ThreadTools (not served): the name of a process of this app.
package com.aliyun.alink.linksdk.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ThreadTools {
    private ThreadTools() {
    }

    /** The running process with this pid; when the list has none, the app's own process name. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }
}
