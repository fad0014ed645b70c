// Stand-in for the Aliyun mobile channel (not served): the app's long connection to the IoT
// cloud. startConnect connects (states reported on the main looper); once connected, the cloud
// stand-in's pushes (com.aliyun.iot.cloud.IoTCloud) reach the registered downstream listeners on
// the main looper.
package com.aliyun.alink.linksdk.channel.mobile.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared channel keeps a state and two listener lists; startConnect moves it to CONNECTED,
 * which deliver requires before posting pushes.
 */
public final class MobileChannel {
    private static final MobileChannel INSTANCE = new MobileChannel();

    private final List<IMobileDownstreamListener> downstreamListeners = new ArrayList<>();
    private final List<IMobileConnectListener> connectListeners = new ArrayList<>();
    private MobileConnectState state = MobileConnectState.DISCONNECTED;

    private MobileChannel() {
    }

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    public void startConnect(Context context, MobileConnectConfig config, IMobileConnectListener listener) {
        registerConnectListener(true, listener);
        setState(MobileConnectState.CONNECTING);
        // The channel goes straight to CONNECTED, ignoring context and config and never reaching
        // CONNECTFAIL, unlike the real channel, which connects over the network.
        setState(MobileConnectState.CONNECTED);
    }

    public MobileConnectState getMobileConnectState() {
        return state;
    }

    /**
     * The runOnMainThread flag is ignored here, and pushes always arrive on the main looper.
     */
    public synchronized void registerDownstreamListener(boolean runOnMainThread, IMobileDownstreamListener listener) {
        if (listener != null && !downstreamListeners.contains(listener)) {
            downstreamListeners.add(listener);
        }
    }

    public synchronized void unRegisterDownstreamListener(IMobileDownstreamListener listener) {
        downstreamListeners.remove(listener);
    }

    public synchronized void registerConnectListener(boolean runOnMainThread, IMobileConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public synchronized void unRegisterConnectListener(IMobileConnectListener listener) {
        connectListeners.remove(listener);
    }

    private void setState(MobileConnectState newState) {
        List<IMobileConnectListener> targets;
        synchronized (this) {
            state = newState;
            targets = new ArrayList<>(connectListeners);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IMobileConnectListener l : targets) {
                l.onConnectStateChange(newState);
            }
        });
    }

    /** Called by the cloud stand-in: delivers one push to the listeners that handle its topic. */
    public void deliver(String topic, String message) {
        if (state != MobileConnectState.CONNECTED) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<IMobileDownstreamListener> targets;
            synchronized (this) {
                targets = new ArrayList<>(downstreamListeners);
            }
            for (IMobileDownstreamListener l : targets) {
                if (l.shouldHandle(topic)) {
                    l.onCommand(topic, message);
                }
            }
        });
    }
}
