/*
 * Copies an input stream into a file through a pooled 64 KiB buffer and reports success as a
 * boolean instead of throwing. The buffer goes back to the pool whatever the outcome.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an InputStream to a File.
 */
public class StreamToFileEncoder implements Encoder<InputStream> {
  public static final String TAG = "StreamEncoder";
  public final BytePool byteArrayPool;

  public StreamToFileEncoder(BytePool byteArrayPool) {
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public boolean encode(@NonNull InputStream data, @NonNull File file,
      @NonNull Options options) {
    boolean success = false;
    // Borrows the buffer from the pool, and the finally block always returns it.
    byte[] buffer = byteArrayPool.get(65536, byte[].class);
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      int read;
      // Copies until read returns -1, writing only the bytes filled on each pass.
      while ((read = data.read(buffer)) != -1) {
        os.write(buffer, 0, read);
      }
      // Closing inside the try means a failed flush or close counts as failure.
      os.close();
      success = true;
    } catch (IOException e) {
      // Failures are logged only when debug logging is enabled for the tag.
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          // Closes the stream again on any path, which matters mainly when an exception skipped
          // the first close.
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
      byteArrayPool.put(buffer);
    }
    return success;
  }
}
