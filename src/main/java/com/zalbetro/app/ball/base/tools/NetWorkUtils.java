/*
 * Reports whether a Wi-Fi network is currently connected, using the connectivity service's network
 * info for the Wi-Fi type.
 */
package com.zalbetro.app.ball.base.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    private NetWorkUtils() {
    }

    /**
     * 是否已连接WIFI
     */
    public static boolean isWifiDataEnable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device that has no Wi-Fi network info yields false.
        return info != null && info.isConnected();
    }
}
