/*
 * Builds dialogs for the app: a plain themed Dialog factory, a helper that turns a dialog into a
 * right-hand panel, and the update prompt. showUpdateAppDialog inflates the update layout into a
 * dialog from createDialog, picks the message by Wi-Fi state, wires the cancel and confirm
 * buttons, and shows it. Confirming dismisses the dialog before opening the download URL in a
 * browser.
 */
package com.zalbetro.app.ball.base.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.app.ball.R;

import java.util.concurrent.ConcurrentHashMap;

public class DialogUtils {

    private static ConcurrentHashMap<String, Dialog> loadingCache = new ConcurrentHashMap<>();

    private static ConcurrentHashMap<Object, Dialog> errorCache = new ConcurrentHashMap<>();

    private DialogUtils() {
    }

    /**
     * 创建Dialog
     *
     * @param context
     * @param theme
     * @return
     */
    public static Dialog createDialog(Context context, int theme) {
        return new Dialog(context, theme);
    }

    private static boolean isFragment(Object context) {
        return context instanceof Fragment;
    }

    /**
     * 设置Dialog为侧边栏
     *
     * @param dlg Dialog对象
     */
    public static void setDialogWindowAttr(Dialog dlg, Context ctx) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.RIGHT;
        // Width is 85% of ScreenUtils.getPhoneWidth, truncated by the cast: a reported width of
        // 1080 gives 918, with the panel pinned right at full height.
        lp.width = (int) (0.85 * ScreenUtils.getPhoneWidth(ctx)); // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dlg.getWindow().setAttributes(lp);
    }


    /**
     * 显示应用更新提示框
     *
     * @param context
     * @param url     新版本下载地址
     */
    public static void showUpdateAppDialog(final Activity context, final String url) {
        // Inflated with a null parent, so the root layout's own layout params are not applied; the
        // dialog then takes the view as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);
        final Dialog updateAppDialog = DialogUtils.createDialog(context, R.style.Dialog_Common);
        updateAppDialog.setContentView(view);
        updateAppDialog.setCanceledOnTouchOutside(true);
        updateAppDialog.setCancelable(true);

        TextView updateDescTxt = (TextView) view.findViewById(
                R.id.tv_update_content_desc);
        ImageView noWifiImg = (ImageView) view.findViewById(
                R.id.iv_update_no_wifi);
        Button cancelBtn = (Button) view.findViewById(
                R.id.fbtn_update_cancel);
        Button confirmBtn = (Button) view.findViewById(
                R.id.fbtn_update_confirm);

        // On Wi-Fi the no-Wi-Fi image is hidden and the text asks whether to update. Otherwise the
        // image stays as laid out and the text announces a new version.
        if (NetWorkUtils.isWifiDataEnable(context)) {
            noWifiImg.setVisibility(View.GONE);
            updateDescTxt.setText("是否更新应用?");
        } else {
            updateDescTxt.setText("发现新版本，请更新新版本");
        }
        // These calls override the earlier true settings, so neither the back key nor an outside
        // touch closes the dialog; only the two buttons do.
        updateAppDialog.setCanceledOnTouchOutside(false);
        updateAppDialog.setCancelable(false);

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateAppDialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateAppDialog.dismiss();
                IntentUtils.startBrowserIntent(context, url);
            }
        });
        updateAppDialog.show();

    }


}
