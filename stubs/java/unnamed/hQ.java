// Stands in for the obfuscated outer class hQ of another set of protobuf-nano messages: its message a, whose
// fields no code here names, so it keeps every field it reads and writes them back unchanged.
package unnamed;

import java.io.IOException;

public final class hQ {

	public static final class a extends lv<a> {
		private static volatile a[] cache;

		public static a[] c() {
			if (cache == null) {
				synchronized (lx.a) {
					if (cache == null) {
						cache = new a[0];
					}
				}
			}
			return cache;
		}

		public int b() {
			s = super.b();
			return s;
		}

		public lz b(ls input) throws IOException {
			while (true) {
				int t = input.a();
				if (t == 0 || !a(input, t)) {
					return this;
				}
			}
		}

		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (!(obj instanceof a)) return false;
			a v = (a) obj;
			if (r == null || r.isEmpty()) {
				return v.r == null || v.r.isEmpty();
			}
			return r.equals(v.r);
		}

		public int hashCode() {
			return (r == null || r.isEmpty()) ? 0 : r.hashCode();
		}
	}
}
