/*
 * Opens a share panel for React Native through SocailShareService and reports a successful
 * lucky-draw share to the server. The report passes this module as its context, so the response
 * handler later calls shareSuccess here by reflection, under the name declared in IHttpService.
 */
package com.zalbetro.app.ball.react;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zalbetro.app.ball.MainActivity;
import com.zalbetro.app.ball.base.tools.ProxyUtils;
import com.zalbetro.plugin.share.SocailShareService;

/**
 * ShareNativeModule
 * 分享功能
 */

public class ShareNativeModule extends ReactContextBaseJavaModule {

    private Context mContext;

    public ShareNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "ShareNativeModule";
    }

    @ReactMethod
    public void share(String shareUrl, String shareTitle, String shareContent, String imgUrl, final String type, final String session, final String appId) {
        Log.d("---------------TAG", "tat");
        SocailShareService socailShareService = new SocailShareService();
        socailShareService.initShareMedia(MainActivity.getInstance(), shareUrl, shareTitle, shareContent, imgUrl, new SocailShareService.ShareListener() {
            @Override
            public void shareSuccess() {
                // Only a share whose type is exactly LuckDraw and whose session is non-empty is
                // reported; every other successful share is ignored.
                if (null != type && (type.equals("LuckDraw"))) {
                    if (null != session && !session.equals("")) {
                        Log.d("TAG---", "----type:" + type + "session:" + session);
                        // The last three arguments fill the device, appId and session request
                        // fields declared for turntableAddTimes, with Android as the device value.
                        ProxyUtils.getHttpProxy().turntableAddTimes(ShareNativeModule.this, "Android", appId,session);
                    }
                }
            }
        });
        socailShareService.openShare();
    }

    /**
     * Receives the String result of turntableAddTimes and only logs it.
     */
    protected void shareSuccess(String s) {
        Log.d("TAG---",s);
    }
}
