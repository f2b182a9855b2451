/*
 * Checks under Robolectric that WeChat's refresh broadcast reaches a receiver that calls the SDK's
 * registerApp, judging by the second log entry under the SDK's tag; with fewer than two entries,
 * get throws instead of the assert failing.
 */
package com.zalbetro.plugin.weixin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    @Test
    public void refreshBroadcastRegistersWithWeChat() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // registerApp ran and was refused: WeChat is not installed here
        assertEquals("register app failed for wechat app signature check failed",
                ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").get(1).msg);
    }
}
