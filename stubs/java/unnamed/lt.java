// Stands in for protobuf-nano's CodedOutputByteBufferNano under its obfuscated name lt: the served javanano
// writer and its size functions under the short names Messages calls.
package unnamed;

import java.io.IOException;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class lt {
	final CodedOutputByteBufferNano out;

	lt(CodedOutputByteBufferNano out) {
		this.out = out;
	}

	public void a(int field, int value) throws IOException {
		out.writeInt32(field, value);
	}

	public void a(int field, long value) throws IOException {
		out.writeInt64(field, value);
	}

	public void a(int field, float value) throws IOException {
		out.writeFloat(field, value);
	}

	public void a(int field, boolean value) throws IOException {
		out.writeBool(field, value);
	}

	public void a(int field, String value) throws IOException {
		out.writeString(field, value);
	}

	public void a(int field, lz value) throws IOException {
		out.writeMessage(field, value);
	}

	public static int b(int value) {
		return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
	}

	public static int b(String value) {
		return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
	}

	public static int b(int field, int value) {
		return CodedOutputByteBufferNano.computeInt32Size(field, value);
	}

	public static int b(int field, float value) {
		return CodedOutputByteBufferNano.computeFloatSize(field, value);
	}

	public static int b(int field, boolean value) {
		return CodedOutputByteBufferNano.computeBoolSize(field, value);
	}

	public static int b(int field, String value) {
		return CodedOutputByteBufferNano.computeStringSize(field, value);
	}

	public static int b(int field, lz value) {
		return CodedOutputByteBufferNano.computeMessageSize(field, value);
	}

	public static int c(int field, long value) {
		return CodedOutputByteBufferNano.computeInt64Size(field, value);
	}
}
