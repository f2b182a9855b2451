/*
 * Shows short toasts through a context stored once by init. custom uses that stored context, so
 * init must run before any toast is shown.
 */
package com.zalbetro.app.ball.base.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    private ToastUtils() {
    }

    /**
     * 初始化Toast
     *
     * @param context
     */
    public static void init(Context context) {
        ToastUtils.context = context;
    }

    /**
     * Toast
     *
     * @param text
     */
    public static void custom(CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
