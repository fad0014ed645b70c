// Stand-in for LoadSir's LoadLayout (com.kingja.loadsir, not served): takes the registered view's
// place in its parent and shows either that view or one state page.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View successView;
    private View shownCallbackView;
    private Class<? extends Callback> currentCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(SuccessCallback callback) {
        callbacks.put(SuccessCallback.class, callback);
        successView = callback.getRootView();
        addView(successView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentCallback = SuccessCallback.class;
    }

    /** Registers a fresh page of the prototype's class for this layout. */
    void setupCallback(Callback prototype) {
        // Builds the page with its no-argument constructor, so state set on the prototype is not
        // carried over, and reuses the prototype itself when that fails; LoadSir instead copies
        // the prototype by serialization.
        Callback callback;
        try {
            callback = prototype.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            callback = prototype;
        }
        callback.setCallback(null, getContext(), onReloadListener);
        callbacks.put(callback.getClass(), callback);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    public void showCallback(Class<? extends Callback> status) {
        if (!callbacks.containsKey(status)) {
            throw new IllegalArgumentException("The Callback (" + status.getName() + ") is nonexistent.");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(status);
        } else {
            post(() -> show(status));
        }
    }

    private void show(Class<? extends Callback> status) {
        if (shownCallbackView != null) {
            removeView(shownCallbackView);
            shownCallbackView = null;
        }
        if (status == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
        } else {
            successView.setVisibility(View.INVISIBLE);
            shownCallbackView = callbacks.get(status).getRootView();
            addView(shownCallbackView);
        }
        currentCallback = status;
    }
}
