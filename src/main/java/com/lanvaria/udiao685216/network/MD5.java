/*
 * Computes MD5 digests of byte arrays, strings and files and returns them as 32-character
 * lowercase hex through HexDump; strings are encoded as UTF-8 before hashing.
 */
package com.lanvaria.udiao685216.network;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {

	public static String digestToHex(byte[] input) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return HexDump.toHex(md5.digest(input));
		} catch(Exception ex) {
			throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	public static String digestString(String input) {
		// Null, empty or whitespace-only input yields null instead of a digest.
		if(input == null ||  input.trim().length() < 1)
			return null;

		try {
			return digestToHex(input.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Streams the file through the digest in 4096-byte blocks. Any failure, such as a missing
	 * file, is printed and null is returned.
	 */
	public static String digestFile(String fileName) {
		byte[] buffer = new byte[4096];
		String md5 = null;
		BufferedInputStream bis = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			bis = new BufferedInputStream(new FileInputStream(fileName));
			int len = 0;
			while ((len = bis.read(buffer)) > 0) {
				messageDigest.update(buffer, 0, len);
			}
			bis.close();
			md5 = HexDump.toHex(messageDigest.digest());
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return md5;
	}

}
