/*
 * Reads the trailing comment of a ZIP file through the given RandomAccessFile, which the caller
 * opens and closes. readComment reads at most the last 65557 bytes and scans them backwards for
 * the end record.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the comment of a ZIP file (an APK) from its end-of-central-directory record: the record
 * starts with the signature PK\5\6 and ends with the comment length and the comment itself.
 */
public class ZipCommentReader {

    public static final int END_RECORD_SIZE = 22;
    public static final int MAX_COMMENT_LENGTH = 0xFFFF;

    public RandomAccessFile file;

    public ZipCommentReader(RandomAccessFile file) {
        this.file = file;
    }

    /**
     * The comment, or "" when the file has none. Searches backwards from the end, since the comment
     * length is only known once the record is found.
     */
    public String readComment() throws IOException {
        long length = file.length();
        // A record with the longest comment spans 22 + 65535 = 65557 bytes; a 100-byte file gives
        // a window of 100.
        int window = (int) Math.min(length, END_RECORD_SIZE + MAX_COMMENT_LENGTH);
        byte[] tail = new byte[window];
        file.seek(length - window);
        file.readFully(tail);
        // Starting 22 bytes before the end keeps i + 21 inside the array.
        for (int i = window - END_RECORD_SIZE; i >= 0; i--) {
            if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                // A little-endian 16-bit length at offset 20 of the record.
                int commentLength = (tail[i + 20] & 0xFF) | ((tail[i + 21] & 0xFF) << 8);
                int start = i + END_RECORD_SIZE;
                // A length that runs past the end means this match is not the real record, so the
                // search goes on backwards.
                if (start + commentLength > window) {
                    continue;
                }
                return new String(tail, start, commentLength, StandardCharsets.UTF_8);
            }
        }
        // Also returned when the file is shorter than one record, since the loop then never runs.
        return "";
    }

    public String getComment() throws IOException {
        return readComment();
    }
}
