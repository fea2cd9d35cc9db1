/*
 * Decides whether a download task is handled and gives its file.
 */
package unnamed;

import com.download.library.DownloadTask;

import java.io.File;

public interface DownloadFileResolver {
    boolean canDownload(DownloadTask task);

    File resolveFile(DownloadTask task) throws Exception;
}
