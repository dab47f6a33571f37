// Stands in for protobuf-nano's WireFormatNano under its obfuscated name lC: the served empty arrays and
// repeated-field counting under the short names Messages calls.
package unnamed;

import java.io.IOException;

import com.google.protobuf.nano.WireFormatNano;

public final class lC {
	public static final int[] a = WireFormatNano.EMPTY_INT_ARRAY;
	public static final String[] f = WireFormatNano.EMPTY_STRING_ARRAY;

	public static int b(ls input, int tag) throws IOException {
		return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
	}
}
