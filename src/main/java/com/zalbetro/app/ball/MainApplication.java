/*
 * Application object that hosts the React Native runtime and app-wide state. onCreate records the
 * single instance and initialises the toast and preference helpers, so those helpers can only be
 * used after the application has been created. The host supplies the native packages and picks the
 * JavaScript bundle, preferring a downloaded hot-update bundle on disk. Activities registered with
 * push are finished together when onTerminate runs, and onTerminate then kills the process.
 */
package com.zalbetro.app.ball;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.zalbetro.app.ball.base.constant.Constants;
import com.zalbetro.app.ball.base.tools.PreferUtils;
import com.zalbetro.app.ball.base.tools.ToastUtils;
import com.zalbetro.app.ball.react.AppReactPackage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Null until onCreate has run; getInstance returns this field as is.
     */
    private static MainApplication instance;
    /**
     * Only push adds entries and only onTerminate clears them, so every pushed activity is kept,
     * duplicates included.
     */
    private final List<Activity> activities = new ArrayList<>();

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new MainReactPackage(), new AppReactPackage());
        }

        // 有热更新补丁时加载补丁中的bundle
        @Override
        protected String getJSBundleFile() {
            // Checked on every call, so a bundle unpacked to this path after startup is picked up
            // the next time the host asks for the bundle.
            if (new File(Constants.BUNDLE_JS_FILE_PATH).exists()) {
                return Constants.BUNDLE_JS_FILE_PATH;
            }
            return super.getJSBundleFile();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        PreferUtils.init(this);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭所有Activity并退出应用
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
