/*
 * Shares text through the system chooser and reports when the user picks a target. initShareMedia
 * stores the activity, the texts and the listener, and it must run before openShare. openShare
 * registers a one-time receiver and then starts the chooser with a PendingIntent that broadcasts
 * back to that receiver once a target is chosen.
 */
package com.zalbetro.plugin.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 系统分享：选择分享目标后回调ShareListener.shareSuccess()
 */
public class SocailShareService {
    private static final String ACTION_SHARED = "com.zalbetro.plugin.share.SHARED";
    private Activity activity;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private ShareListener listener;

    public interface ShareListener {
        void shareSuccess();
    }

    public void initShareMedia(Activity activity, String shareUrl, String shareTitle, String shareContent, String imgUrl, ShareListener listener) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.listener = listener;
    }

    public void openShare() {
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver unregisters itself on the first broadcast, so each openShare yields
                // at most one shareSuccess call.
                context.unregisterReceiver(this);
                listener.shareSuccess();
            }
        }, new IntentFilter(ACTION_SHARED), Context.RECEIVER_NOT_EXPORTED);
        // setPackage limits the broadcast to this app, which matches the receiver registered as
        // not exported.
        Intent picked = new Intent(ACTION_SHARED).setPackage(activity.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, picked,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        // The shared text is the title, the content and the url on three separate lines.
        send.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareContent + "\n" + shareUrl);
        activity.startActivity(Intent.createChooser(send, shareTitle, pendingIntent.getIntentSender()));
    }
}
