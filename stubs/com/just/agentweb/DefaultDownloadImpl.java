/*
 * Stand-in for AgentWeb's DefaultDownloadImpl (com.just.agentweb:agentweb, not served): a page download
 * (after the permission interceptor lets it through) is handed to the system DownloadManager, saved in
 * the public Downloads folder.
 */
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

public class DefaultDownloadImpl implements DownloadListener {

    private final Activity activity;
    private final PermissionInterceptor permissionInterceptor;

    private DefaultDownloadImpl(Activity activity, PermissionInterceptor permissionInterceptor) {
        this.activity = activity;
        this.permissionInterceptor = permissionInterceptor;
    }

    /**
     * The webView argument is ignored here, while AgentWeb's DefaultDownloadImpl keeps it.
     */
    public static DefaultDownloadImpl create(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        return new DefaultDownloadImpl(activity, permissionInterceptor);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (permissionInterceptor != null && permissionInterceptor.intercept(url,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "download")) {
            return;
        }
        // This stub hands the file to the system DownloadManager and requests no missing storage
        // permission, whereas AgentWeb downloads through its own downloader.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimetype)
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        if (userAgent != null) {
            request.addRequestHeader("User-Agent", userAgent);
        }
        manager.enqueue(request);
        Toast.makeText(activity, "开始下载 " + fileName, Toast.LENGTH_SHORT).show();
    }
}
