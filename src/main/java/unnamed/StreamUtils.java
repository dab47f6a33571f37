/*
 * Copies a stream into memory in 4096-byte chunks and decodes it once at the end.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a response stream to its end as UTF-8 text and closes it.
 */
public class StreamUtils {
	public static String readString(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = inputStream.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		inputStream.close();
		// Decoding the whole buffer at once keeps multi-byte UTF-8 characters that were split
		// across chunks intact; an empty stream gives "".
		return out.toString("UTF-8");
	}
}
