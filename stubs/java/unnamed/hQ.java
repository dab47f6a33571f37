// Stands in for the obfuscated outer class hQ of another set of protobuf-nano messages: its message a, an
// ExtendableMessageNano whose fields no code here names, so it keeps every field it reads as javanano's
// unknown field data and writes each back byte for byte (in field-number order, as javanano does).
package unnamed;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class hQ {

	public static final class a extends ExtendableMessageNano<a> {
		private static volatile a[] cache;

		public static a[] c() {
			if (cache == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (cache == null) {
						cache = new a[0];
					}
				}
			}
			return cache;
		}

		public int computeSerializedSize() {
			cachedSize = super.computeSerializedSize();
			return cachedSize;
		}

		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int t = input.readTag();
				if (t == 0 || !storeUnknownField(input, t)) {
					return this;
				}
			}
		}

		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (!(obj instanceof a)) return false;
			a v = (a) obj;
			if (unknownFieldData == null || unknownFieldData.isEmpty()) {
				return v.unknownFieldData == null || v.unknownFieldData.isEmpty();
			}
			return unknownFieldData.equals(v.unknownFieldData);
		}

		public int hashCode() {
			return (unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode();
		}
	}
}
