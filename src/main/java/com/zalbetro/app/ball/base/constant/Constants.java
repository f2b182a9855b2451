/*
 * Holds app-wide settings: an app type chosen at class load from the application id, the service
 * base URL, and paths inside the patch folder. Loading the class needs
 * MainApplication.getInstance() to be non-null, because the patch paths are built from its files
 * directory.
 */
package com.zalbetro.app.ball.base.constant;

import com.zalbetro.app.ball.BuildConfig;
import com.zalbetro.app.ball.MainApplication;

public class Constants {
    /**
     * 应用类型
     */
    public static String APP_TYPE;

    /**
     * 基础URL
     */
  public static final String BASE_SERVICE_URL = "http://api.example/";


    static {
        // The comparison is exact, so any other id, including one that merely starts with this
        // string, selects the second type.
        if (BuildConfig.APPLICATION_ID.equals("com.zalbetro.app.ball")) {
            APP_TYPE = "SYDDLJ_20";
        } else {
            APP_TYPE = "QQBBTZS_20";
        }
    }

    // 补丁文件夹位置
    public static String BUNDLE_FOLDER_PATH = MainApplication.getInstance()
            .getFilesDir().getAbsolutePath() + "/patch";

    public static String BUNDLE_JS_FILE_PATH = BUNDLE_FOLDER_PATH
            + "/index.android.bundle";

    // 补丁版本文件位置
    public static String BUNDLE_VERSION_FILE_PATH = BUNDLE_FOLDER_PATH
            + "/patch_version.xml";

    public static String SHARESUCCESS = BASE_SERVICE_URL + "turntableAddTimes";
    /**
     * 日志文件前缀
     */
    public static final String LOG_FILE = "crash";
}
