/*
 * Keeps PCM bytes in a growable array whose index 0 always holds the oldest byte. enqueue appends
 * and removeFront takes from the front. All methods are synchronized, so a decoding thread and a
 * mixing thread can share one instance.
 */
package com.netease.transcoding;

/** A growing FIFO of PCM bytes: decoded music queued until the mixer takes as much as it needs. */
public final class AudioBuffer {
    private byte[] data = new byte[8192];
    private int size;

    public synchronized int getSize() {
        return size;
    }

    public synchronized void enqueue(byte[] src, int offset, int length) {
        if (size + length > data.length) {
            // Capacity at least doubles: with 8192 bytes held in 8192 and 100 more arriving, the
            // array becomes 16384. A single larger write sizes it to exactly size + length.
            byte[] bigger = new byte[Math.max(data.length * 2, size + length)];
            System.arraycopy(data, 0, bigger, 0, size);
            data = bigger;
        }
        System.arraycopy(src, offset, data, size, length);
        size += length;
    }

    /** Moves up to length bytes from the front into dst; returns how many. */
    public synchronized int removeFront(byte[] dst, int offset, int length) {
        int count = Math.min(length, size);
        System.arraycopy(data, 0, dst, offset, count);
        // The remaining bytes are shifted down to index 0, so every removal copies all of them.
        System.arraycopy(data, count, data, 0, size - count);
        size -= count;
        return count;
    }
}
