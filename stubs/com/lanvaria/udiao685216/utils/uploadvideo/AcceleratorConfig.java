// Stand-in for the NetEase NOS uploader's AcceleratorConfig: upload tuning; the stand-in uploader uses the chunk size and timeouts.
package com.lanvaria.udiao685216.utils.uploadvideo;

import com.netease.cloud.nos.android.exception.InvalidChunkSizeException;
import com.netease.cloud.nos.android.exception.InvalidParameterException;

public class AcceleratorConfig {
    int chunkSize = 32 * 1024;
    int connectionTimeout = 10_000;
    int readTimeout = 30_000;
    int writeTimeout = 30_000;

    public void setChunkSize(int size) throws InvalidChunkSizeException {
        if (size < 4 * 1024 || size > 4 * 1024 * 1024) throw new InvalidChunkSizeException("chunk size out of 4 KiB..4 MiB: " + size);
        chunkSize = size;
    }

    public void setConnectionTimeout(int millis) throws InvalidParameterException { connectionTimeout = positive(millis); }
    public void setSoTimeout(int millis) throws InvalidParameterException { readTimeout = positive(millis); }
    public void setReadTimeout(int millis) throws InvalidParameterException { readTimeout = positive(millis); }
    public void setWriteTimeout(int millis) throws InvalidParameterException { writeTimeout = positive(millis); }
    public void setTimeoutInterval(int millis) throws InvalidParameterException { readTimeout = positive(millis); }

    // Tuning of the real SDK's chunked, monitored upload; checked and accepted, unused by the one-request stand-in.
    public void setChunkRetryCount(int count) throws InvalidParameterException { positive(count); }
    public void setLbsConnectionTimeout(int millis) throws InvalidParameterException { positive(millis); }
    public void setLbsSoTimeout(int millis) throws InvalidParameterException { positive(millis); }
    public void setRefreshInterval(long seconds) throws InvalidParameterException { positive(seconds); }
    public void setMonitorInterval(long millis) throws InvalidParameterException { positive(millis); }
    public void setMonitorThread(boolean on) { }
    public void setTrunkQueueSize(int size) throws InvalidParameterException { positive(size); }
    public void setMaxTime(long seconds) throws InvalidParameterException { positive(seconds); }
    public void setOtherTime(long millis) throws InvalidParameterException { positive(millis); }
    public void setRetryOnFailure(boolean retry) { }

    private static int positive(long value) throws InvalidParameterException {
        if (value <= 0) throw new InvalidParameterException("must be positive: " + value);
        return (int) Math.min(value, Integer.MAX_VALUE);
    }
}
