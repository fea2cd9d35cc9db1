/*
 * Stand-in for CheckVersionLib's DownloadBuilder (com.allenliu.versionchecklib:library, not served): shows
 * the update dialog (the app's or a plain one), downloads the APK from the UIData address with OkHttp
 * (progress dialog and notification, retry dialog on failure) into the public Downloads folder, then opens
 * the installer.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.R;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {

    private static final String CHANNEL = "versionchecklib";
    private static final int NOTIFICATION_ID = 0x7a11;

    private final UIData uiData;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private boolean showNotification = true;
    private boolean showDownloadFailDialog = true;
    private boolean silentDownload;
    private boolean directDownload;
    private String downloadAPKPath;
    private String apkName;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private CustomVersionDialogListener customVersionDialogListener;
    private Context context;
    private AlertDialog downloadingDialog;
    private ProgressBar downloadingProgress;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        this.forceRedownload = force;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        this.showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean show) {
        this.showDownloadFailDialog = show;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silent) {
        this.silentDownload = silent;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean direct) {
        this.directDownload = direct;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        this.downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        this.notificationBuilder = builder;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        this.context = context;
        if (silentDownload || directDownload) {
            startDownload();
        } else {
            showVersionDialog();
        }
    }

    private void showVersionDialog() {
        if (customVersionDialogListener != null) {
            final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
            View commit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
            View cancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            if (commit != null) {
                commit.setOnClickListener(v -> {
                    dialog.dismiss();
                    startDownload();
                });
            }
            if (cancel != null) {
                cancel.setOnClickListener(v -> dialog.dismiss());
            }
            dialog.show();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(uiData.getTitle())
                    .setMessage(uiData.getContent())
                    .setPositiveButton("立即升级", (d, w) -> startDownload())
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    File targetFile() {
        File dir = downloadAPKPath != null ? new File(downloadAPKPath)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String name = apkName;
        if (name == null) {
            String path = Uri.parse(uiData.getDownloadUrl()).getLastPathSegment();
            name = path != null && path.endsWith(".apk") ? path : context.getPackageName() + ".apk";
        }
        return new File(dir, name);
    }

    private void startDownload() {
        final File file = targetFile();
        if (file.exists() && !forceRedownload) {
            install(file);
            return;
        }
        if (showDownloadingDialog && !silentDownload) {
            downloadingProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            downloadingProgress.setMax(100);
            downloadingDialog = new AlertDialog.Builder(context).setTitle("正在下载").setView(downloadingProgress)
                    .setCancelable(false).show();
        }
        progress(0);
        Request request = new Request.Builder().url(uiData.getDownloadUrl()).build();
        // The download runs on OkHttp's own thread, not in a service as in CheckVersionLib, and
        // keeps the context given to executeMission until it ends.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> failed());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + r.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    long total = body.contentLength();
                    long read = 0;
                    int shown = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            if (percent >= shown + 5) {
                                shown = percent;
                                main.post(() -> progress(percent));
                            }
                        }
                    }
                    main.post(() -> done(file));
                } catch (IOException e) {
                    file.delete();
                    main.post(() -> failed());
                }
            }
        });
    }

    private void progress(int percent) {
        if (downloadingProgress != null) {
            downloadingProgress.setProgress(percent);
        }
        if (!showNotification || silentDownload) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(notificationBuilder.getIcon())
                .setContentTitle(notificationBuilder.getContentTitle())
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void closeProgress() {
        if (downloadingDialog != null) {
            downloadingDialog.dismiss();
            downloadingDialog = null;
            downloadingProgress = null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    private void done(File file) {
        closeProgress();
        install(file);
    }

    private void failed() {
        closeProgress();
        if (showDownloadFailDialog && !silentDownload) {
            new AlertDialog.Builder(context).setMessage("下载失败，是否重试？")
                    .setPositiveButton("重试", (d, w) -> startDownload())
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /** Opens the system installer on the APK (shared through the app's versionProvider FileProvider). */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
