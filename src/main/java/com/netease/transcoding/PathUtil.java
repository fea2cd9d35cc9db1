/*
 * Makes sure the folder that a file path will be written into exists, with the path optionally
 * taken as relative to a base folder.
 */
package com.netease.transcoding;

import java.io.File;

public final class PathUtil {
    private PathUtil() {
    }

    /**
     * Makes sure the folder for filePath exists (under dir when given): true when it exists or
     * was made.
     */
    public static boolean createFilePath(File dir, String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = dir == null ? new File(filePath) : new File(dir, filePath);
        File parent = file.getParentFile();
        // A bare name such as "out.mp4" has no parent and so needs no folder; mkdirs runs only
        // when the parent folder is missing.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }
}
