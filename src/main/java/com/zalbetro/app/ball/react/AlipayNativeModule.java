/*
 * Exposes one payment call to React Native under the name AlipayNativeModule. Each call builds a
 * fresh AlipayService bound to the current MainActivity and passes it the order number,
 * description and fee.
 */
package com.zalbetro.app.ball.react;

import android.content.Context;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zalbetro.app.ball.MainActivity;
import com.zalbetro.plugin.alipay.AlipayService;

/**
 * AlipayNativeModule
 * 实现支付宝功能
 */

public class AlipayNativeModule extends ReactContextBaseJavaModule {

    private Context mContext;

    public AlipayNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "AlipayNativeModule";
    }

    @ReactMethod
    public void alipay(String orderNo, String orderDesc, String orderFee, final Callback callback) {
        // MainActivity must already exist here. The JavaScript callback is only handed to
        // MainActivity.getHandler, so this method never invokes it itself.
        AlipayService payService = new AlipayService(MainActivity.getInstance(), MainActivity.getInstance().getHandler(callback));
        payService.pay(orderNo, orderDesc, orderFee);
    }
}
