/*
 * Returns the screen width in pixels, read from the context's current display metrics.
 */
package com.zalbetro.app.ball.base.tools;

import android.content.Context;

public class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
