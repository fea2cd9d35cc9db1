/*
 * Stand-in for OkGo's PostRequest (com.lzy.net:okgo, not served): a form body, or multipart when files
 * were added.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = fileParams.get(key);
            if (files == null) {
                files = new ArrayList<>();
                fileParams.put(key, files);
            }
            files.add(file);
        }
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> p : urlParams.entrySet()) {
                for (String value : p.getValue()) {
                    form.add(p.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> p : urlParams.entrySet()) {
                for (String value : p.getValue()) {
                    multipart.addFormDataPart(p.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> f : fileParams.entrySet()) {
                for (File file : f.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(f.getKey(), file.getName(), RequestBody.create(file, mediaType));
                }
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
