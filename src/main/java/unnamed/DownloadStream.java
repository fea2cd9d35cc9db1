package unnamed;

/**
 * Interface: DownloadStream
 */
public interface DownloadStream {

    /**
     * Reads a set of bytes from the stream and stores them in buffer b.
     * @param b the buffer into which the data is read.
     * @param x the start offset of the data.
     * @param y the maximum number of bytes to read.
     * @return the total number of bytes read into the buffer.
     */
    int read(byte[] b, long x, int y) throws BaseException;

    /**
     * Writes x bytes from the specified byte array to the output stream.
     * @param b the data
     * @param x the number of bytes to write.
     */
    void write(byte[] b, int x) throws BaseException;

    /**
     * Returns the length of the data that may be read from this stream without blocking.
     * @return the length of available data without blocking.
     */
    long available() throws BaseException;

    /**
     * Closes this stream.
     */
    void close() throws BaseException;

    /**
     * task job is completed.
     */
    void complete() throws BaseException;

    /**
     * dictate whether stream is complete.
     * @return true complete, false not complete.
     */
    boolean isFinished();
}
