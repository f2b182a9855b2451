/*
 * Static wrapper over one private SharedPreferences file named after the package. init must run
 * before put or getString, because both read the static field that init sets.
 */
package com.zalbetro.app.ball.base.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferUtils {
    private static SharedPreferences preferences;

    private PreferUtils() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to getString at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
