package com.zalbetro.app.ball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalbetro.stubs.ApiServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the API stand-in on 127.0.0.1 for a test and points the app at it, as the baseURL setting does. */
public final class TestServer {
    private static HttpServer server;

    private TestServer() {
    }

    /** The server offers versionCode of the app and a hot patch of patchVersion. */
    public static void start(int versionCode, String patchVersion) throws IOException {
        File data = Files.createTempDirectory("api").toFile();
        new File(data, "patch").mkdir();
        write(new File(data, "versions.properties"),
                "QQBBTZS_20.versionCode=" + versionCode + "\nQQBBTZS_20.url=https://download.example/ball.apk\n");
        write(new File(data, "patch/patch_version.xml"), patchVersion);
        write(new File(data, "patch/index.android.bundle"), "// bundle " + patchVersion);
        // Port 0 lets the system choose a free port, which is read back for baseURL.
        server = ApiServer.start(0, data);
        System.setProperty("baseURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        // Cleared even when no server ran, which also undoes a baseURL that a test set directly.
        System.clearProperty("baseURL");
    }

    public static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, 100 ms of its clock a step, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Thirty seconds of wall-clock time; the condition is tested first, so a condition that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The real sleep lets background HTTP threads progress, and idleFor then advances the
            // looper clock by 100 ms, running the messages due in that time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
