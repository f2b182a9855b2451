/*
 * Gives React Native the app's native modules for payment, device information and sharing, which
 * MainApplication's host lists beside the main package. The script reaches these modules through
 * the bridge. No custom view managers are provided, so the view list is always empty.
 */
package com.zalbetro.app.ball.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 注册提供给react native的本地模块
 */
public class AppReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new AlipayNativeModule(reactContext),
                new DeviceNativeModule(reactContext), new ShareNativeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
