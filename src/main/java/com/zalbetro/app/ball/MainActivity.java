/*
 * Hosts the React component "BallHelper" and relays results posted to its Handler back to the
 * JavaScript side. onCreate passes the activity to MainApplication.push and starts an upgrade
 * check with the app type, version code and channel. getHandler stores a bridge Callback and hands
 * out the single Handler. A payment message is then parsed, toasted and answered with its status
 * through that callback, while a check message is only toasted.
 */
package com.zalbetro.app.ball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.zalbetro.app.ball.base.constant.Constants;
import com.zalbetro.app.ball.base.tools.DialogUtils;
import com.zalbetro.app.ball.base.tools.ProxyUtils;
import com.zalbetro.app.ball.base.tools.SystemUtils;
import com.zalbetro.app.ball.base.tools.ToastUtils;
import com.zalbetro.app.ball.service.entity.UpdateBean;
import com.zalbetro.plugin.alipay.PayResult;

public class MainActivity extends ReactActivity {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Set by getHandler and replaced on every call. handleMessage reads it for payment messages,
     * so getHandler must run before a payment message arrives.
     */
    private com.facebook.react.bridge.Callback callback;
    private static MainActivity instance;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.custom("支付成功");
                       callback.invoke("9000");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果确认中
                        ToastUtils.custom("支付结果确认中");
                        callback.invoke("8000");
                    } else {
                        ToastUtils.custom("支付失败");
                        // Any other status, including null, is passed back unchanged so the caller
                        // sees the raw code.
                        callback.invoke(resultStatus);
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtils.custom("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().push(this);
        ProxyUtils.getHttpProxy().checkUpgrade(this, Constants.APP_TYPE, SystemUtils.getAppVersionCode(this), SystemUtils.getUmengChannel(this));
    }

    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        System.out.println(errorCode);
    }

    protected void refreshCheckUpgrade(UpdateBean updateContext) {
        DialogUtils.showUpdateAppDialog(this, updateContext.getUrl());
    }

    @Override
    protected String getMainComponentName() {
        // The static instance is assigned here rather than in onCreate, so getInstance returns
        // null until the framework has asked for the component name.
        instance = this;
        return "BallHelper";
    }

    public static MainActivity getInstance() {
        return instance;
    }

    public Handler getHandler(com.facebook.react.bridge.Callback callback) {
        this.callback = callback;
        return mHandler;
    }
}
