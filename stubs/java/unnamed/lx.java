// Stands in for protobuf-nano's InternalNano under its obfuscated name lx: the served lock and array
// equals/hashCode under the short names Messages calls.
package unnamed;

import com.google.protobuf.nano.InternalNano;

public final class lx {
	public static final Object a = InternalNano.LAZY_INIT_LOCK;

	public static boolean a(int[] field1, int[] field2) {
		return InternalNano.equals(field1, field2);
	}

	public static boolean a(Object[] field1, Object[] field2) {
		return InternalNano.equals(field1, field2);
	}

	public static int a(int[] field) {
		return InternalNano.hashCode(field);
	}

	public static int a(Object[] field) {
		return InternalNano.hashCode(field);
	}
}
