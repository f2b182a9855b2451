/*
 * Drives MainActivity's update check against a local HTTP server for three cases: a newer version,
 * the same version and an unreachable server. Each test sets baseURL before building the activity
 * and then waits on the main looper for the outcome. tearDown stops the server and clears the
 * property.
 */
package com.zalbetro.app.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void newerVersionShowsUpdateDialog_confirmOpensBrowser_cancelCloses() throws Exception {
        // Version code 103 is taken as newer than the app, so the update dialog is expected; 102,
        // used in the next test, is taken as the same version.
        TestServer.start(103, "1.0.2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，请更新新版本",
                ((TextView) dialog.findViewById(R.id.tv_update_content_desc)).getText().toString());
        // Confirm must dismiss the dialog and open the url from versions.properties in a browser.
        dialog.findViewById(R.id.fbtn_update_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://download.example/ball.apk", browser.getDataString());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for a latest dialog that differs from the first ensures the second activity's
        // dialog is the one cancelled; cancel must start nothing.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.fbtn_update_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void sameVersionReachesShowErrorMessage() throws Exception {
        TestServer.start(102, "1.0.2");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // A printed line equal to 1 is taken as the sign that showErrorMessage ran, and no
            // dialog may appear.
            TestServer.await(() -> out.toString().lines().anyMatch("1"::equals));
        } finally {
            System.setOut(stdout);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableServerShowsToast() throws Exception {
        // Binding port 0 picks a free port that is closed again at once, so requests to it are
        // refused; tearDown still clears the property even though no server was started.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("baseURL", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> "与服务器请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
