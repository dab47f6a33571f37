// Stands in for protobuf-nano's MessageNano under its obfuscated name lz: a served javanano MessageNano whose
// write, size and merge are the short-named methods the messages implement.
package unnamed;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public abstract class lz extends MessageNano {
	protected volatile int s = -1;

	public abstract void a(lt output) throws IOException;

	public abstract int b();

	public abstract lz b(ls input) throws IOException;

	public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		a(new lt(output));
	}

	protected int computeSerializedSize() {
		return b();
	}

	public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
		return b(new ls(input));
	}

	public static <T extends lz> T a(T msg, byte[] data) throws ly {
		try {
			return MessageNano.mergeFrom(msg, data);
		} catch (InvalidProtocolBufferNanoException e) {
			throw new ly(e.getMessage());
		}
	}
}
