// Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served): switches the pages of one
// registered view.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

/**
 * Takes no converter, so unlike LoadSir it has no showWithConvertor to pick a page from a result.
 */
public class LoadService<T> {
    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout, LoadSir.Builder builder) {
        this.loadLayout = loadLayout;
        for (Callback callback : builder.getCallbacks()) {
            loadLayout.setupCallback(callback);
        }
        if (builder.getDefaultCallback() != null) {
            loadLayout.showCallback(builder.getDefaultCallback());
        }
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}
