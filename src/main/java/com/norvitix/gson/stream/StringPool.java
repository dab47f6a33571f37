package com.norvitix.gson.stream;

final class StringPool {

	/**
	 * The length must stay a power of two, because the probe masks the hash with length minus one;
	 * 512 gives slots 0 to 511.
	 */
	private final String[] pool = new String[512];

	/**
	 * Gets a string from {@code buffer} starting at {@code start} and
	 * containing {@code length} chars.
	 */
	public String get(char[] buffer, int start, int length) {
		// hash the target
		int hashCode = 0;
		for (int i = start; i < start + length; i++) {
			hashCode = (hashCode * 31) + buffer[i];
		}

		// probe for a pool entry
		hashCode ^= (hashCode >>> 20) ^ (hashCode >>> 12);
		hashCode ^= (hashCode >>> 7) ^ (hashCode >>> 4);
		int index = hashCode & (pool.length - 1);
		String pooled = pool[index];

		// Each slot holds one string, so a collision overwrites it and equal text may yield
		// separate instances.
		if (pooled == null || pooled.length() != length) {
			pooled = new String(buffer, start, length);
			pool[index] = pooled;
			return pooled;
		}

		for (int i = 0; i < length; i++) {
			if (pooled.charAt(i) != buffer[start + i]) {
				pooled = new String(buffer, start, length);
				pool[index] = pooled;
				return pooled;
			}
		}

		return pooled;
	}

}
