/*
 * Saves and reads the user account through PreferUtils under one key, passing an empty string as
 * the read default.
 */
package com.zalbetro.app.ball.base.tools;

public class SessionUtils {
    private SessionUtils() {
    }

    public static void putUserAccount(String userAccount) {
        PreferUtils.put("userAccount", userAccount);
    }

    public static String getUserAccount() {
        return PreferUtils.getString("userAccount", "");
    }
}
