/*
 * Registers the app with WeChat through the WeChat open SDK, using the app ID from Constants.
 */
package com.zalbetro.plugin.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	/**
	 * Ignores the intent's contents, so any broadcast delivered here triggers registration.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		WXAPIFactory.createWXAPI(context, null).registerApp(Constants.APP_ID);
	}
}
