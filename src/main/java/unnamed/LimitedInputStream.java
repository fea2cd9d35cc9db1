/*
 * Filters an input stream so reads and skips stay within a byte count, which is set by mark and
 * cleared by reset. Each read or skip first clamps its request against the remaining count, then
 * subtracts the bytes actually consumed.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

    /**
     * Remaining byte budget, or UNSET_LIMIT when no cap applies.
     */
    public int limit = UNSET_LIMIT;
    public static final int END_OF_STREAM = -1;
    public static final int UNSET_LIMIT = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull InputStream in) {
        super(in);
    }

    /**
     * Returns END_OF_STREAM when the budget is used up. Otherwise it returns the request capped at
     * the budget: with limit 10, a request for 100 gives 10.
     */
    private long clampToLimit(long n) {
        if (limit == 0) return END_OF_STREAM;
        else if (limit == UNSET_LIMIT) return n;
        else if (n > limit) return limit;
        else return n;
    }

    private void decrementLimit(long n) {
        // An end-of-stream result consumed nothing, so it leaves the budget unchanged.
        if (limit != UNSET_LIMIT && n != END_OF_STREAM) {
            limit -= n;
        }
    }

    @Override
    public int available() throws IOException {
        if (limit == UNSET_LIMIT) return super.available();
        else return Math.min(limit, super.available());
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // Caps later reads at readlimit bytes until reset is called.
        limit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == END_OF_STREAM) return END_OF_STREAM;
        int result = super.read();
        decrementLimit(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // Removes the cap once the stream has been rewound to the mark.
        limit = UNSET_LIMIT;
    }

    @Override
    public long skip(long n) throws IOException {
        n = clampToLimit(n);
        // Skipping past an exhausted budget reports zero bytes skipped rather than -1.
        if (n == END_OF_STREAM) return 0;
        long result = super.skip(n);
        decrementLimit(result);
        return result;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // With limit 10 and byteCount 100, at most 10 bytes are read, and a full read leaves limit
        // at 0, so the next call returns -1.
        byteCount = (int) clampToLimit(byteCount);
        if (byteCount == END_OF_STREAM) return END_OF_STREAM;
        int result = super.read(buffer, byteOffset, byteCount);
        decrementLimit(result);
        return result;
    }
}
