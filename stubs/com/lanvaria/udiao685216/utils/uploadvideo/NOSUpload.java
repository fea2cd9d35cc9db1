// Stand-in for the NetEase NOS video uploader: posts the file in one multipart request ("file") to the backend's
// "<udiao.backend>nos/upload" route, reporting progress and the address the backend answers ({"code":0,"data":{"url":...}}).
package com.lanvaria.udiao685216.utils.uploadvideo;

import android.content.Context;

import com.netease.cloud.nos.android.core.CallRet;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class NOSUpload {
    /** System property with the backend's base address. */
    public static final String BACKEND_SETTING = "udiao.backend";
    static final String DEFAULT_BACKEND = "http://localhost:8765/";

    private static NOSUpload instance;

    private final Map<String, String> uploadContexts = new ConcurrentHashMap<>();
    private Config config;
    private AcceleratorConfig acceleratorConfig = new AcceleratorConfig();

    public static synchronized NOSUpload getInstance(Context context) {
        if (instance == null) instance = new NOSUpload();
        return instance;
    }

    public static class Config {
        public String appKey;
        public String accid;
        public String token;
    }

    public void setConfig(Config config) { this.config = config; }

    public void setAcceleratorConfig(AcceleratorConfig acceleratorConfig) { this.acceleratorConfig = acceleratorConfig; }

    /** The resume context saved for this file, or null. */
    public String getUploadContext(File file) { return uploadContexts.get(file.getAbsolutePath()); }

    public void setUploadContext(File file, String context) { uploadContexts.put(file.getAbsolutePath(), context); }

    static String uploadRoute() {
        String base = System.getProperty(BACKEND_SETTING, DEFAULT_BACKEND);
        return (base.endsWith("/") ? base : base + "/") + "nos/upload";
    }

    /** Video upload init: answers with the upload route, the preset and the object name (the display name). */
    public void initUpload(String originFileName, String displayName, int typeId, int presetId, String callbackUrl,
                           String description, int watermarkId, String userDefInfo, NOSUploadHandler.InitListener listener,
                           Object videoItem) {
        // Every argument but the display name and presetId is ignored. The answer comes back at
        // once on the caller's thread, with no server request, and onFail is never called.
        listener.onSuccess(uploadRoute(), String.valueOf(presetId), displayName);
    }

    /** File upload init: answers with the upload route, the caller's meta as token and the display name as sign. */
    public void fileUploadInit(String topicCid, String display, int topicId, int projectId, String callbackUrl,
                               String extra, int size, String xNosMeta, NOSUploadHandler.InitListener listener,
                               Object videoItem) {
        listener.onSuccess(uploadRoute(), xNosMeta, display);
    }

    public UploadExecutor uploadFile(File file, String context, String bucket, String object, String url,
                                     NOSUploadHandler.ProgressListener listener) {
        // context and bucket are ignored, so an upload never resumes. The object name only names
        // the multipart part, e.g. object "clip.mp4" sends the part as file="clip.mp4".
        return new UploadExecutor(file, object, url, listener);
    }

    public UploadExecutor putFileByHttp(File file, String context, String token, String sign, String url,
                                        NOSUploadHandler.ProgressListener listener) {
        // token and sign are ignored, and the part always carries the file's own name.
        return new UploadExecutor(file, file.getName(), url, listener);
    }

    /** One running upload; it starts when created, start() is kept for callers that call it, join() waits for the end. */
    public class UploadExecutor {
        private final Thread thread;

        UploadExecutor(File file, String name, String url, NOSUploadHandler.ProgressListener listener) {
            thread = new Thread(() -> upload(file, name, url, listener), "nos-upload");
            thread.start();
        }

        public void start() { }

        public void join() throws InterruptedException { thread.join(); }
    }

    /**
     * No resume context is ever made and nothing can cancel, so onUploadContextCreate and
     * onCanceled are never called here. Only onProgress, then one of onSuccess or onFailure, runs,
     * all on the "nos-upload" thread.
     */
    private void upload(File file, String name, String url, NOSUploadHandler.ProgressListener listener) {
        AcceleratorConfig tuning = acceleratorConfig;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(tuning.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(tuning.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(tuning.writeTimeout, TimeUnit.MILLISECONDS)
                .build();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name == null ? file.getName() : name, new ProgressBody(file, tuning.chunkSize, listener))
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            String reply = response.body() == null ? "" : response.body().string();
            JSONObject json = response.isSuccessful() ? new JSONObject(reply) : null;
            if (json != null && json.optInt("code", -1) == 0 && json.optJSONObject("data") != null) {
                listener.onSuccess(new CallRet(response.code(), json.getJSONObject("data").optString("url")));
            } else {
                listener.onFailure(new CallRet(response.code(), reply));
            }
        } catch (Exception e) {
            listener.onFailure(new CallRet(0, String.valueOf(e)));
        }
    }

    /** The file as a request body that reports each written chunk. */
    static final class ProgressBody extends RequestBody {
        private final File file;
        private final int chunkSize;
        private final NOSUploadHandler.ProgressListener listener;

        ProgressBody(File file, int chunkSize, NOSUploadHandler.ProgressListener listener) {
            this.file = file;
            this.chunkSize = chunkSize;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[chunkSize];
            try (InputStream in = new FileInputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    // Progress comes once per read buffer against file.length(). With the default
                    // 32 KiB chunk, a 100 KiB file reports 32768, 65536, 98304 and then 102400.
                    listener.onProgress(sent, total);
                }
            }
        }
    }
}
