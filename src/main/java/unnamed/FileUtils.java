/*
 * File helpers for writing strings, reading lines and deleting files or directory trees. They also
 * persist an upload request as a small JSON file. saveReport writes the keys url, body, dump_file
 * and encrypt, and readUploadParams reads those same keys back. appendLog adds timestamped lines
 * to log.txt in the log directory.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件工具类
 */

public class FileUtils {

    public static void writeString(@NonNull File file, @NonNull String str, boolean append) throws IOException {
        // An empty or null string returns at once, so neither the file nor its parent directories
        // are created.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        file.getParentFile().mkdirs();

        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
            // getBytes with no charset argument encodes with the platform default charset.
            fos.write(str.getBytes());
            fos.flush();
        } finally {
            // Runs on success and on failure, so the stream is closed even if write or flush
            // throws.
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * 读取文件中的所有行并直接拼接
     */
    public static String readFile(String filename) throws IOException {
        return readLinesJoined(filename, null);
    }

    /**
     * Reverses saveReport: it reads the same four keys from the file. Any failure while reading or
     * parsing is swallowed and gives null.
     */
    public static com.bytedance.tea.crash.c.c readUploadParams(String paramFile) {
        try {
            String params = readFile(paramFile);
            JSONObject json = new JSONObject(params);
            com.bytedance.tea.crash.c.c uploadParams = new com.bytedance.tea.crash.c.c();
            uploadParams.a(json.optString("url"));
            uploadParams.a(json.optJSONObject("body"));
            uploadParams.b(json.optString("dump_file"));
            // A missing or non-boolean encrypt value falls back to false.
            uploadParams.a(json.optBoolean("encrypt", false));
            return uploadParams;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 读取文件第一行并按空格拆分
     */
    @Nullable
    public static String[] readFirstLineTokens(String filename) {
        BufferedReader in = null;
        String[] ret = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(filename)),
                    1000);
            String line = in.readLine();
            // 去除‘)’及其之前的字符
            int end;
            // The cut applies only when ')' is present and not the first character. substring(end
            // + 2) drops the ')' and the one character after it. For example "12 (name) S 1" gives
            // end = 8, keeps "S 1" and splits into ["S", "1"].
            if ((end = line.indexOf(')')) > 0) {
                line = line.substring(end + 2);
            }
            ret = line.split(" ");

        } catch (Exception e) {
            // Any failure lands here and null is returned, including a file with no lines, where
            // readLine gives null and the indexOf call fails.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        return ret;
    }

    /**
     * delete file
     *
     * @param filename filename
     * @return true 删除文件成功；false,文件名为空、文件不存在或删除文件失败
     */
    public static boolean deleteFile(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        File f = new File(filename);
        if (!f.exists()) {
            return false;
        }
        boolean ret = f.delete();

        return ret;
    }

    /**
     * delete file
     *
     * @param file the file to delete
     * @return true 删除文件成功
     */
    public static boolean deleteFile(File file) {
        if (file.exists()) {
            return file.delete();
        }

        return false;
    }


    /**
     * When isRecursive is false, or the path is a plain file, a single File.delete is tried, and
     * that call does not remove a directory that still has entries. A path that is neither file
     * nor directory with isRecursive true skips both branches and returns true.
     */
    public static boolean deleteRecursively(@NonNull File file, boolean isRecursive) {
        if (!isRecursive || file.isFile()) {
            return deleteFile(file);
        }
        // ret starts true and is ANDed with each result. Deletion carries on past a failure, but
        // any single failure makes the overall result false.
        boolean ret = true;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles can return null, and then no children are visited.
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isFile()) {
                    ret &= deleteFile(files[i]);
                } else {
                    ret &= deleteRecursively(files[i], true); //递归调用
                }
            }
            // The directory itself is deleted last, after its children have been removed.
            ret &= deleteFile(file);
        }

        return ret;
    }

    /**
     * 读取文件中的所有行
     *
     * @param separator 拼接行分隔符
     */
    public static String readLinesJoined(String filename, String separator) throws IOException {
        // An empty or null filename gives null rather than an empty string.
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        File file = new File(filename);
        BufferedReader bufReader = null;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            bufReader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                stringBuilder.append(line);
                // The separator is added after every line, including the last. For example, lines
                // "a" and "b" with "," give "a,b,". A null separator concatenates the lines with
                // their breaks removed.
                if (separator != null) {
                    stringBuilder.append(separator);
                }
            }
        } finally {
            IoUtils.closeQuietly(bufReader);
        }

        return stringBuilder.toString();
    }

    public static String saveReport(
            File savePath,
            String fileName,
            String url,
            JSONObject params,
            boolean encrypt
    ) {
        // Delegates with no attachment, so dump_file is stored as an empty string.
        return saveReport(savePath, fileName, url, params, null, encrypt);
    }

    public static String saveReport(
            File savePath,
            String fileName,
            String url,
            JSONObject params,
            String mergeAttachment,
            boolean encrypt
    ) {
        // The file path is returned whether or not the write succeeded; JSON and I/O errors are
        // only printed.
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        File reportFile = new File(savePath, fileName);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("body", params);
            // dump_file is always present, so readUploadParams never meets a missing key here.
            jsonObject.put("dump_file", mergeAttachment != null ? mergeAttachment : "");
            jsonObject.put("encrypt", encrypt);
            FileUtils.writeString(reportFile, jsonObject.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reportFile.getAbsolutePath();
    }

    public static void appendLog(Context context, String tag, String message) {
        // Each entry is "<millis> <tag> <message>" plus a newline. A null tag or message is
        // written as the text null.
        String logStr = System.currentTimeMillis()
                + " " + (tag == null ? "null" : tag)
                + " " + (message == null ? "null" : message)
                + "\n";
        try {
            FileUtils.writeString(
                    new File(StorageUtils.getLogDirectory(context), "log.txt"),
                    logStr,
                    true
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
