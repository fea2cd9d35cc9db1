/*
 * Declares a source that yields a Sink from load, which may throw IOException, plus release.
 */
package unnamed;

import java.io.IOException;

public interface Loader2 {
    Sink load() throws IOException;

    void release();
}
