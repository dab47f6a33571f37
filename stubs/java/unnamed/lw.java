// Stands in for protobuf-nano's Extension under its obfuscated name lw: which message class, of which field
// type, extends message M under which tag (javanano's own Extension wants an ExtendableMessageNano for M).
package unnamed;

public class lw<M extends lv<M>, T> {
	protected final int type;
	protected final Class<T> clazz;
	public final int tag;

	private lw(int type, Class<T> clazz, int tag) {
		this.type = type;
		this.clazz = clazz;
		this.tag = tag;
	}

	public static <M extends lv<M>, T extends lz> lw<M, T> a(int type, Class<T> clazz, int tag) {
		return new lw<M, T>(type, clazz, tag);
	}
}
