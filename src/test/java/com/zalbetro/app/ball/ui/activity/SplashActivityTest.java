/*
 * Exercises the launcher screen: the welcome image, the hot-patch check and download, the failure
 * paths and the phone-state permission request. Each test starts with an empty bundle folder and
 * either starts TestServer or sets baseURL itself. It then launches the manifest's launcher
 * activity and waits until that activity starts MainActivity. The patch test also checks that the
 * app's React host then prefers the unpacked bundle.
 */
package com.zalbetro.app.ball.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.sun.net.httpserver.HttpServer;
import com.zalbetro.app.ball.MainActivity;
import com.zalbetro.app.ball.R;
import com.zalbetro.app.ball.TestServer;
import com.zalbetro.app.ball.base.constant.Constants;
import com.zalbetro.app.ball.base.tools.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Removes any bundle or version file left by an earlier test, so each test starts without
        // a patch.
        FileUtils.delAllFile(Constants.BUNDLE_FOLDER_PATH);
    }

    @After
    public void tearDown() {
        // Stops TestServer and clears baseURL, including the value the failure test sets directly.
        TestServer.stop();
    }

    private SplashActivity launch() throws Exception {
        // Resolving the launcher through the package manager makes the test depend on the
        // manifest; the cast fails if the launcher is not SplashActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (SplashActivity) Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
    }

    private static boolean mainStarted(SplashActivity splash) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so every call drains the queue
        // and later calls see only new starts; intents for other activities are skipped.
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            if (new ComponentName(splash, MainActivity.class).equals(next.getComponent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherShowsWelcomeImage_andUpToDatePatchGoesOnWithoutDownload() throws Exception {
        // The local version equals the server's 1.0.3, so no download should happen.
        TestServer.write(new File(Constants.BUNDLE_VERSION_FILE_PATH), "1.0.3");
        TestServer.start(102, "1.0.3");
        SplashActivity splash = launch();
        ImageView image = splash.findViewById(R.id.iv_original);
        // The welcome image's top-left pixel must have the expected colour.
        assertEquals(0xFF43A047, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        TestServer.await(() -> mainStarted(splash));
        assertEquals(View.GONE, splash.findViewById(R.id.ll_update).getVisibility());
        // Without a download, the bundle file is never created.
        assertFalse(new File(Constants.BUNDLE_JS_FILE_PATH).exists());
    }

    @Test
    public void newerPatchIsDownloadedUnpackedAndLoaded() throws Exception {
        // No local version file exists, so the server's 1.0.3 patch counts as new and is fetched.
        TestServer.start(102, "1.0.3");
        SplashActivity splash = launch();

        TestServer.await(() -> mainStarted(splash));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_update).getVisibility());
        // Progress must read 100% after the download; the version file must then hold the server's
        // version, and the zip must be gone after unpacking.
        assertEquals("正在更新内容:100%", ((TextView) splash.findViewById(R.id.tv_update)).getText().toString());
        assertEquals("1.0.3", new String(Files.readAllBytes(new File(Constants.BUNDLE_VERSION_FILE_PATH).toPath())));
        assertFalse(new File(Constants.BUNDLE_FOLDER_PATH + "/patch.zip").exists());

        ReactNativeHost host = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        // getJSBundleFile is protected, so reflection calls it on the real host to confirm that
        // the unpacked bundle is preferred.
        Method bundle = ReactNativeHost.class.getDeclaredMethod("getJSBundleFile");
        bundle.setAccessible(true);
        assertEquals(Constants.BUNDLE_JS_FILE_PATH, bundle.invoke(host));
    }

    /** hotUpgrade answered with status 500 under /busy/, with plain text under /text/, else with a patch whose zip can't be fetched. */
    @Test
    public void failedUpgradeAnswerOrDownloadStillGoesOn() throws Exception {
        int closed;
        // The port comes from a socket that is closed at once, so the patch url points at a
        // refused connection.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean busy = path.startsWith("/busy/");
            // The body depends on the path: an error object with status 500 under busy/, plain
            // non-JSON text under text/, and otherwise a valid answer whose patch url is
            // unreachable.
            byte[] body = (busy ? "{\"opcode\":500,\"reason\":\"busy\"}" : path.startsWith("/text/") ? "ok"
                    : "{\"opcode\":0,\"result\":{\"hotVerName\":\"103\",\"url\":\"http://127.0.0.1:" + closed + "/patch.zip\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(busy ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        try {
            // Each case relaunches with baseURL pointing at one prefix, and every case must still
            // reach MainActivity.
            for (String path : new String[]{"busy/", "text/", "ok/"}) {
                System.setProperty("baseURL", "http://127.0.0.1:" + api.getAddress().getPort() + "/" + path);
                SplashActivity splash = launch();
                TestServer.await(() -> mainStarted(splash));
            }
        } finally {
            // The server is stopped even if a case times out.
            api.stop(0);
        }
    }

    @Test
    public void phoneStatePermission() throws Exception {
        TestServer.start(102, "1.0.3");
        SplashActivity splash = launch();
        // Launching without READ_PHONE_STATE must request it with the activity's request code.
        assertEquals(SplashActivity.REQUEST_READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestCode);

        splash.onRequestPermissionsResult(SplashActivity.REQUEST_READ_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial must show the permission toast and leave message 0 queued on exitHandler; the
        // handler is read by reflection because the field is private.
        assertEquals("应用没有获取到读取手机状态的权限，请在设置里修改权限", ShadowToast.getTextOfLatestToast());
        Field exit = SplashActivity.class.getDeclaredField("exitHandler");
        exit.setAccessible(true);
        assertTrue(((Handler) exit.get(splash)).hasMessages(0));

        splash.onRequestPermissionsResult(SplashActivity.REQUEST_READ_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant must log PERMISSION_GRANTED under the tag Tag.
        assertEquals("PERMISSION_GRANTED", ShadowLog.getLogsForTag("Tag").get(0).msg);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission already granted, a new launch must request nothing.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }
}
