/*
 * Callback that receives a download's Extra data together with its new task status code.
 */
package unnamed;

import com.download.library.DownloadTask$DownloadTaskStatus;
import com.download.library.Extra;

public interface DownloadStatusListener {

    void onDownloadStatusChanged(final Extra extra, @DownloadTask$DownloadTaskStatus int status);

}
