/*
 * Writes warning messages to the Android log under one fixed tag.
 */
package com.zalbetro.app.ball.base.tools;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ball";

    private LogUtils() {
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
