/*
 * Stream helpers that read an InputStream fully into bytes or into a string, logging failures
 * instead of throwing them. readString builds on readBytes and also closes the stream, while
 * readBytes leaves closing to its caller.
 */
package app.text;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class StringUtils {
	private static final String TAG = "StringUtils";
	/**
	 * Matches text made only of one or more digits: "305" matches, while "" and "12a" do not.
	 */
	public static String digitsRegex = "^\\d+$";

	@Deprecated
	public static byte[] readBytes(InputStream inputStream) {
		if (inputStream == null) {
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Reads in chunks of at most 1024 bytes, so a 2500-byte stream takes three data reads
		// before read returns -1.
		byte[] buffer = new byte[1024];

		int len;
		while (true) {
			try {
				len = inputStream.read(buffer, 0, buffer.length);
			} catch (IOException e) {
				Log.e(TAG, e.toString());
				// After an IOException the loop stops and the bytes read so far are returned.
				len = -1;
			}
			if (len == -1) {
				break;
			}
			baos.write(buffer, 0, len);
		}

		byte[] byteArray = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		}

		return byteArray;
	}

	@Deprecated
	public static String readString(InputStream inputStream) {
		String text = null;
		try {
			byte[] bytesArray = readBytes(inputStream);
			if (bytesArray != null) {
				// Decodes with the platform default charset, then drops a leading U+FEFF
				// byte-order mark if present.
				text = new String(bytesArray);
				if (text.startsWith("\uFEFF")) {
					text = text.substring(1);
				}
			}

		} catch (Exception e) {
			// Failures are logged, not thrown, and the stream is still closed in the finally
			// block.
			Log.e(TAG, " getStringFromInput exception: ", e);

		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			}
		}
		return text;
	}
	
}
