/*
 * Gathers static device and package helpers: signature, metadata, version and channel lookups from
 * the package manager, clipboard and soft-keyboard control, launching or probing other packages,
 * foreground detection, the device id, and the patch version read from the bundle folder. Most
 * failures are absorbed rather than thrown: lookups fall back to null, "0" or an empty string.
 * getUmengChannel and launchApp also show a toast through ToastUtils, which must have been
 * initialized first.
 */
package com.zalbetro.app.ball.base.tools;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zalbetro.app.ball.base.constant.Constants;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class SystemUtils {
    private SystemUtils() {
    }


    /**
     * 获取应用的签名
     *
     * @param context
     * @return
     */
    public static String getSign(Context context) {
        // Scans every installed package for this exact name and returns the character form of its
        // first signature. If no package matches, the result stays null.
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        String sign = null;
        for (PackageInfo packageinfo : packages) {
            if (packageinfo.packageName.equals("com.zalbetro.app.ball")) {
                Signature[] signatures = packageinfo.signatures;
                sign = signatures[0].toCharsString();
                break;
            }
        }
        return sign;
    }

    /**
     * 将text复制到系统剪切板
     *
     * @param context
     * @param text
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String text) {
        // Branches on API level: Honeycomb and later use ClipData labelled with the package name,
        // while older releases use the deprecated text clipboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cbm = (ClipboardManager) context.getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(context.getApplicationContext().getPackageName(), text);
            cbm.setPrimaryClip(clipData);

        } else {
            android.text.ClipboardManager cbm = (android.text.ClipboardManager) context.getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cbm.setText(text);
        }
    }

    public static String getMetaData(String meta, Context context) throws Exception {
        ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // String.valueOf turns a missing key into the text "null" rather than failing. Only a
        // lookup failure or an absent metaData bundle throws.
        return String.valueOf(appInfo.metaData.get(meta));
    }

    public static String getUmengChannel(Context context) {
        String channel = "";
        // Any exception from getMetaData is caught, printed and toasted, and the channel falls
        // back to an empty string.
        try {
            channel = getMetaData("UMENG_CHANNEL", context);
        } catch (Exception e) {
            System.out.println("渠道获取失败");
            ToastUtils.custom("渠道获取失败");
            channel = "";
        }
        return channel;
    }

    public static String getAppVersionCode(Context context) {
        String version = "0";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            // Concatenation with an empty string yields the decimal text, so version code 102
            // becomes "102". On any failure the initial "0" is returned.
            version = packageInfo.versionCode + "";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
    public static String getAppVersionName(Context context) {
        String applicationVersionName=null;
        try {
            PackageManager packageManager=context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo=packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            // Stays null if the package cannot be found, since the exception is swallowed.
            applicationVersionName=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return applicationVersionName;
    }

    /**
     * 打开或关闭软键盘
     */
    public static void toggleSoftKeyboard(final Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void closeKeybord(IBinder windowToken, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the window identified by the token; flags 0 add no extra
        // condition.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void selectEditContent(EditText et) {
        CharSequence text = et.getText();
        // Only Spannable text can carry a selection, so other CharSequence types are left
        // unselected. Otherwise the whole range from 0 to length is selected.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, 0, text.length());
        }
    }

    /**
     * 跳转第三方app
     *
     * @param context
     * @param packageName app包名
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. The user is told with a toast instead of an exception.
        if (intent == null) {
            ToastUtils.custom("无法启动，该应用未安装");
            return;
        }
        context.startActivity(intent);
    }


    /**
     * 检测某个apk是否安装，包名无引号
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // Null or empty names are rejected before the lookup. A NameNotFoundException means not
        // installed, and any entry that is found, including one kept after uninstall with its
        // data, counts as present.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断应用是否在后台运行
     **/
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Only this app's process, matched by package name, decides the answer: any importance
        // other than foreground means background. When the process is not listed, the method
        // returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * 获取imei，未授予读取手机状态权限时返回空串
     */
    public static String getIMEI(Context context) {
        String imei = "";
        int permissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE);
        // Without READ_PHONE_STATE the device id is never read and the empty string is returned.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        }
        return imei;
    }

    public static String getPatchVersion() {
        try {
            FileInputStream inputReader = new FileInputStream(Constants.BUNDLE_VERSION_FILE_PATH);
            BufferedReader bufReader = new BufferedReader(
                    new InputStreamReader(inputReader));
            String line = "";
            String result = "";
            // Lines are joined with no separator and every dot is then removed, so a file holding
            // 1.0.3 yields "103". Any read error returns an empty string.
            while ((line = bufReader.readLine()) != null)
                result += line;
            bufReader.close();
            return result.replace(".", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
