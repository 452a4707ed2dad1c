/*
 * Checks a server for a newer build of the app and, if the user agrees, downloads it and can hand
 * it to the installer. check does the network read on a new thread, parses the JSON reply and
 * compares versions, then posts showDialog to the UI thread through the shared main-looper
 * Handler. The dialog's positive button starts download on a second thread, which writes the apk
 * and, when auto-install is set, posts install back to the UI thread. fetch does the blocking HTTP
 * reads for both steps, and instances come only from Builder.
 */
package com.ixdevia.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixdevia.updater.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App update check: GETs the check url, whose JSON reply holds the newest version's versionCode,
 * versionName and apkUrl in data; a version newer than the installed versionCode is offered in a
 * dialog, and on yes the apk is downloaded to the app's files and, with auto-install, handed to the
 * system installer.
 */
public class UpdateHelper {
    private static final String TAG = "UpdateHelper";
    private final Context mContext;
    private final String mCheckUrl;
    private final boolean mAutoInstall;
    /**
     * Bound to the main looper, so work posted from the background threads (the dialog and the
     * install intent) runs on the UI thread, where Android requires views and dialogs to be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Private so instances come only from Builder.build(). The builder's values are copied into
     * final fields, so later builder calls don't reach an existing helper.
     */
    private UpdateHelper(Builder builder) {
        mContext = builder.context;
        mCheckUrl = builder.checkUrl;
        mAutoInstall = builder.autoInstall;
    }

    /**
     * Returns at once. The outcome shows up later as a dialog on the UI thread, or not at all.
     */
    public void check() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A reply without a data object, or one missing any of the three keys, throws
                    // a JSONException. The catch below logs it, so no dialog appears. The body is
                    // decoded as UTF-8.
                    JSONObject data = new JSONObject(new String(fetch(mCheckUrl), "UTF-8")).getJSONObject("data");
                    final int versionCode = data.getInt("versionCode");
                    final String versionName = data.getString("versionName");
                    final String apkUrl = data.getString("apkUrl");
                    // Only a strictly newer version counts. A server versionCode of 12 against an
                    // installed 12 shows nothing.
                    int installed = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
                    if (versionCode > installed) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(versionName, apkUrl);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Every failure here (network, JSON or package lookup) only produces a log
                    // entry. The user sees nothing.
                    Log.e(TAG, "check failed", e);
                }
            }
        }).start();
    }

    /**
     * Runs on the UI thread via mHandler. AlertDialog needs a Context that can host a window, such
     * as an Activity. The negative button has no listener, so it only dismisses the dialog.
     */
    private void showDialog(String versionName, final String apkUrl) {
        new AlertDialog.Builder(mContext)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(mContext.getString(R.string.app_name) + " " + versionName)
                .setMessage("发现新版本，是否下载并安装？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(apkUrl);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * The whole apk is held in memory by fetch and then written in one call, so memory use grows
     * with the apk size.
     */
    private void download(final String apkUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file name is fixed, so each download overwrites the previous update.apk
                    // in the app's internal files directory.
                    final File apk = new File(mContext.getFilesDir(), "update.apk");
                    OutputStream out = new FileOutputStream(apk);
                    out.write(fetch(apkUrl));
                    out.close();
                    // With auto-install off, the file is left in place and nothing else happens.
                    if (mAutoInstall) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                install(apk);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.e(TAG, "download failed", e);
                }
            }
        }).start();
    }

    /**
     * Asks the system to open the file as an Android package, which brings up the installer.
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a Context that is not an Activity.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Does a blocking GET and collects the whole body into a byte array, reading 8 KB at a time,
     * so it must run off the UI thread. An HTTP error status makes getInputStream throw an
     * IOException. disconnect in finally runs on both the success and the failure path.
     */
    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Collects the settings for UpdateHelper. If their setters are never called, checkUrl stays
     * null and autoInstall stays false.
     */
    public static class Builder {
        private final Context context;
        private String checkUrl;
        private boolean autoInstall;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder checkUrl(String url) {
            checkUrl = url;
            return this;
        }

        public Builder isAutoInstall(boolean autoInstall) {
            this.autoInstall = autoInstall;
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }
}
