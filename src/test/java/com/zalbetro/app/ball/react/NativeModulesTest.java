/*
 * Calls the payment, share and device native modules directly, as the script would, while a
 * MainActivity runs and TestServer answers with version 102. Each module answers through callback,
 * which records its first argument into answers in call order, so the tests index answers by the
 * order of their calls. Toasts, logs and the process state reveal the modules' other effects.
 */
package com.zalbetro.app.ball.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.zalbetro.app.ball.MainActivity;
import com.zalbetro.app.ball.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The native modules called as the script would, on the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {
    private Application app;
    private ReactApplicationContext reactContext;
    private MainActivity main;
    private final List<Object> answers = new ArrayList<>();
    /**
     * Only args[0] is kept, so later callback arguments are never checked.
     */
    private final Callback callback = args -> answers.add(args[0]);

    @Before
    public void setUp() throws Exception {
        TestServer.start(102, "1.0.2");
        app = RuntimeEnvironment.getApplication();
        reactContext = new ReactApplicationContext(app);
        // The activity is built after the server starts, so its update check reaches a running
        // server.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestServer.stop();
        // Resets the payment status to 6001, the value the alipay test expects for its first call.
        PayTask.setResultStatus("6001");
    }

    @Test
    public void alipayAnswersToastAndCallback() throws Exception {
        AlipayNativeModule alipay = new AlipayNativeModule(reactContext);
        alipay.alipay("NO1", "球", "0.01", callback);
        // The payment result comes from another thread, so the test waits for the callback; status
        // 6001 must give the failure toast and 9000 the success toast.
        TestServer.await(() -> answers.size() == 1);
        assertEquals("6001", answers.get(0));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        PayTask.setResultStatus("9000");
        alipay.alipay("NO2", "球", "0.01", callback);
        TestServer.await(() -> answers.size() == 2);
        assertEquals("9000", answers.get(1));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    private void shareAndPick(ShareNativeModule share, String type, String session) throws Exception {
        share.share("http://u", "title", "content", "img", type, session, "app");
        // The share call must start a chooser, whose IntentSender is then fired as if the user had
        // picked a target.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        IntentSender picked = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        picked.sendIntent(main, 0, new Intent(), null, null);
        // Idling the main looper delivers the broadcast to the share receiver and so to the
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void luckDrawShareWithSessionAddsTimes_otherSharesSendNothing() throws Exception {
        ShareNativeModule share = new ShareNativeModule(reactContext);
        shareAndPick(share, "Other", "s1");
        shareAndPick(share, "LuckDraw", "");
        // Neither a share of another type nor a LuckDraw share without a session may log under the
        // TAG--- tag.
        assertTrue(ShadowLog.getLogsForTag("TAG---").isEmpty());

        shareAndPick(share, "LuckDraw", "s1");
        // A LuckDraw share with a session must lead to a logged answer containing "times":1; the
        // test waits for it because the request is asynchronous.
        TestServer.await(() -> ShadowLog.getLogsForTag("TAG---").stream().anyMatch(log -> log.msg.contains("\"times\":1")));
    }

    @Test
    public void umengChannel() {
        DeviceNativeModule device = new DeviceNativeModule(reactContext);
        device.getUmengChannel(callback);
        // The manifest metadata gives the channel other; once the metadata is removed, the answer
        // must be empty and a failure toast must show.
        assertEquals("other", answers.get(0));

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        device.getUmengChannel(callback);
        assertEquals("", answers.get(1));
        assertEquals("渠道获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imeiNeedsPhoneStatePermission() {
        DeviceNativeModule device = new DeviceNativeModule(reactContext);
        device.getIMEI(callback);
        // Without READ_PHONE_STATE the answer is empty; after the grant, the device id set on the
        // telephony shadow is returned.
        assertEquals("", answers.get(0));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        device.getIMEI(callback);
        assertEquals("860000000000001", answers.get(1));
    }

    @Test
    public void appVersion() {
        new DeviceNativeModule(reactContext).getAppVersion(callback);
        assertEquals("1.0.2", answers.get(0));
    }

    @Test
    public void exitFinishesActivitiesAndEndsProcess() {
        // exitApp must finish the running activity and kill the process, which Robolectric records
        // instead of ending the test run.
        new DeviceNativeModule(reactContext).exitApp();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
