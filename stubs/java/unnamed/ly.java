// Stands in for protobuf-nano's InvalidProtocolBufferNanoException under its obfuscated name ly.
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public class ly extends InvalidProtocolBufferNanoException {
	public ly(String description) {
		super(description);
	}
}
