/*
 * Helpers for the hot-update files: recursive folder clearing, single-file deletion, an HTTP
 * download that reports whole percentages to a Handler, and unzipping an archive into the folder
 * that holds it. downloadFile and decompression pass any IOException on to the caller.
 */
package com.zalbetro.app.ball.base.tools;

import android.os.Handler;

import com.zalbetro.app.ball.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    private FileUtils() {
    }

    /**
     * 清空文件夹
     */
    public static void delAllFile(String folder) {
        File[] files = new File(folder).listFiles();
        // listFiles returns null for a missing path or a path that is not a folder, which ends the
        // call quietly.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Contents are deleted first because a folder can only be deleted once it is
                // empty; the folder passed in is itself kept.
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * 下载url到folder+name，并以DOWNLOADING消息通知下载百分比
     */
    public static void downloadFile(String url, String name, String folder, Handler handler) throws IOException {
        // Creates the folder and any parents; folder must end with a separator because the target
        // path is folder + name.
        new File(folder).mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Content length is -1 when the server sends none; total is then not positive, and no
        // progress messages are sent.
        long total = connection.getContentLength();
        long done = 0;
        int percent = -1;
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(folder + name)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // A message is sent only when the whole percentage changes, e.g. total 20000 and a
                // first read of 8192 bytes give 40, and later reads that still give 40 send
                // nothing.
                if (total > 0 && done * 100 / total != percent) {
                    percent = (int) (done * 100 / total);
                    // The percentage arrives as an Integer in msg.obj, with what set to
                    // DOWNLOADING.
                    handler.obtainMessage(SplashActivity.DOWNLOADING, percent).sendToTarget();
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * 解压zip到其所在的文件夹
     */
    public static void decompression(String zipPath) throws IOException {
        // Entry names are resolved relative to the folder holding the zip.
        File folder = new File(zipPath).getParentFile();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made for each file, because a zip need not list a directory
                // entry before the files inside it.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // ZipInputStream.read returns -1 at the end of the current entry, so each file
                    // receives exactly its own bytes.
                    while ((n = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
