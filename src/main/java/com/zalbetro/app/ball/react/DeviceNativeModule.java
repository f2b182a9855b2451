/*
 * Lets React Native scripts read device and build details and close the app. Each read method
 * looks its value up through SystemUtils, using the context given at construction, and passes it
 * back as the single argument of the JavaScript callback.
 */
package com.zalbetro.app.ball.react;

import android.content.Context;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zalbetro.app.ball.MainApplication;
import com.zalbetro.app.ball.base.tools.SystemUtils;

/**
 * 获取本地信息,提供给react native 使用
 */
public class DeviceNativeModule extends ReactContextBaseJavaModule {

    private Context mContext;

    /**
     * @param reactContext react native 的应用上下文
     */
    public DeviceNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // 此处相当于给DeviceNativeModule标记了一个别名: DeviceNativeModule
        // react native需要用
        return "DeviceNativeModule";
    }

    /**
     * 获取友盟配置channel
     */
    @ReactMethod
    public void getUmengChannel(Callback callback) {
        // The callback is invoked once per call, synchronously, with whatever SystemUtils returns,
        // including null.
        callback.invoke(SystemUtils.getUmengChannel(mContext));
    }

    /**
     * 获取IMEI
     */
    @ReactMethod
    public void getIMEI(Callback callback) {
        callback.invoke(SystemUtils.getIMEI(mContext));
    }

    /**
     * 获取版本号,通过callback返回当前应用的版本号
     */
    @ReactMethod
    public void getAppVersion(Callback callback) {
        callback.invoke(SystemUtils.getAppVersionName(mContext));
    }

    /**
     *
     * 退出应用
     * */
    @ReactMethod
    public void exitApp() {
        // Calls onTerminate on the application object directly; nothing here finishes activities
        // or reports back to the script.
        MainApplication.getInstance().onTerminate();
    }
}
