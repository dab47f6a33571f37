// Stands in for protobuf-nano's CodedInputByteBufferNano under its obfuscated name ls: the served javanano
// reader under the short names Messages calls.
package unnamed;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;

public final class ls {
	final CodedInputByteBufferNano in;

	ls(CodedInputByteBufferNano in) {
		this.in = in;
	}

	public int a() throws IOException {
		return in.readTag();
	}

	public void a(lz msg) throws IOException {
		in.readMessage(msg);
	}

	public float c() throws IOException {
		return in.readFloat();
	}

	public int c(int length) throws IOException {
		return in.pushLimit(length);
	}

	public long d() throws IOException {
		return in.readInt64();
	}

	public void d(int oldLimit) {
		in.popLimit(oldLimit);
	}

	public int e() throws IOException {
		return in.readInt32();
	}

	public void e(int position) {
		in.rewindToPosition(position);
	}

	public boolean f() throws IOException {
		return in.readBool();
	}

	public String g() throws IOException {
		return in.readString();
	}

	public int i() throws IOException {
		return in.readRawVarint32();
	}

	public int m() {
		return in.getBytesUntilLimit();
	}

	public int o() {
		return in.getPosition();
	}
}
