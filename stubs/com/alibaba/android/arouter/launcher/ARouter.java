// Stand-in for ARouter (com.alibaba:arouter-api), which finds its routes by scanning dex files.
// Here the routes come from the app's manifest: each routed <activity> carries
// <meta-data android:name="route" android:value="/group/Path"/>. Only activity routes exist.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A single instance holds the manifest routes and cached injectors, so init must run before
 * getInstance, build, inject or navigation.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String SUFFIX_AUTOWIRED = "$$ARouter$$Autowired";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile boolean debuggable = false;
    private static volatile boolean hasInit = false;
    private static Application application;

    /** Route path to activity class name. */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, ISyringe> syringes = new HashMap<>();
    private final Set<String> noSyringe = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ARouter() {
    }

    public static synchronized void openDebug() {
        debuggable = true;
        Log.i(TAG, "ARouter openDebug");
    }

    public static synchronized void init(Application app) {
        application = app;
        INSTANCE.loadRoutes(app);
        hasInit = true;
    }

    public static ARouter getInstance() {
        if (!hasInit) {
            // This stub throws IllegalStateException here, where ARouter throws its own
            // InitException with the same message.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    private void loadRoutes(Context context) {
        routes.clear();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    String path = activity.metaData == null ? null : activity.metaData.getString("route");
                    if (path != null && !path.isEmpty()) {
                        routes.put(path, activity.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "ARouter::Cannot read routes from the manifest", e);
        }
        Log.i(TAG, "ARouter::Load " + routes.size() + " routes");
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            // This stub throws IllegalArgumentException for a null or empty path, where ARouter
            // throws its HandlerException.
            throw new IllegalArgumentException("ARouter::Parameter is invalid!");
        }
        return new Postcard(path);
    }

    /** Runs the generated `$$ARouter$$Autowired` injector of the object's class and its app superclasses. */
    public void inject(Object thiz) {
        Class<?> clazz = thiz.getClass();
        while (clazz != null && !clazz.getName().startsWith("android")) {
            ISyringe syringe = syringeOf(clazz);
            if (syringe != null) {
                syringe.inject(thiz);
            }
            clazz = clazz.getSuperclass();
        }
    }

    private synchronized ISyringe syringeOf(Class<?> clazz) {
        String name = clazz.getName();
        if (noSyringe.contains(name)) {
            return null;
        }
        ISyringe syringe = syringes.get(name);
        if (syringe == null) {
            try {
                syringe = (ISyringe) Class.forName(name + SUFFIX_AUTOWIRED, true, clazz.getClassLoader())
                        .getConstructor().newInstance();
                syringes.put(name, syringe);
            } catch (ReflectiveOperationException e) {
                noSyringe.add(name);
            }
        }
        return syringe;
    }

    /** Services are looked up by type; the app registers none. */
    public <T> T navigation(Class<? extends T> service) {
        Log.w(TAG, "ARouter::No service registered for " + service.getName());
        // This stub never looks up a provider and answers null for every service type, unlike
        // ARouter, which returns the registered implementation.
        return null;
    }

    /**
     * Starts the activity routed at the postcard's path. With a request code of 0 or more and an
     * Activity, the activity is started for a result. Answers null, as ARouter does for activities.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Context current = context == null ? application : context;
        String className = routes.get(postcard.getPath());
        if (className == null) {
            String notice = "There's no route matched!\n Path = [" + postcard.getPath() + "]\n Group = ["
                    + postcard.getGroup() + "]";
            Log.w(TAG, "ARouter::" + notice);
            if (debuggable) {
                runOnMain(() -> Toast.makeText(current, notice, Toast.LENGTH_LONG).show());
            }
            return null;
        }
        Intent intent = new Intent().setClassName(current, className);
        intent.putExtras(postcard.getExtras());
        if (!(current instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        runOnMain(() -> {
            if (requestCode >= 0 && current instanceof Activity) {
                ((Activity) current).startActivityForResult(intent, requestCode);
            } else {
                current.startActivity(intent);
            }
        });
        return null;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
