/*
 * Converts numbers and byte arrays to lowercase hex strings, parses hex back into bytes, and lays
 * hex text out as space-separated four-character chunks. Every numeric toHex overload funnels into
 * toHex(long, int), and the byte-array form calls the byte overload once per element. formatBytes
 * hex-encodes first and then hands the string to an inner HexDumpFormatter, which splits it into
 * lines of groupSize chunks.
 */
package com.lanvaria.udiao685216.network;

import java.io.IOException;
import java.io.StringReader;

/**
 * 
 * @category toHexString tools
 */
public class HexDump {

	public static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static final int[] shifts = { 60, 56, 52, 48, 44, 40, 36, 32, 28,
			24, 20, 16, 12, 8, 4, 0 };

	/**
	 * Emits the lowest `digits` nibbles by starting at shifts[16 - digits], so digits must be 0 to
	 * 16. For digits 2 and the byte 0x9c (sign-extended to -100), it reads shifts 4 and 0 and
	 * yields "9c", so the sign-extension bits are never printed.
	 */
	public static String toHex(long v, int digits) {
		StringBuilder result = new StringBuilder(digits);
		for (int i = 0; i < digits; ++i) {
			result.append(hexDigits[(int) ((v >> shifts[16 - digits + i]) & 0x0f)]);
		}
		return result.toString();
	}

	public static String toHex(byte v) {
		return toHex(v, 2);
	}

	public static String toHex(short v) {
		return toHex(v, 4);
	}

	public static String toHex(int v) {
		return toHex(v, 8);
	}

	public static String toHex(long v) {
		return toHex(v, 16);
	}

	public static String toHex(byte[] bytes) {
		return toHex(bytes, 0, bytes.length);
	}

	public static String toHex(byte[] bytes, int offset, int count) {
		StringBuilder hexString = new StringBuilder();

		for (int i = offset, end = offset + count; i < end; ++i) {
			byte b = bytes[i];
			hexString.append(toHex(b));
		}
		return hexString.toString();
	}

	public static byte[] fromHex(String s) {
		// An odd trailing character is ignored, and one invalid character makes the whole result
		// null; "1A" gives high 1 and low 10, so the byte is 26.
		byte[] bytes = new byte[s.length() / 2];
		for (int i = 0; i < bytes.length; ++i) {
			int high = hexDigitValue(s.charAt(i * 2));
			int low = hexDigitValue(s.charAt(i * 2 + 1));
			if (high == -1 || low == -1) { // Invalid char found.
				return null;
			}
			bytes[i] = (byte) ((high << 4) + low);
		}
		return bytes;
	}

	public static int hexDigitValue(char hexDigit) {
		if (hexDigit >= '0' && hexDigit <= '9') {
			return hexDigit - '0';
		} else if (hexDigit >= 'a' && hexDigit <= 'f') {
			return hexDigit - 'a' + 10;
		} else if (hexDigit >= 'A' && hexDigit <= 'F') {
			return hexDigit - 'A' + 10;
		} else {
			return -1;
		}
	}

	public static String formatBytes(byte[] bytes) {
		// HexDumpFormatter is an inner class, so a throwaway HexDump instance is needed as its
		// enclosing object.
		return new HexDump().new HexDumpFormatter().format(toHex(bytes));
	}

	public static String formatBytes(byte[] bytes, int groupSize) {
		return new HexDump().new HexDumpFormatter(groupSize).format(toHex(bytes));
	}

	public static String formatBytes(byte[] bytes, int groupSize, String prefix) {
		return new HexDump().new HexDumpFormatter(groupSize, prefix).format(toHex(bytes));
	}

	public static String formatText(String text, int groupSize, String prefix,
			String lineSeparator) {
		return new HexDump().new HexDumpFormatter(groupSize, prefix, lineSeparator)
				.format(text);
	}

	public class HexDumpFormatter {
		public int groupSize = 8;
		public String prefix = "";
		public String lineSeparator = "\n";

		public HexDumpFormatter() {
		}

		public HexDumpFormatter(int s) {
			this(s, "", "\n");
		}

		public HexDumpFormatter(int s, String p) {
			this(s, p, "\n");
		}

		public HexDumpFormatter(int s, String p, String l) {
			groupSize = s;
			prefix = p;
			lineSeparator = l;
		}

		/**
		 * Each appendLine call adds one line, until a chunk comes back short or empty. For 16 hex
		 * characters and groupSize 8, four full chunks and then end-of-text give "xxxx xxxx xxxx
		 * xxxx " plus the separator. When the length is an exact multiple, the final call reads
		 * nothing and the empty line is dropped. groupSize must be at least 1 for the loop to
		 * reach the end of the text.
		 */
		public String format(String text) {
			StringReader reader = new StringReader(text);
			StringBuilder result = new StringBuilder(text.length() * 2);
			boolean cont = true;
			try {
				while (cont) {
					cont = appendLine(result, reader);
				}
			} catch (IOException e) {
				// Will never happen here
			}
			return result.toString();
		}

		private boolean appendLine(StringBuilder result, StringReader reader)
				throws IOException {
			StringBuilder line = new StringBuilder();
			boolean cont = true;
			for (int i = 0; i < groupSize && cont; ++i) {
				cont = appendChunk(line, reader);
			}
			if (line.length() > 0) {
				result.append(prefix);
				result.append(line);
				result.append(lineSeparator);
			}
			return cont;
		}

		private boolean appendChunk(StringBuilder sb, StringReader reader)
				throws IOException {
			char[] chunk = new char[4];
			int c = reader.read(chunk);
			if (c == -1)
				return false;
			sb.append(chunk, 0, c);
			sb.append(" ");
			return c == 4;
		}
	}

}
