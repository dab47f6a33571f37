// Stands in for protobuf-nano's ExtendableMessageNano under its obfuscated name lv: a message that keeps each
// field it does not know (its tag and value bytes as read) and writes them back after its own fields.
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public abstract class lv<M extends lv<M>> extends lz {
	protected List<ByteBuffer> r;

	protected final boolean a(ls input, int tag) throws IOException {
		int start = input.o() - CodedOutputByteBufferNano.computeRawVarint32Size(tag);
		if (!input.in.skipField(tag)) {
			return false;
		}
		if (r == null) {
			r = new ArrayList<ByteBuffer>();
		}
		r.add(ByteBuffer.wrap(input.in.getData(start, input.o() - start)));
		return true;
	}

	public void a(lt output) throws IOException {
		if (r != null) {
			for (ByteBuffer field : r) {
				output.out.writeRawBytes(field.array());
			}
		}
	}

	public int b() {
		int size = 0;
		if (r != null) {
			for (ByteBuffer field : r) {
				size += field.capacity();
			}
		}
		return size;
	}
}
