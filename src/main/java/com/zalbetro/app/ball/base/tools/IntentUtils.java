/*
 * Opens a URL in whichever activity handles ACTION_VIEW for it, such as a browser; the context
 * must be able to start activities.
 */
package com.zalbetro.app.ball.base.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    private IntentUtils() {
    }

    /**
     * 用浏览器打开url
     */
    public static void startBrowserIntent(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
