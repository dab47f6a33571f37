/*
 * Base64 encoder and decoders using the standard alphabet, '=' padding and optional CRLF breaks
 * every 76 output characters. decodeString, decodeBytes and decodeChars are strict. They skip any
 * character outside the alphabet and return null unless the remaining count is a multiple of four.
 * The decodeLenient overloads expect well-formed input. They only trim illegal characters from
 * both ends and step over line breaks at fixed positions. All decoding goes through DECODE_TABLE,
 * which the static initializer builds once. encodeToString wraps encodeBytesToChars.
 */
package unnamed;

import java.util.Arrays;

public class Base642 {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Indexed by character code 0 to 255. It holds each alphabet character's 6-bit value, and -1
     * for every other code.
     */
    private static final int[] DECODE_TABLE = new int[0x100];

    static {
        // Filling with -1 first makes every non-alphabet code invalid; the loop then overwrites
        // the 64 alphabet entries, so 'A' becomes 0 and '/' becomes 63.
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, iS = ALPHABET.length; i < iS; i++)
            DECODE_TABLE[ALPHABET[i]] = i;
        // padding decodes to zero bits
        DECODE_TABLE['='] = 0;
    }

    public static final byte[] decodeString(String source) {
        byte[] bytes;
        // Null and the empty string both produce an empty array.
        int length = source != null ? source.length() : 0;
        if (length == 0)
            bytes = new byte[0];
        else {
            // Characters with table value -1, such as CR, LF or spaces, are counted so they can be
            // skipped; '=' maps to 0 and counts as valid.
            int invalidCharacterCount = 0;
            for (int i = 0; i < length; i++)
                if (DECODE_TABLE[source.charAt(i)] < 0)
                    ++invalidCharacterCount;

            // Otherwise the method returns null. For example, "QUJD\r\n" has 6 characters, 2 of
            // them invalid, leaving 4, so it decodes; "QUJ" leaves 3 and yields null.
            if ((length - invalidCharacterCount) % 4 == 0) {
                int paddingCount = 0;
                // Walks back from the end over characters with table value 0 or less (invalid
                // ones, '=' and 'A') and counts only the '=' signs, stopping at the first
                // character with a positive value.
                for (int i = length; i > 1 && DECODE_TABLE[source.charAt(--i)] <= 0; )
                    if (source.charAt(i) == '=')
                        ++paddingCount;

                // Each valid character carries 6 bits; total bits divided by 8, minus one byte per
                // '='. For "QUI=", 4 × 6 = 24 bits gives 3, minus 1 is 2 bytes.
                int byteCount = (((length - invalidCharacterCount) * 6) >> 3) - paddingCount;
                bytes = new byte[byteCount];

                // Each pass packs four valid characters into a 24-bit group. An invalid character
                // decrements i so its slot is reused by the next one.
                for (int si = 0, bi = 0; bi < byteCount; ) {
                    int codeAccumulator = 0;
                    for (int i = 0; i < 4; i++) {
                        int actualCode = DECODE_TABLE[source.charAt(si++)];
                        if (actualCode >= 0)
                            codeAccumulator |= actualCode << (18 - (i * 6));
                        else
                            --i;
                    }

                    // Bytes come from the top of the group and stop at byteCount, so padding bits
                    // are dropped. For "QUJD": 16<<18 | 20<<12 | 9<<6 | 3 = 0x414243, giving 0x41
                    // 0x42 0x43.
                    bytes[bi++] = (byte) (codeAccumulator >> 16);
                    if (bi < byteCount) {
                        bytes[bi++] = (byte) (codeAccumulator >> 8);
                        if (bi < byteCount)
                            bytes[bi++] = (byte) codeAccumulator;
                    }
                }
            } else
                bytes = null;
        }

        return bytes;
    }

    public static final byte[] decodeBytes(byte[] source) {
        // Applies the same rules as decodeString to encoded bytes. source must not be null because
        // its length is read directly. The & 0xFF mask makes bytes above 127 index the table as
        // 128 to 255 rather than as negatives.
        int length = source.length;
        int invalidCharacterCount = 0;
        for (int i = 0; i < length; i++)
            if (DECODE_TABLE[source[i] & 0xFF] < 0)
                ++invalidCharacterCount;

        byte[] bytes;
        if ((length - invalidCharacterCount) % 4 == 0) {
            int paddingCount = 0;
            for (int i = length; i > 1 && DECODE_TABLE[source[--i] & 0xFF] <= 0; )
                if (source[i] == '=')
                    ++paddingCount;

            int byteCount = (((length - invalidCharacterCount) * 6) >> 3) - paddingCount;
            bytes = new byte[byteCount];

            for (int si = 0, bi = 0; bi < byteCount; ) {
                int codeAccumulator = 0;
                for (int i = 0; i < 4; i++) {
                    int actualCode = DECODE_TABLE[source[si++] & 0xFF];
                    if (actualCode >= 0)
                        codeAccumulator |= actualCode << (18 - (i * 6));
                    else
                        --i;
                }

                bytes[bi++] = (byte) (codeAccumulator >> 16);
                if (bi < byteCount) {
                    bytes[bi++] = (byte) (codeAccumulator >> 8);
                    if (bi < byteCount)
                        bytes[bi++] = (byte) codeAccumulator;
                }
            }
        } else
            bytes = null;

        return bytes;
    }

    public static final byte[] decodeChars(char[] source) {
        // A null array gives length 0; zero passes the multiple-of-four test, so an empty array is
        // returned rather than null.
        int length = source != null ? source.length : 0;
        int invalidCharacterCount = 0;
        for (int i = 0; i < length; i++)
            if (DECODE_TABLE[source[i]] < 0)
                ++invalidCharacterCount;

        byte[] bytes;
        if ((length - invalidCharacterCount) % 4 == 0) {
            int paddingCount = 0;
            for (int i = length; i > 1 && DECODE_TABLE[source[--i]] <= 0; )
                if (source[i] == '=')
                    ++paddingCount;

            int byteCount = (((length - invalidCharacterCount) * 6) >> 3) - paddingCount;
            bytes = new byte[byteCount];

            for (int si = 0, bi = 0; bi < byteCount; ) {
                int codeAccumulator = 0;
                for (int i = 0; i < 4; i++) {
                    int actualCode = DECODE_TABLE[source[si++]];
                    if (actualCode >= 0)
                        codeAccumulator |= actualCode << (18 - (i * 6));
                    else
                        --i;
                }

                bytes[bi++] = (byte) (codeAccumulator >> 16);
                if (bi < byteCount) {
                    bytes[bi++] = (byte) (codeAccumulator >> 8);
                    if (bi < byteCount)
                        bytes[bi++] = (byte) codeAccumulator;
                }
            }
        } else
            bytes = null;

        return bytes;
    }

    public static final char[] encodeBytesToChars(byte[] source, boolean lineBreak) {
        int length = source != null ? source.length : 0;
        char[] characters;

        if (length == 0)
            characters = new char[0];
        else {
            // Bytes covered by complete 3-byte groups; for 5 input bytes this is 3, leaving 2 for
            // the padded tail.
            int encodedLength = (length / 3) * 3;
            // Four characters per started group: 5 bytes make 2 groups, so 8 characters.
            int characterCount = ((length - 1) / 3 + 1) << 2;
            // Adds two characters per CRLF, one break per full 76 characters before the last line.
            // 57 bytes make 76 characters and no break; 58 bytes make 80 characters and one break,
            // 82 in all.
            characterCount += lineBreak ? ((characterCount - 1) / 76) << 1 : 0;

            characters = new char[characterCount];
            for (int si = 0, bi = 0, blb = 0; si < encodedLength; ) {
                int code = (((source[si++] & 0xFF) << 16) |
                        ((source[si++] & 0xFF) << 8) |
                        (source[si++] & 0xFF)
                );

                characters[bi++] = ALPHABET[(code >>> 18) & 0x3f];
                characters[bi++] = ALPHABET[(code >>> 12) & 0x3f];
                characters[bi++] = ALPHABET[(code >>> 6) & 0x3f];
                characters[bi++] = ALPHABET[code & 0x3f];

                // CRLF after every 76 output characters
                if (lineBreak && (++blb == 19) && bi < (characterCount - 2)) {
                    // blb counts 4-character groups, so 19 groups are 76 characters. The bi <
                    // characterCount - 2 test keeps a break off the very end: for 57 bytes, bi is
                    // 76 against characterCount 76.
                    blb = 0;
                    characters[bi++] = '\r';
                    characters[bi++] = '\n';
                }
            }

            // Leftover bytes are written into the last four slots, which the main loop never
            // reaches.
            switch (length - encodedLength) {
                case 1:
                    // One byte shifted left 10 gives its top 6 bits at >>12 and its low 2 bits
                    // plus four zero bits at >>>6. For 0x41, code 0x10400 gives 16 and 16, so the
                    // output is "QQ==".
                    int code = (source[encodedLength] & 0xFF) << 10;
                    characters[characterCount - 4] = ALPHABET[code >> 12];
                    characters[characterCount - 3] = ALPHABET[(code >>> 6) & 0x3f];
                    characters[characterCount - 2] = '=';
                    characters[characterCount - 1] = '=';
                    break;
                case 2:
                    // Two bytes fill 16 of 18 bits, with two zero low bits. For 0x41 0x42, code
                    // 0x10508 gives 16, 20 and 8, so the output is "QUI=".
                    code = ((source[encodedLength] & 0xFF) << 10) | ((source[encodedLength + 1] & 0xFF) << 2);
                    characters[characterCount - 4] = ALPHABET[code >> 12];
                    characters[characterCount - 3] = ALPHABET[(code >>> 6) & 0x3f];
                    characters[characterCount - 2] = ALPHABET[code & 0x3f];
                    characters[characterCount - 1] = '=';
                    break;
            }
        }

        return characters;
    }

    /**
     * Decodes well-formed input, skipping illegal characters at both ends and
     * CRLF line breaks placed every 76 characters.
     */
    public static final byte[] decodeLenient(String source) {
        byte[] bytes;
        int length = source.length();
        if (length == 0)
            bytes = new byte[0];
        else {
            // si moves forward past leading characters with no table value and len moves back past
            // trailing ones; decoding covers si through len inclusive.
            int si = 0, len = length - 1;
            while (si < len && DECODE_TABLE[source.charAt(si) & 0xFF] < 0)
                ++si;

            while (len > 0 && DECODE_TABLE[source.charAt(len) & 0xFF] < 0)
                --len;

            int paddingCount = source.charAt(len) == '=' ? (source.charAt(len - 1) == '=' ? 2 : 1) : 0;
            int sl = len - si + 1;
            // A line break is detected only by '\r' at index 76 of the untrimmed source. Each
            // 78-character line (76 plus CRLF) removes 2 characters: 60 bytes encode to 82
            // characters, 82 / 78 = 1, so 2 are removed.
            int lineBreakByteCount = length > 76 ? ((source.charAt(76) == '\r' ? sl / 78 : 0) << 1) : 0;
            // For "QUI=", sl is 4 with no breaks, 24 >> 3 = 3, minus 1 padding gives 2 bytes.
            int byteCount = (((sl - lineBreakByteCount) * 6) >> 3) - paddingCount;

            bytes = new byte[byteCount];
            // limit covers complete 3-byte groups; with byteCount 2 it is 0, so everything goes
            // through the tail block.
            int limit = (byteCount / 3) * 3, bi = 0, lb = 0;

            while (bi < limit) {
                int code = (DECODE_TABLE[source.charAt(si++)] << 18) | (DECODE_TABLE[source.charAt(si++)] << 12) | (DECODE_TABLE[source.charAt(si++)] << 6) | DECODE_TABLE[source.charAt(si++)];
                bytes[bi++] = (byte) (code >> 16);
                bytes[bi++] = (byte) (code >> 8);
                bytes[bi++] = (byte) code;
                // After 19 groups (76 characters) the two CRLF characters are stepped over.
                // Characters inside the trimmed range are not otherwise skipped, so the body must
                // hold only alphabet characters apart from these breaks.
                if (lineBreakByteCount > 0 && (++lb == 19)) {
                    si += 2;
                    lb = 0;
                }
            }

            // Reads the remaining characters up to the last non-padding one into bit positions 18,
            // 12 and 6. For "QUI=" this gives 0x400000 | 0x14000 | 0x200 = 0x414200, which emits
            // 0x41 and 0x42.
            if (bi < byteCount) {
                int accumulatedCode = 0;
                for (int i = 0; (si <= (len - paddingCount)); i++)
                    accumulatedCode |= DECODE_TABLE[source.charAt(si++)] << (18 - (i * 6));

                for (int u = 16; bi < byteCount; u -= 8)
                    bytes[bi++] = (byte) (accumulatedCode >> u);
            }
        }

        return bytes;
    }

    /**
     * Byte-array form of decodeLenient(String), with the same trimming, padding and line-break
     * rules; source must not be null.
     */
    public static final byte[] decodeLenient(byte[] source) {
        byte[] bytes;
        int length = source.length;
        if (length == 0)
            bytes = new byte[0];
        else {
            int si = 0, len = length - 1;
            while (si < len && DECODE_TABLE[source[si] & 0xFF] < 0)
                ++si;

            while (len > 0 && DECODE_TABLE[source[len] & 0xFF] < 0)
                --len;

            int paddingCount = source[len] == '=' ? (source[len - 1] == '=' ? 2 : 1) : 0;
            int sl = len - si + 1;
            int lineBreakByteCount = length > 76 ? ((source[76] == '\r' ? sl / 78 : 0) << 1) : 0;
            int byteCount = (((sl - lineBreakByteCount) * 6) >> 3) - paddingCount;

            bytes = new byte[byteCount];
            int limit = (byteCount / 3) * 3, bi = 0, lb = 0;

            while (bi < limit) {
                int code = (DECODE_TABLE[source[si++]] << 18) | (DECODE_TABLE[source[si++]] << 12) | (DECODE_TABLE[source[si++]] << 6) | DECODE_TABLE[source[si++]];
                bytes[bi++] = (byte) (code >> 16);
                bytes[bi++] = (byte) (code >> 8);
                bytes[bi++] = (byte) code;
                if (lineBreakByteCount > 0 && (++lb == 19)) {
                    si += 2;
                    lb = 0;
                }
            }

            if (bi < byteCount) {
                int accumulatedCode = 0;
                for (int i = 0; (si <= (len - paddingCount)); i++)
                    accumulatedCode |= DECODE_TABLE[source[si++]] << (18 - (i * 6));

                for (int u = 16; bi < byteCount; u -= 8)
                    bytes[bi++] = (byte) (accumulatedCode >> u);
            }
        }

        return bytes;
    }

    /**
     * Produces the same layout as encodeBytesToChars, but stores each alphabet character as an
     * ASCII byte.
     */
    public static final byte[] encodeBytes(byte[] source, boolean lineBreak) {
        int length = source != null ? source.length : 0;
        byte[] encodedBytes;

        if (length == 0)
            encodedBytes = new byte[0];
        else {
            int encodedLength = (length / 3) * 3;
            int characterCount = ((length - 1) / 3 + 1) << 2;
            characterCount += lineBreak ? ((characterCount - 1) / 76) << 1 : 0;

            encodedBytes = new byte[characterCount];
            for (int si = 0, bi = 0, blb = 0; si < encodedLength; ) {
                int code = (((source[si++] & 0xFF) << 16) |
                        ((source[si++] & 0xFF) << 8) |
                        (source[si++] & 0xFF)
                );

                encodedBytes[bi++] = (byte) ALPHABET[(code >>> 18) & 0x3f];
                encodedBytes[bi++] = (byte) ALPHABET[(code >>> 12) & 0x3f];
                encodedBytes[bi++] = (byte) ALPHABET[(code >>> 6) & 0x3f];
                encodedBytes[bi++] = (byte) ALPHABET[code & 0x3f];

                if (lineBreak && (++blb == 19) && bi < (characterCount - 2)) {
                    blb = 0;
                    encodedBytes[bi++] = '\r';
                    encodedBytes[bi++] = '\n';
                }
            }

            int paddingCount = length - encodedLength;
            if (paddingCount > 0) {
                // With one leftover byte only that byte is placed; with two, the last byte is
                // shifted left 2, as in the character encoder.
                int code = (source[encodedLength] & 0xFF) << 10 | (paddingCount == 2 ? (source[length - 1] & 0xFF) << 2 : 0);
                encodedBytes[characterCount - 4] = (byte) ALPHABET[code >> 12];
                encodedBytes[characterCount - 3] = (byte) ALPHABET[(code >>> 6) & 0x3f];
                // One leftover byte ends in "==", two end in one character followed by a single
                // '='.
                encodedBytes[characterCount - 2] = (byte) (paddingCount == 2 ? ALPHABET[code & 0x3f] : '=');
                encodedBytes[characterCount - 1] = '=';
            }
        }

        return encodedBytes;
    }

    /**
     * char-array form of decodeLenient(String), with the same rules; source must not be null.
     */
    public static final byte[] decodeLenient(char[] source) {
        byte[] bytes;
        int length = source.length;
        if (length == 0)
            bytes = new byte[0];
        else {
            int si = 0, len = length - 1;
            while (si < len && DECODE_TABLE[source[si]] < 0)
                ++si;

            while (len > 0 && DECODE_TABLE[source[len]] < 0)
                --len;

            int paddingCount = source[len] == '=' ? (source[len - 1] == '=' ? 2 : 1) : 0;
            int sl = len - si + 1;
            int lineBreakByteCount = length > 76 ? ((source[76] == '\r' ? sl / 78 : 0) << 1) : 0;
            int byteCount = (((sl - lineBreakByteCount) * 6) >> 3) - paddingCount;

            bytes = new byte[byteCount];
            int limit = (byteCount / 3) * 3, bi = 0, lb = 0;

            while (bi < limit) {
                int code = (DECODE_TABLE[source[si++]] << 18) | (DECODE_TABLE[source[si++]] << 12) | (DECODE_TABLE[source[si++]] << 6) | DECODE_TABLE[source[si++]];
                bytes[bi++] = (byte) (code >> 16);
                bytes[bi++] = (byte) (code >> 8);
                bytes[bi++] = (byte) code;
                if (lineBreakByteCount > 0 && (++lb == 19)) {
                    si += 2;
                    lb = 0;
                }
            }

            if (bi < byteCount) {
                int accumulatedCode = 0;
                for (int i = 0; (si <= (len - paddingCount)); i++)
                    accumulatedCode |= DECODE_TABLE[source[si++]] << (18 - (i * 6));

                for (int u = 16; bi < byteCount; u -= 8)
                    bytes[bi++] = (byte) (accumulatedCode >> u);
            }
        }

        return bytes;
    }

    public static final String encodeToString(byte[] source, boolean lineBreak) {
        // Null or empty input gives an empty string.
        return new String(encodeBytesToChars(source, lineBreak));
    }
}
