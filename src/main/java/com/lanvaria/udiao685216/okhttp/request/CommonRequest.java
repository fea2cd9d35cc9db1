/*
 * Turns a RequestParams into an OkHttp Request or a URL. createRequest picks between the form body
 * and the multipart body by whether params hold files; createGetRequest and buildUrl both go
 * through buildQueryUrl, which puts only the text params into the query. Text params are read from
 * stringParams and files from fileParams, each in the order they were added.
 */
package com.lanvaria.udiao685216.okhttp.request;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the OkHttp requests: a form POST, a multipart POST when there are files, a GET with a
 * query; and page URLs with their query for the in-app browser.
 */
public class CommonRequest {

    /**
     * Content type for a file whose name URLConnection cannot map to a known type.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static Request createPostRequest(String url, RequestParams params) {
        // With null params the form is sent empty rather than failing; FormBody.Builder.add
        // form-encodes each name and value.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.stringParams.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    public static Request createMultiPostRequest(String url, RequestParams params) {
        // params must not be null here; createRequest only comes this way after hasFiles has
        // returned true. Text params become plain form-data parts ahead of the files.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.stringParams.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Object> e : params.fileParams.entrySet()) {
            // Only File values become parts; any other object stored in fileParams is skipped.
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                // The type is guessed from the file name alone, so photo.jpg gives image/jpeg, and
                // a name with no known extension falls back to OCTET_STREAM.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                body.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(file, type == null ? OCTET_STREAM : MediaType.parse(type)));
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    /**
     * Multipart when params hold files, else a form.
     */
    public static Request createRequest(String url, RequestParams params) {
        return params != null && params.hasFiles() ? createMultiPostRequest(url, params)
                : createPostRequest(url, params);
    }

    public static Request createGetRequest(String url, RequestParams params) {
        return new Request.Builder().url(buildQueryUrl(url, params)).get().build();
    }

    /**
     * The url with the text params appended as an encoded query ("?" or "&" as the url needs).
     */
    public static String buildQueryUrl(String url, RequestParams params) {
        if (params == null || params.stringParams.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : params.stringParams.entrySet()) {
            sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    public static String buildUrl(String url, RequestParams params) {
        return buildQueryUrl(url, params);
    }

    private static String encode(String s) {
        try {
            // URLEncoder writes a space as '+' and percent-encodes the UTF-8 bytes of reserved and
            // non-ASCII characters. Every Java runtime must support UTF-8, so the catch is not
            // expected to run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
