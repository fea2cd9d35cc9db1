/*
 * Converts byte arrays to lowercase hexadecimal text, two characters per byte, and returns the MD5
 * digest of data in that form.
 */
package unnamed;

import java.security.MessageDigest;

public class HexUtils {

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};



    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        return toHex(bytes, 0, bytes.length);
    }


    public static String md5Hex(byte[] data) {
        try {
            // Null or empty input yields null rather than the digest of nothing, and any exception
            // during hashing also ends in null.
            if (data == null || data.length == 0) {
                return null;
            }
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            // The 16-byte digest becomes a 32-character string.
            return toHex(messageDigest.digest());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取指定的数组的16进制字符串
     *
     * @param bytes  数组
     * @param offset 开始位置
     * @param len    长度
     * @return 返回16进制字符串
     */
    public static String toHex(byte[] bytes, int offset, int len) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        // A negative len is not caught here; it fails instead when the array of len << 1 chars is
        // allocated.
        if (offset < 0 || offset + len > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] chars = new char[len << 1];
        int index = 0;
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF turns a signed byte into the range 0 to 255. For example, byte -1
            // becomes 255, so both nibbles are 15 and the pair is "ff", while 10 gives "0a".
            int bt = bytes[i + offset] & 0xFF;
            chars[index++] = HEX_DIGITS[bt >> 4];
            chars[index++] = HEX_DIGITS[bt & 0xF];
        }
        return new String(chars, 0, len << 1);
    }

}
