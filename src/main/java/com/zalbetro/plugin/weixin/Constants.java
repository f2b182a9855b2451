/*
 * Holds the merchant number, merchant API key and app ID; AppRegister uses the app ID.
 */
package com.zalbetro.plugin.weixin;

public class Constants {
	// 商户号
    public static final String MCH_ID = "YOUR_MCH_ID";
    // 商户API密钥
    public static final String API_KEY = "YOUR_API_KEY";
    // APP_ID
    public static final String APP_ID = "YOUR_APP_ID";
}
