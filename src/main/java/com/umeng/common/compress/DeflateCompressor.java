/*
 * Compresses a string's bytes in the given charset with zlib's Deflater, writing 8192-byte chunks
 * into a byte array and keeping the total size in a static field that every caller shares.
 */
package com.umeng.common.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateCompressor {
	// Size in bytes of the output of the last deflateString call
	public static int compressedLength;


	public static byte[] deflateString(String inputString, String charset) throws IOException {
		if (StringUtil.isEmpty(inputString)) {
			return null;
		}

		Deflater dfl = new Deflater();
		dfl.setInput(inputString.getBytes(charset));
		dfl.finish();

		byte[] buf = new byte[8192];
		// Reset on each call, then the loop adds each chunk's length, so two chunks of 8192 and
		// 3000 bytes leave 11192.
		compressedLength = 0;

		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			while (!dfl.finished()) {
				int compressedDataLength = dfl.deflate(buf);
				compressedLength += compressedDataLength;
				baos.write(buf, 0, compressedDataLength);
			}
			dfl.end();
		} finally {
			if (baos != null) {
				baos.close();
			}
		}

		return baos.toByteArray();
	}
	
}
