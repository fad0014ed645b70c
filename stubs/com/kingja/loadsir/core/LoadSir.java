// Stand-in for LoadSir (com.kingja.loadsir, not served): the app-wide set of state pages, and
// register(), which puts a LoadLayout in the place of a view (or of an activity's content).
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one lazily created LoadSir whose Builder, installed by commit(), holds the state pages.
 * register() puts a LoadLayout in the target's place, at the same index with the same layout
 * params, and wraps the old view as the success page.
 */
public class LoadSir {
    private static volatile LoadSir defaultLoadSir;
    private Builder builder;

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new LoadSir(new Builder());
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** target: a View or an Activity. */
    @SuppressWarnings("rawtypes")
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View oldContent;
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            oldContent = content.getChildAt(0);
        } else if (target instanceof View) {
            oldContent = (View) target;
        } else {
            throw new IllegalArgumentException("No TargetContext fit it");
        }
        ViewGroup parent = (ViewGroup) oldContent.getParent();
        int index = parent.indexOfChild(oldContent);
        ViewGroup.LayoutParams params = oldContent.getLayoutParams();
        parent.removeView(oldContent);
        LoadLayout loadLayout = new LoadLayout(oldContent.getContext(), onReloadListener);
        loadLayout.setupSuccessLayout(new SuccessCallback(oldContent, oldContent.getContext(), onReloadListener));
        parent.addView(loadLayout, index, params);
        return new LoadService<>(loadLayout, builder);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        List<Callback> getCallbacks() {
            return callbacks;
        }

        Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }

        public void commit() {
            getDefault().builder = this;
        }
    }
}
