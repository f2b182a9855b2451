/*
 * Starts a payment through the Alipay SDK on a background thread and posts the raw result string
 * to the given handler.
 */
package com.zalbetro.plugin.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付，结果以消息1(SDK_PAY_FLAG)发给handler
 */
public class AlipayService {
    private static final int SDK_PAY_FLAG = 1;
    private Activity activity;
    private Handler handler;

    public AlipayService(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(String orderNo, String orderDesc, String orderFee) {
        // Each value is wrapped in double quotes, e.g. order NO1 and fee 0.01 give
        // out_trade_no="NO1" and total_fee="0.01" joined by &.
        final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + orderDesc
                + "\"&total_fee=\"" + orderFee + "\"";
        // PayTask.pay blocks until the payment ends, so it runs off the calling thread; the
        // handler carries the result back to the handler's own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                handler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
            }
        }).start();
    }
}
