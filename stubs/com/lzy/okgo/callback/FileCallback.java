/*
 * Stand-in for OkGo's FileCallback (com.lzy.net:okgo, not served): saves the body as destFileDir/destFileName.
 */
package com.lzy.okgo.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // With no name given, the last segment of the still-encoded URL path is used, e.g.
        // /v/a%20b.mp4 gives a%20b.mp4. OkGo itself looks at the Content-Disposition header first.
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("empty body");
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
