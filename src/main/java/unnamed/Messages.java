/*
 * Defines protocol buffer nano message classes, nested in one interface, that read, write, size,
 * compare and hash themselves. Each class keeps its data in public fields. mergeFrom reads tags in
 * a loop and either appends to those fields or overwrites them. writeTo writes the fields in
 * ascending field-number order, skipping most that hold their defaults, and computeSerializedSize
 * counts those same bytes into cachedSize, which the length prefixes of nested messages rely on.
 * Bundle2 holds Item entries and a Manifest, Item holds a Group, Group holds Span entries, and
 * Manifest holds Pair, Tag, Index and Status messages; every constructor calls reset, whose
 * defaults the write-side skip checks compare against.
 */
package unnamed;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Serves only as a container. Classes declared inside an interface are implicitly public and
 * static, so callers name them as Messages.Stats, Messages.Manifest and so on without needing an
 * enclosing instance.
 */
public interface Messages {

    /**
     * Holds four repeated int32 fields numbered 1, 2, 3 and 5 and three single int32 fields
     * numbered 4, 6 and 7. The repeated ones are accepted either unpacked or packed on read, but
     * writeTo writes them unpacked. The static parser field registers this class as a
     * message-typed extension of hQ.a.
     */
    final class Stats extends ExtendableMessageNano<Stats> {

        private static final Stats[] empty = {};

        /**
         * heads, tails, sides and gaps are the repeated fields 1, 2, 3 and 5. After reset none of
         * them is null, yet mergeFrom and writeTo still check for null, so a caller may assign
         * null directly and it is treated as empty.
         */
        public int[] heads;
        public int[] tails;
        public int[] sides;
        /**
         * margin, spacing and padding are the single fields 4, 6 and 7. Each defaults to 0, and a
         * 0 is never written, so 0 and absent cannot be told apart after a round trip.
         */
        public int margin;
        public int[] gaps;
        public int spacing;
        public int padding;

        // Extension of hQ.a stored under field number 810
        public static final Extension<hQ.a, Stats> parser = Extension.createMessageTyped(11, Stats.class, 810);

        /**
         * The constructor calls reset so that every array field starts as an empty array rather
         * than null and cachedSize starts at -1, which marks the size as not yet computed.
         */
        public Stats() {
            reset();
        }

        /**
         * Reads tags until readTag returns 0 or storeUnknownField returns false. Repeated fields
         * grow by appending, and single fields take the last value seen. For example, merging
         * bytes that hold heads 1 followed by margin 9 into an instance whose heads is [4] and
         * margin is 2 leaves heads as [4, 1] and margin as 9. Calling it twice on the same bytes
         * therefore doubles every array.
         */
        public Stats mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    // readTag returns 0 at the end of the buffer or at the current limit. That is
                    // how a nested message read through readMessage stops at its own length
                    // instead of running on into its parent's remaining bytes.
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a single varint (1 << 3 | 0). Tag 10 below is the same
                    // field in packed form (1 << 3 | 2). Both append to heads, so the reader
                    // accepts either form, while writeTo() always writes the unpacked form.
                    case 8: {
                        // getRepeatedFieldArrayLength counts this tag, which has already been
                        // read, plus each identical tag that directly follows a value, then
                        // rewinds to the first value, so page is at least 1. With heads [4, 5] and
                        // input tag 8, 7, tag 8, 9, tag 32, page is 2 and fonts has length 4. The
                        // loop stores 7 at index 2 and consumes the second tag, then 9 lands at
                        // index 3, giving [4, 5, 7, 9].
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // The old length serves both as the number of entries to copy and as the
                        // first index to fill. Because of the null check, a heads set to null by a
                        // caller simply contributes nothing.
                        int len = heads == null ? 0 : heads.length;
                        int[] fonts = new int[len + page];
                        if (len != 0) System.arraycopy(heads, 0, fonts, 0, len);
                        // Every element except the last is followed by input.readTag(), which
                        // moves past the next tag. The loop treats that tag as another occurrence
                        // of the same field. The last element has no such call, so the outer
                        // loop's own input.readTag() reads whatever tag follows the run.
                        while (len < fonts.length - 1) {
                            fonts[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        fonts[len] = input.readInt32();
                        // heads is assigned only after every value has been read. If readInt32
                        // throws partway through, the field still refers to the previous array and
                        // none of the new values appear in it.
                        heads = fonts;
                        break;
                    }
                    case 10: {
                        // packed form: count the values first, then read them
                        int from = input.readRawVarint32();
                        // The value from input.pushLimit(from) is passed back to input.popLimit
                        // once both passes over the packed bytes are done. The two calls must stay
                        // paired around the whole block.
                        int item = input.pushLimit(from);
                        // pos is saved before counting and handed to input.rewindToPosition(pos)
                        // afterwards, so the fill loop starts at the same place the counting loop
                        // did.
                        int pos = input.getPosition();
                        // The counting pass decodes every varint only to learn how many there are.
                        // For a packed run of length 3 holding 1 and 300, it reads a one-byte
                        // varint and then a two-byte varint, and stops with len 2 once
                        // getBytesUntilLimit reaches 0. A run of length 0 gives len 0, and heads
                        // ends up with the same contents as before.
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        // flag starts at the old length and also serves as the write index, so the
                        // old values stay at the front and the packed values follow in the order
                        // they were encoded.
                        int flag = heads == null ? 0 : heads.length;
                        int[] fonts = new int[len + flag];
                        if (flag != 0) System.arraycopy(heads, 0, fonts, 0, flag);
                        // Unlike the unpacked form, no input.readTag() call comes between values,
                        // because packed values follow one another with no tags in between.
                        while (flag < fonts.length) {
                            fonts[flag] = input.readInt32();
                            flag++;
                        }
                        heads = fonts;
                        // popLimit restores the limit that was in force before this packed run, so
                        // the outer loop's next readTag can reach the message's remaining fields
                        // instead of stopping at the end of the run.
                        input.popLimit(item);
                        break;
                    }
                    // tails is field 2 and is read the same two ways as heads: tag 16 carries one
                    // value per record here, and tag 18 below carries a packed run.
                    case 16: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int len = tails == null ? 0 : tails.length;
                        int[] fonts = new int[len + page];
                        if (len != 0) System.arraycopy(tails, 0, fonts, 0, len);
                        while (len < fonts.length - 1) {
                            fonts[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        fonts[len] = input.readInt32();
                        tails = fonts;
                        break;
                    }
                    // This is the packed form of tails. Its counting, rewind and fill passes match
                    // those for heads, including the pushLimit and popLimit pair wrapped around
                    // them.
                    case 18: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = tails == null ? 0 : tails.length;
                        int[] fonts = new int[len + flag];
                        if (flag != 0) System.arraycopy(tails, 0, fonts, 0, flag);
                        while (flag < fonts.length) {
                            fonts[flag] = input.readInt32();
                            flag++;
                        }
                        tails = fonts;
                        input.popLimit(item);
                        break;
                    }
                    // sides is field 3, with tag 24 for single values and tag 26 for a packed run.
                    // Values are appended exactly as they are for heads.
                    case 24: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int len = sides == null ? 0 : sides.length;
                        int[] fonts = new int[len + page];
                        if (len != 0) System.arraycopy(sides, 0, fonts, 0, len);
                        while (len < fonts.length - 1) {
                            fonts[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        fonts[len] = input.readInt32();
                        sides = fonts;
                        break;
                    }
                    // This is the packed form of sides. Values are appended after any already
                    // held, so unpacked and packed records for field 3 can be mixed in one input.
                    case 26: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = sides == null ? 0 : sides.length;
                        int[] fonts = new int[len + flag];
                        if (flag != 0) System.arraycopy(sides, 0, fonts, 0, flag);
                        while (flag < fonts.length) {
                            fonts[flag] = input.readInt32();
                            flag++;
                        }
                        sides = fonts;
                        input.popLimit(item);
                        break;
                    }
                    // margin is the single field 4, and a later occurrence replaces an earlier
                    // one. A packed-style tag 34 for field 4 is not listed, so it goes to
                    // storeUnknownField instead.
                    case 32: {
                        margin = input.readInt32();
                        break;
                    }
                    // gaps is field 5, with tag 40 for single values and tag 42 for a packed run.
                    // Both forms append to whatever gaps already holds.
                    case 40: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int len = gaps == null ? 0 : gaps.length;
                        int[] fonts = new int[len + page];
                        if (len != 0) System.arraycopy(gaps, 0, fonts, 0, len);
                        while (len < fonts.length - 1) {
                            fonts[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        fonts[len] = input.readInt32();
                        gaps = fonts;
                        break;
                    }
                    case 42: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = gaps == null ? 0 : gaps.length;
                        int[] fonts = new int[len + flag];
                        if (flag != 0) System.arraycopy(gaps, 0, fonts, 0, flag);
                        while (flag < fonts.length) {
                            fonts[flag] = input.readInt32();
                            flag++;
                        }
                        gaps = fonts;
                        input.popLimit(item);
                        break;
                    }
                    // spacing and padding, fields 6 and 7, are plain overwrites like margin. Only
                    // the last value read for each is kept.
                    case 48: {
                        spacing = input.readInt32();
                        break;
                    }
                    case 56: {
                        padding = input.readInt32();
                        break;
                    }
                    default: {
                        // Any tag not listed goes to storeUnknownField(input, t), including a
                        // known field number arriving with a different wire type. A false result
                        // ends the merge just as tag 0 does.
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each element is written with its own tag and never as one packed run, and a null or
            // empty array writes nothing. For heads [1, 300] this writes tag 8 and the value 1,
            // then tag 8 and the two-byte varint 300, five bytes in all.
            if (heads != null && heads.length > 0) {
                for (int i = 0; i < heads.length; i++) {
                    output.writeInt32(1, heads[i]);
                }
            }
            if (tails != null && tails.length > 0) {
                for (int i = 0; i < tails.length; i++) {
                    output.writeInt32(2, tails[i]);
                }
            }
            if (sides != null && sides.length > 0) {
                for (int i = 0; i < sides.length; i++) {
                    output.writeInt32(3, sides[i]);
                }
            }
            // A zero margin is skipped. computeSerializedSize applies the same check, so the two
            // stay in step.
            if (margin != 0) {
                output.writeInt32(4, margin);
            }
            if (gaps != null && gaps.length > 0) {
                for (int i = 0; i < gaps.length; i++) {
                    output.writeInt32(5, gaps[i]);
                }
            }
            if (spacing != 0) {
                output.writeInt32(6, spacing);
            }
            if (padding != 0) {
                output.writeInt32(7, padding);
            }
            // super.writeTo writes the stored unknown fields and extension values after the known
            // ones, so bytes kept by storeUnknownField during mergeFrom are written out again.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The total starts from the superclass size, which covers the unknown-field and
            // extension bytes that super.writeTo will write.
            int len = super.computeSerializedSize();
            if (heads != null && heads.length > 0) {
                int items = 0;
                for (int i = 0; i < heads.length; i++) {
                    // computeInt32SizeNoTag gives the varint length of one value: 1 byte for 0 to
                    // 127, 2 bytes for 128 to 16383, and 10 bytes for any negative number, because
                    // int32 is sign-extended to 64 bits. For heads [1, 300] the sum here is 3.
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(heads[i]);
                }
                len += items;
                // Each element carries its own tag, and tags 8, 16, 24 and 40 are all below 128,
                // so each tag costs one byte. heads [1, 300] therefore adds 3 value bytes plus 2
                // tag bytes, 5 in all.
                len += heads.length * 1;
            }
            if (tails != null && tails.length > 0) {
                int items = 0;
                for (int i = 0; i < tails.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(tails[i]);
                }
                len += items;
                len += tails.length * 1;
            }
            if (sides != null && sides.length > 0) {
                int items = 0;
                for (int i = 0; i < sides.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(sides[i]);
                }
                len += items;
                len += sides.length * 1;
            }
            if (margin != 0) {
                // computeInt32Size includes the one-byte tag, so a margin of 5 adds 2 bytes and a
                // margin of -1 adds 11.
                len += CodedOutputByteBufferNano.computeInt32Size(4, margin);
            }
            if (gaps != null && gaps.length > 0) {
                int items = 0;
                for (int i = 0; i < gaps.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(gaps[i]);
                }
                len += items;
                len += gaps.length * 1;
            }
            if (spacing != 0) {
                len += CodedOutputByteBufferNano.computeInt32Size(6, spacing);
            }
            if (padding != 0) {
                len += CodedOutputByteBufferNano.computeInt32Size(7, padding);
            }
            // cachedSize keeps the last size computed here. reset sets it to -1, so no size from
            // before the reset survives.
            cachedSize = len;
            return len;
        }

        /**
         * Every array field starts as the same shared WireFormatNano.EMPTY_INT_ARRAY instance.
         * Sharing works because mergeFrom always builds a new array instead of writing into the
         * existing one.
         */
        public Stats reset() {
            heads = WireFormatNano.EMPTY_INT_ARRAY;
            tails = WireFormatNano.EMPTY_INT_ARRAY;
            sides = WireFormatNano.EMPTY_INT_ARRAY;
            margin = 0;
            gaps = WireFormatNano.EMPTY_INT_ARRAY;
            spacing = 0;
            padding = 0;
            // Clearing unknownFieldData discards unknown fields and extension values collected by
            // earlier merges. A reset Stats therefore has a serialized size of 0 and writes no
            // bytes.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Two instances are equal when every field and the unknown-field data match. Because Stats
         * is final, the instanceof test admits only another Stats.
         */
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Stats)) return false;
            Stats item = (Stats) obj;
            // The arrays are compared through InternalNano.equals rather than by reference, so two
            // separately decoded instances with the same values compare equal.
            if (!InternalNano.equals(heads, item.heads)) return false;
            if (!InternalNano.equals(tails, item.tails)) return false;
            if (!InternalNano.equals(sides, item.sides)) return false;
            if (margin != item.margin) return false;
            if (!InternalNano.equals(gaps, item.gaps)) return false;
            if (spacing != item.spacing) return false;
            if (padding != item.padding) return false;
            // A null unknownFieldData and an empty one count as equal on either side. This matches
            // hashCode, which adds 0 for both.
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return item.unknownFieldData == null || item.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(item.unknownFieldData);
        }

        public int hashCode() {
            // 527 is 17 * 31. Each field is folded in with factor 31, and the final i * 31 is
            // followed by unknownFieldData's hash, or 0 when it is null or empty. The same fields
            // as in equals must stay included, or equal objects could hash differently.
            int i = 527 + InternalNano.hashCode(heads);
            i = i * 31 + InternalNano.hashCode(tails);
            i = i * 31 + InternalNano.hashCode(sides);
            i = i * 31 + margin;
            i = i * 31 + InternalNano.hashCode(gaps);
            i = i * 31 + spacing;
            i = i * 31 + padding;
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Holds ten repeated int32 fields numbered 1 to 10. Each field is read either unpacked, under
     * the field number times 8, or packed, under the field number times 8 plus 2, and is written
     * unpacked. Manifest keeps a list of these as its ranges.
     */
    final class Index extends ExtendableMessageNano<Index> {

        /**
         * cache is volatile so that a thread that sees a non-null value also sees a fully built
         * array. emptyArray fills it at most once.
         */
        private static volatile Index[] cache;

        public int[] rows;
        public int[] cols;
        public int[] heights;
        public int[] widths;
        public int[] offsets;
        public int[] sizes;
        public int[] depths;
        public int[] weights;
        public int[] counts;
        public int[] steps;

        /**
         * The constructor calls reset, so all ten arrays start as the shared empty int array and
         * cachedSize starts at -1.
         */
        public Index() {
            reset();
        }

        /**
         * Every caller receives the same instance, created on first use. All these classes lock on
         * the one shared InternalNano.LAZY_INIT_LOCK object.
         */
        public static Index[] emptyArray() {
            // This is double-checked locking. The outer null check avoids taking the lock once
            // cache is set, and the inner check, made under the lock, keeps two racing callers
            // from each creating an array. Manifest.reset uses the result as the starting value of
            // ranges.
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Index[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Follows the same merge rules as Stats.mergeFrom: arrays grow by appending, tag 0 ends
         * the read, and any tag not listed goes to storeUnknownField.
         */
        public Index mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        // rows is field 1, with tag 8 for single values. If rows is [2] and three
                        // consecutive tag-8 records carrying 6, 7 and 8 follow, page is 3 and rows
                        // becomes [2, 6, 7, 8].
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int len = rows == null ? 0 : rows.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(rows, 0, lines, 0, len);
                        // Same append scheme as the other repeated ints: page new slots, and
                        // input.readTag() between elements but not after the last.
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        rows = lines;
                        break;
                    }
                    // In the packed form of rows, from is the byte length of the run. The limit it
                    // sets keeps the counting loop from reading past the run into the next field.
                    case 10: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = rows == null ? 0 : rows.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(rows, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        rows = lines;
                        input.popLimit(item);
                        break;
                    }
                    // cols is field 2, with tag 16 for single values and tag 18 for a packed run.
                    // Both forms append after any values already held.
                    case 16: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int len = cols == null ? 0 : cols.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(cols, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        cols = lines;
                        break;
                    }
                    case 18: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = cols == null ? 0 : cols.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(cols, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        cols = lines;
                        input.popLimit(item);
                        break;
                    }
                    // heights is field 3, with tag 24 for single values and tag 26 for a packed
                    // run.
                    case 24: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int len = heights == null ? 0 : heights.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(heights, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        heights = lines;
                        break;
                    }
                    case 26: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = heights == null ? 0 : heights.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(heights, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        heights = lines;
                        input.popLimit(item);
                        break;
                    }
                    // widths is field 4. Tag 32 here starts an unpacked repeated run, unlike
                    // Stats, where the same tag is the single field margin.
                    case 32: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int len = widths == null ? 0 : widths.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(widths, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        widths = lines;
                        break;
                    }
                    case 34: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = widths == null ? 0 : widths.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(widths, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        widths = lines;
                        input.popLimit(item);
                        break;
                    }
                    // offsets is field 5, with tag 40 for single values and tag 42 for a packed
                    // run.
                    case 40: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int len = offsets == null ? 0 : offsets.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(offsets, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        offsets = lines;
                        break;
                    }
                    case 42: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = offsets == null ? 0 : offsets.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(offsets, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        offsets = lines;
                        input.popLimit(item);
                        break;
                    }
                    // sizes is field 6, with tag 48 for single values and tag 50 for a packed run.
                    case 48: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int len = sizes == null ? 0 : sizes.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(sizes, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        sizes = lines;
                        break;
                    }
                    case 50: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = sizes == null ? 0 : sizes.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(sizes, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        sizes = lines;
                        input.popLimit(item);
                        break;
                    }
                    // depths is field 7, with tag 56 for single values and tag 58 for a packed
                    // run.
                    case 56: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        int len = depths == null ? 0 : depths.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(depths, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        depths = lines;
                        break;
                    }
                    case 58: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = depths == null ? 0 : depths.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(depths, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        depths = lines;
                        input.popLimit(item);
                        break;
                    }
                    // weights is field 8, with tag 64 for single values and tag 66 for a packed
                    // run.
                    case 64: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                        int len = weights == null ? 0 : weights.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(weights, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        weights = lines;
                        break;
                    }
                    case 66: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = weights == null ? 0 : weights.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(weights, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        weights = lines;
                        input.popLimit(item);
                        break;
                    }
                    // counts is field 9, with tag 72 for single values and tag 74 for a packed
                    // run.
                    case 72: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int len = counts == null ? 0 : counts.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(counts, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        counts = lines;
                        break;
                    }
                    case 74: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = counts == null ? 0 : counts.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(counts, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        counts = lines;
                        input.popLimit(item);
                        break;
                    }
                    // steps is field 10, with tag 80 for single values and tag 82 for a packed
                    // run. Both tags are below 128, so they still take one byte on the wire.
                    case 80: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
                        int len = steps == null ? 0 : steps.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(steps, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        steps = lines;
                        break;
                    }
                    // This is the packed form of steps. As with the other packed cases, the values
                    // are decoded twice, once to count them and once to store them, between one
                    // pushLimit and its popLimit.
                    case 82: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = steps == null ? 0 : steps.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(steps, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        steps = lines;
                        input.popLimit(item);
                        break;
                    }
                    // Any tag other than the twenty listed is kept as unknown data and written
                    // back by super.writeTo. This includes one of the ten field numbers arriving
                    // with a fixed-width wire type.
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields 1 to 10 in order, each element with its own one-byte tag. An Index
            // whose arrays are all empty writes only its unknown fields.
            if (rows != null && rows.length > 0) {
                for (int i = 0; i < rows.length; i++) {
                    output.writeInt32(1, rows[i]);
                }
            }
            if (cols != null && cols.length > 0) {
                for (int i = 0; i < cols.length; i++) {
                    output.writeInt32(2, cols[i]);
                }
            }
            if (heights != null && heights.length > 0) {
                for (int i = 0; i < heights.length; i++) {
                    output.writeInt32(3, heights[i]);
                }
            }
            if (widths != null && widths.length > 0) {
                for (int i = 0; i < widths.length; i++) {
                    output.writeInt32(4, widths[i]);
                }
            }
            if (offsets != null && offsets.length > 0) {
                for (int i = 0; i < offsets.length; i++) {
                    output.writeInt32(5, offsets[i]);
                }
            }
            if (sizes != null && sizes.length > 0) {
                for (int i = 0; i < sizes.length; i++) {
                    output.writeInt32(6, sizes[i]);
                }
            }
            if (depths != null && depths.length > 0) {
                for (int i = 0; i < depths.length; i++) {
                    output.writeInt32(7, depths[i]);
                }
            }
            if (weights != null && weights.length > 0) {
                for (int i = 0; i < weights.length; i++) {
                    output.writeInt32(8, weights[i]);
                }
            }
            if (counts != null && counts.length > 0) {
                for (int i = 0; i < counts.length; i++) {
                    output.writeInt32(9, counts[i]);
                }
            }
            if (steps != null && steps.length > 0) {
                for (int i = 0; i < steps.length; i++) {
                    output.writeInt32(10, steps[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            if (rows != null && rows.length > 0) {
                int items = 0;
                for (int i = 0; i < rows.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(rows[i]);
                }
                len += items;
                // All ten tags, 8 through 80, are below 128 and take one byte each. rows [0, -1]
                // costs 1 plus 10 value bytes and 2 tag bytes, 13 in all.
                len += rows.length * 1;
            }
            if (cols != null && cols.length > 0) {
                int items = 0;
                for (int i = 0; i < cols.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(cols[i]);
                }
                len += items;
                len += cols.length * 1;
            }
            if (heights != null && heights.length > 0) {
                int items = 0;
                for (int i = 0; i < heights.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(heights[i]);
                }
                len += items;
                len += heights.length * 1;
            }
            if (widths != null && widths.length > 0) {
                int items = 0;
                for (int i = 0; i < widths.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(widths[i]);
                }
                len += items;
                len += widths.length * 1;
            }
            if (offsets != null && offsets.length > 0) {
                int items = 0;
                for (int i = 0; i < offsets.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(offsets[i]);
                }
                len += items;
                len += offsets.length * 1;
            }
            if (sizes != null && sizes.length > 0) {
                int items = 0;
                for (int i = 0; i < sizes.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(sizes[i]);
                }
                len += items;
                len += sizes.length * 1;
            }
            if (depths != null && depths.length > 0) {
                int items = 0;
                for (int i = 0; i < depths.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(depths[i]);
                }
                len += items;
                len += depths.length * 1;
            }
            if (weights != null && weights.length > 0) {
                int items = 0;
                for (int i = 0; i < weights.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(weights[i]);
                }
                len += items;
                len += weights.length * 1;
            }
            if (counts != null && counts.length > 0) {
                int items = 0;
                for (int i = 0; i < counts.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(counts[i]);
                }
                len += items;
                len += counts.length * 1;
            }
            if (steps != null && steps.length > 0) {
                int items = 0;
                for (int i = 0; i < steps.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(steps[i]);
                }
                len += items;
                len += steps.length * 1;
            }
            cachedSize = len;
            return len;
        }

        /**
         * Setting cachedSize to -1 means the next size request recomputes from the fields instead
         * of reusing a size measured before the reset.
         */
        public Index reset() {
            rows = WireFormatNano.EMPTY_INT_ARRAY;
            cols = WireFormatNano.EMPTY_INT_ARRAY;
            heights = WireFormatNano.EMPTY_INT_ARRAY;
            widths = WireFormatNano.EMPTY_INT_ARRAY;
            offsets = WireFormatNano.EMPTY_INT_ARRAY;
            sizes = WireFormatNano.EMPTY_INT_ARRAY;
            depths = WireFormatNano.EMPTY_INT_ARRAY;
            weights = WireFormatNano.EMPTY_INT_ARRAY;
            counts = WireFormatNano.EMPTY_INT_ARRAY;
            steps = WireFormatNano.EMPTY_INT_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Index)) return false;
            Index item = (Index) obj;
            if (!InternalNano.equals(rows, item.rows)) return false;
            if (!InternalNano.equals(cols, item.cols)) return false;
            if (!InternalNano.equals(heights, item.heights)) return false;
            if (!InternalNano.equals(widths, item.widths)) return false;
            if (!InternalNano.equals(offsets, item.offsets)) return false;
            if (!InternalNano.equals(sizes, item.sizes)) return false;
            if (!InternalNano.equals(depths, item.depths)) return false;
            if (!InternalNano.equals(weights, item.weights)) return false;
            if (!InternalNano.equals(counts, item.counts)) return false;
            if (!InternalNano.equals(steps, item.steps)) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return item.unknownFieldData == null || item.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(item.unknownFieldData);
        }

        /**
         * Hashes the same ten arrays as equals, in the same order, starting from 527 and
         * multiplying by 31 before each addition. InternalNano.hashCode hashes each array's
         * contents.
         */
        public int hashCode() {
            int i = 527 + InternalNano.hashCode(rows);
            i = i * 31 + InternalNano.hashCode(cols);
            i = i * 31 + InternalNano.hashCode(heights);
            i = i * 31 + InternalNano.hashCode(widths);
            i = i * 31 + InternalNano.hashCode(offsets);
            i = i * 31 + InternalNano.hashCode(sizes);
            i = i * 31 + InternalNano.hashCode(depths);
            i = i * 31 + InternalNano.hashCode(weights);
            i = i * 31 + InternalNano.hashCode(counts);
            i = i * 31 + InternalNano.hashCode(steps);
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Holds a flag, two ints, a repeated int and a second flag at field numbers 1, 2, 3, 4 and 6.
     * Manifest keeps three separate lists of these as fields 4, 5 and 6.
     */
    final class Tag extends ExtendableMessageNano<Tag> {

        private static volatile Tag[] cache;

        /**
         * enabled is field 1 and active is field 6. Both default to false and are written only
         * when true.
         */
        public boolean enabled;
        /**
         * first is field 2 and second is field 4, with indexes between them as field 3. Both
         * default to 0, but only first is written even when it is 0.
         */
        public int first;
        public int second;
        public boolean active;
        public int[] indexes;

        public Tag() {
            reset();
        }

        /**
         * Uses the same lazily created, lock-guarded empty array as Index.emptyArray.
         * Manifest.reset uses it as the starting value of marks, stamps and notes.
         */
        public static Tag[] emptyArray() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Tag[0];
                    }
                }
            }
            return cache;
        }

        public Tag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        // readBool treats any nonzero varint as true, so an encoded 2 becomes true
                        // and is written back as 1.
                        enabled = input.readBool();
                        break;
                    }
                    case 16: {
                        first = input.readInt32();
                        break;
                    }
                    case 24: {
                        // indexes is field 3. Tag 24 records are appended here, and a tag 26
                        // packed run is handled in the next case.
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int len = indexes == null ? 0 : indexes.length;
                        int[] lines = new int[len + page];
                        if (len != 0) System.arraycopy(indexes, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = input.readInt32();
                            input.readTag();
                            len++;
                        }
                        lines[len] = input.readInt32();
                        indexes = lines;
                        break;
                    }
                    case 26: {
                        int from = input.readRawVarint32();
                        int item = input.pushLimit(from);
                        int pos = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(pos);
                        int flag = indexes == null ? 0 : indexes.length;
                        int[] lines = new int[len + flag];
                        if (flag != 0) System.arraycopy(indexes, 0, lines, 0, flag);
                        while (flag < lines.length) {
                            lines[flag] = input.readInt32();
                            flag++;
                        }
                        indexes = lines;
                        input.popLimit(item);
                        break;
                    }
                    case 32: {
                        // Tag 32 is field 4 and fills second. A later occurrence replaces an
                        // earlier one.
                        second = input.readInt32();
                        break;
                    }
                    case 48: {
                        // Tag 48 is field 6 as a varint. As with enabled, a later occurrence
                        // overwrites an earlier one.
                        active = input.readBool();
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeBool writes the tag and a single byte 1, so a true enabled costs 2 bytes.
            if (enabled) {
                output.writeBool(1, enabled);
            }
            // first is written even when 0, unlike second. computeSerializedSize() counts it the
            // same unconditional way, so the two methods must change together.
            output.writeInt32(2, first);
            if (indexes != null && indexes.length > 0) {
                for (int i = 0; i < indexes.length; i++) {
                    output.writeInt32(3, indexes[i]);
                }
            }
            if (second != 0) {
                output.writeInt32(4, second);
            }
            if (active) {
                output.writeBool(6, active);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            // computeBoolSize counts one tag byte and one value byte, so a true enabled adds 2.
            if (enabled) {
                len += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            // Counted without a check to match the unconditional write in writeTo().
            len += CodedOutputByteBufferNano.computeInt32Size(2, first);
            if (indexes != null && indexes.length > 0) {
                int items = 0;
                for (int i = 0; i < indexes.length; i++) {
                    items += CodedOutputByteBufferNano.computeInt32SizeNoTag(indexes[i]);
                }
                len += items;
                // Tag 24 for field 3 fits in one byte, so the tag cost is one byte per element.
                len += indexes.length * 1;
            }
            if (second != 0) {
                len += CodedOutputByteBufferNano.computeInt32Size(4, second);
            }
            if (active) {
                len += CodedOutputByteBufferNano.computeBoolSize(6, active);
            }
            // A default Tag with no unknown data measures 2 bytes here: tag 16 and a zero varint
            // for first, since the other fields are skipped at their defaults.
            cachedSize = len;
            return len;
        }

        public Tag reset() {
            indexes = WireFormatNano.EMPTY_INT_ARRAY;
            first = 0;
            second = 0;
            active = false;
            enabled = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Tag)) return false;
            Tag item = (Tag) obj;
            if (!InternalNano.equals(indexes, item.indexes)) return false;
            if (first != item.first) return false;
            if (second != item.second) return false;
            if (active != item.active) return false;
            if (enabled != item.enabled) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return item.unknownFieldData == null || item.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(item.unknownFieldData);
        }

        public int hashCode() {
            int i = 527 + InternalNano.hashCode(indexes);
            i = i * 31 + first;
            i = i * 31 + second;
            // 1231 and 1237 are the values Boolean.hashCode returns for true and false. Flipping
            // active shifts this term by 6, and every later multiplication by 31 carries that
            // difference into the result.
            i = i * 31 + (active ? 1231 : 1237);
            i = i * 31 + (enabled ? 1231 : 1237);
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Holds a string, three int64 values and a flag at field numbers 1 to 5, with end defaulting
     * to 2147483647 rather than 0. Group keeps a list of these as its spans.
     */
    final class Span extends ExtendableMessageNano<Span> {

        private static volatile Span[] cache;

        public String name;
        /**
         * start and offset default to 0 and end defaults to 2147483647, which is
         * Integer.MAX_VALUE. Each is written only when it differs from its default.
         */
        public long start;
        public long end;
        public boolean flag;
        public long offset;

        public Span() {
            // Without reset, name would be null and writeTo() would throw on name.equals.
            reset();
        }

        /**
         * Uses the same lazily created empty array pattern as the other classes. Group.reset uses
         * it as the starting value of spans.
         */
        public static Span[] emptyArray() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Span[0];
                    }
                }
            }
            return cache;
        }

        public Span mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        // readString reads a varint length and decodes that many bytes as UTF-8.
                        // The result replaces any earlier name.
                        name = input.readString();
                        break;
                    }
                    case 16: {
                        // readInt64 reads a varint of up to ten bytes into a long. start is field
                        // 2, and the last occurrence wins.
                        start = input.readInt64();
                        break;
                    }
                    case 24: {
                        // end, field 3, replaces the 2147483647 default only when tag 24 appears,
                        // so a Span whose bytes lack field 3 keeps that default.
                        end = input.readInt64();
                        break;
                    }
                    case 32: {
                        flag = input.readBool();
                        break;
                    }
                    case 40: {
                        offset = input.readInt64();
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty name is skipped. A non-empty name costs a tag byte, a length varint and its
            // UTF-8 bytes.
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (start != 0L) {
                output.writeInt64(2, start);
            }
            // An end of 0 is written here, as tag 24 and a zero byte, because only 2147483647 is
            // skipped. Decoding those bytes then sets end to 0, not to its default.
            if (end != 2147483647L) {
                output.writeInt64(3, end);
            }
            if (flag) {
                output.writeBool(4, flag);
            }
            if (offset != 0L) {
                output.writeInt64(5, offset);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            if (!name.equals("")) {
                len += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (start != 0L) {
                len += CodedOutputByteBufferNano.computeInt64Size(2, start);
            }
            // Uses the same end check as writeTo, so an end of 0 adds 2 bytes here and the default
            // adds nothing.
            if (end != 2147483647L) {
                len += CodedOutputByteBufferNano.computeInt64Size(3, end);
            }
            if (flag) {
                len += CodedOutputByteBufferNano.computeBoolSize(4, flag);
            }
            if (offset != 0L) {
                len += CodedOutputByteBufferNano.computeInt64Size(5, offset);
            }
            cachedSize = len;
            return len;
        }

        public Span reset() {
            name = "";
            start = 0L;
            // Must equal the value the skip checks in writeTo() and computeSerializedSize()
            // compare against. Changing only one would make a default end either written
            // needlessly or dropped and then read back as a different value.
            end = 2147483647L;
            flag = false;
            offset = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Span)) return false;
            Span item = (Span) obj;
            // Names are compared by content, and two null names count as equal. This matches
            // hashCode, which uses 0 for a null name.
            if (name == null) {
                if (item.name != null) return false;
            } else if (!name.equals(item.name)) return false;
            if (start != item.start) return false;
            if (end != item.end) return false;
            if (flag != item.flag) return false;
            if (offset != item.offset) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return item.unknownFieldData == null || item.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(item.unknownFieldData);
        }

        public int hashCode() {
            int i = 527 + ((name == null) ? 0 : name.hashCode());
            // Folds the 64-bit start into 32 bits the way Long.hashCode does, by XORing the high
            // half into the low half. A start of 5 contributes 5, and a start of 4294967297 (2 to
            // the 32nd power plus 1) contributes 1 XOR 1, which is 0.
            i = i * 31 + (int) (start ^ (start >>> 32));
            i = i * 31 + (int) (end ^ (end >>> 32));
            i = i * 31 + (flag ? 1231 : 1237);
            i = i * 31 + (int) (offset ^ (offset >>> 32));
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Has nine repeated fields: three string lists, a list of hQ.a messages, a Pair list, three
     * Tag lists and an Index list. It also has four strings, one nested Status, a float, an int
     * and a bool, at field numbers 1 to 7, 9, 10 and 12 to 19. Bundle2 holds one of these as meta,
     * and parseFrom also reads one directly.
     */
    final class Manifest extends ExtendableMessageNano<Manifest> {

        /**
         * labels, keywords and aliases are the repeated string fields 1, 16 and 19. writeTo and
         * computeSerializedSize both skip null entries in them.
         */
        public String[] labels;
        public hQ.a[] anchors;
        public Pair[] groups;
        public Tag[] marks;
        public Tag[] stamps;
        public Tag[] notes;
        public Index[] ranges;
        /**
         * title, subtitle and color default to the empty string and mode defaults to "0". Each is
         * written only when it differs from that default.
         */
        public String title;
        public String subtitle;
        public String mode;
        public String color;
        /**
         * style stays null until mergeFrom meets field 14 or a caller sets it. writeTo writes it
         * whenever it is non-null.
         */
        public Status style;
        public float scale;
        public String[] keywords;
        public int level;
        public boolean visible;
        public String[] aliases;

        public Manifest() {
            reset();
        }

        /**
         * Builds a new Manifest and merges the whole array into it. MessageNano.mergeFrom reports
         * malformed bytes as InvalidProtocolBufferNanoException.
         */
        public static Manifest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Manifest(), data);
        }

        /**
         * Repeated message fields get a new instance for each occurrence, while the single message
         * field style merges repeated occurrences into one instance.
         */
        public Manifest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int len = labels == null ? 0 : labels.length;
                        String[] seq = new String[len + page];
                        if (len != 0) System.arraycopy(labels, 0, seq, 0, len);
                        while (len < seq.length - 1) {
                            // Each label has its own tag-10 record. The readTag between them
                            // consumes the next tag, which getRepeatedFieldArrayLength has already
                            // confirmed is 10.
                            seq[len] = input.readString();
                            input.readTag();
                            len++;
                        }
                        seq[len] = input.readString();
                        labels = seq;
                        break;
                    }
                    case 18: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int len = anchors == null ? 0 : anchors.length;
                        hQ.a[] lines = new hQ.a[len + page];
                        if (len != 0) System.arraycopy(anchors, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            // Each element is a new hQ.a filled by readMessage. readMessage reads
                            // a length prefix, limits the input to that many bytes, runs the
                            // element's mergeFrom and then restores the limit.
                            lines[len] = new hQ.a();
                            input.readMessage(lines[len]);
                            input.readTag();
                            len++;
                        }
                        lines[len] = new hQ.a();
                        input.readMessage(lines[len]);
                        anchors = lines;
                        break;
                    }
                    case 26: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int len = groups == null ? 0 : groups.length;
                        // groups is field 3 and holds Pair messages, each read through its own
                        // length-prefixed record.
                        Pair[] seq = new Pair[len + page];
                        if (len != 0) System.arraycopy(groups, 0, seq, 0, len);
                        while (len < seq.length - 1) {
                            seq[len] = new Pair();
                            input.readMessage(seq[len]);
                            input.readTag();
                            len++;
                        }
                        seq[len] = new Pair();
                        input.readMessage(seq[len]);
                        groups = seq;
                        break;
                    }
                    case 34: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int len = marks == null ? 0 : marks.length;
                        // marks, stamps and notes all hold Tag messages, but under fields 4, 5 and
                        // 6, so entries are kept apart by tag rather than by type.
                        Tag[] lines = new Tag[len + page];
                        if (len != 0) System.arraycopy(marks, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = new Tag();
                            input.readMessage(lines[len]);
                            input.readTag();
                            len++;
                        }
                        lines[len] = new Tag();
                        input.readMessage(lines[len]);
                        marks = lines;
                        break;
                    }
                    case 42: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int len = stamps == null ? 0 : stamps.length;
                        Tag[] lines = new Tag[len + page];
                        if (len != 0) System.arraycopy(stamps, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = new Tag();
                            input.readMessage(lines[len]);
                            input.readTag();
                            len++;
                        }
                        lines[len] = new Tag();
                        input.readMessage(lines[len]);
                        stamps = lines;
                        break;
                    }
                    case 50: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int len = notes == null ? 0 : notes.length;
                        Tag[] lines = new Tag[len + page];
                        if (len != 0) System.arraycopy(notes, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = new Tag();
                            input.readMessage(lines[len]);
                            input.readTag();
                            len++;
                        }
                        lines[len] = new Tag();
                        input.readMessage(lines[len]);
                        notes = lines;
                        break;
                    }
                    case 58: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int len = ranges == null ? 0 : ranges.length;
                        // ranges is field 7 and holds Index messages. Each Index reads its own
                        // packed or unpacked arrays within the limit set by readMessage.
                        Index[] stats = new Index[len + page];
                        if (len != 0) System.arraycopy(ranges, 0, stats, 0, len);
                        while (len < stats.length - 1) {
                            stats[len] = new Index();
                            input.readMessage(stats[len]);
                            input.readTag();
                            len++;
                        }
                        stats[len] = new Index();
                        input.readMessage(stats[len]);
                        ranges = stats;
                        break;
                    }
                    case 74: {
                        // title is field 9, with tag 74. Like subtitle (field 10, tag 82), mode
                        // (field 12, tag 98) and color (field 13, tag 106), it takes the last
                        // value read.
                        title = input.readString();
                        break;
                    }
                    case 82: {
                        subtitle = input.readString();
                        break;
                    }
                    case 98: {
                        mode = input.readString();
                        break;
                    }
                    case 106: {
                        color = input.readString();
                        break;
                    }
                    case 114: {
                        // style is created only the first time field 14 appears. A second tag 114
                        // merges into the same Status, so a kind set by the first record and a
                        // count set by the second both survive.
                        if (style == null) {
                            style = new Status();
                        }
                        input.readMessage(style);
                        break;
                    }
                    case 125: {
                        // Tag 125 is field 15 with wire type 5, a fixed four-byte little-endian
                        // float.
                        scale = input.readFloat();
                        break;
                    }
                    case 130: {
                        // keywords uses tag 130, which takes two bytes on the wire.
                        // getRepeatedFieldArrayLength compares whole tag values, so the two-byte
                        // tag does not affect how runs are grouped.
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int len = keywords == null ? 0 : keywords.length;
                        String[] seq = new String[len + page];
                        if (len != 0) System.arraycopy(keywords, 0, seq, 0, len);
                        while (len < seq.length - 1) {
                            seq[len] = input.readString();
                            input.readTag();
                            len++;
                        }
                        seq[len] = input.readString();
                        keywords = seq;
                        break;
                    }
                    case 136: {
                        // level is field 17, with tag 136, read as a varint.
                        level = input.readInt32();
                        break;
                    }
                    case 144: {
                        // visible is field 18, with tag 144. Any nonzero varint reads as true.
                        visible = input.readBool();
                        break;
                    }
                    case 154: {
                        // aliases is field 19, with tag 154. Like labels and keywords, each entry
                        // is its own length-delimited record.
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 154);
                        int len = aliases == null ? 0 : aliases.length;
                        String[] seq = new String[len + page];
                        if (len != 0) System.arraycopy(aliases, 0, seq, 0, len);
                        while (len < seq.length - 1) {
                            seq[len] = input.readString();
                            input.readTag();
                            len++;
                        }
                        seq[len] = input.readString();
                        aliases = seq;
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (labels != null && labels.length > 0) {
                for (int i = 0; i < labels.length; i++) {
                    String v = labels[i];
                    // Null entries are skipped. computeSerializedSize() counts only the non-null
                    // ones, keeping the size in line with the bytes written.
                    if (v != null) {
                        output.writeString(1, v);
                    }
                }
            }
            if (anchors != null && anchors.length > 0) {
                for (int i = 0; i < anchors.length; i++) {
                    hQ.a v = anchors[i];
                    if (v != null) {
                        // writeMessage writes tag 18, then the element's cachedSize as a length
                        // prefix, then the element itself. That cachedSize is refreshed when this
                        // Manifest's computeSerializedSize calls computeMessageSize on the
                        // element.
                        output.writeMessage(2, v);
                    }
                }
            }
            if (groups != null && groups.length > 0) {
                for (int i = 0; i < groups.length; i++) {
                    Pair v = groups[i];
                    if (v != null) {
                        output.writeMessage(3, v);
                    }
                }
            }
            if (marks != null && marks.length > 0) {
                for (int i = 0; i < marks.length; i++) {
                    Tag v = marks[i];
                    if (v != null) {
                        output.writeMessage(4, v);
                    }
                }
            }
            if (stamps != null && stamps.length > 0) {
                for (int i = 0; i < stamps.length; i++) {
                    Tag v = stamps[i];
                    if (v != null) {
                        output.writeMessage(5, v);
                    }
                }
            }
            if (notes != null && notes.length > 0) {
                for (int i = 0; i < notes.length; i++) {
                    Tag v = notes[i];
                    if (v != null) {
                        output.writeMessage(6, v);
                    }
                }
            }
            if (ranges != null && ranges.length > 0) {
                for (int i = 0; i < ranges.length; i++) {
                    Index v = ranges[i];
                    if (v != null) {
                        output.writeMessage(7, v);
                    }
                }
            }
            // An empty title is skipped. Sizing applies the same test, so the two methods stay in
            // step.
            if (!title.equals("")) {
                output.writeString(9, title);
            }
            if (!subtitle.equals("")) {
                output.writeString(10, subtitle);
            }
            // mode's default is "0", not "". This check, the one in computeSerializedSize() and
            // the value set in reset must agree.
            if (!mode.equals("0")) {
                output.writeString(12, mode);
            }
            if (!color.equals("")) {
                output.writeString(13, color);
            }
            // Only null is skipped, so a Status holding all its defaults still produces tag 114
            // and a zero length, 2 bytes.
            if (style != null) {
                output.writeMessage(14, style);
            }
            // Comparing bit patterns means +0.0 is skipped, but -0.0, whose sign bit is set, is
            // written as tag 125 plus four bytes. NaN is written as well.
            if (Float.floatToIntBits(scale) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(15, scale);
            }
            if (keywords != null && keywords.length > 0) {
                for (int i = 0; i < keywords.length; i++) {
                    String v = keywords[i];
                    if (v != null) {
                        output.writeString(16, v);
                    }
                }
            }
            if (level != 0) {
                // level 0 is skipped. A level of 300 costs 2 tag bytes plus 2 value bytes.
                output.writeInt32(17, level);
            }
            if (visible) {
                output.writeBool(18, visible);
            }
            if (aliases != null && aliases.length > 0) {
                for (int i = 0; i < aliases.length; i++) {
                    String v = aliases[i];
                    if (v != null) {
                        output.writeString(19, v);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            if (labels != null && labels.length > 0) {
                int items = 0;
                int i2 = 0;
                for (int i3 = 0; i3 < labels.length; i3++) {
                    String v = labels[i3];
                    if (v != null) {
                        i2++;
                        items += CodedOutputByteBufferNano.computeStringSizeNoTag(v);
                    }
                }
                len += items;
                // Only non-null entries are counted because writeTo() skips null ones. Using
                // labels.length instead would overstate the size whenever the array holds nulls.
                // Field 1 has tag 10, which fits one byte.
                len += 1 * i2;
            }
            if (anchors != null && anchors.length > 0) {
                for (int i = 0; i < anchors.length; i++) {
                    hQ.a v = anchors[i];
                    if (v != null) {
                        len += CodedOutputByteBufferNano.computeMessageSize(2, v);
                    }
                }
            }
            if (groups != null && groups.length > 0) {
                for (int i = 0; i < groups.length; i++) {
                    Pair v = groups[i];
                    if (v != null) {
                        // computeMessageSize recomputes the element's size, storing it in that
                        // element's cachedSize, and adds the tag and the varint length prefix. A
                        // Pair holding 0 and 0 costs 1 plus 1 plus 4, which is 6 bytes.
                        len += CodedOutputByteBufferNano.computeMessageSize(3, v);
                    }
                }
            }
            if (marks != null && marks.length > 0) {
                for (int i = 0; i < marks.length; i++) {
                    Tag v = marks[i];
                    if (v != null) {
                        len += CodedOutputByteBufferNano.computeMessageSize(4, v);
                    }
                }
            }
            if (stamps != null && stamps.length > 0) {
                for (int i = 0; i < stamps.length; i++) {
                    Tag v = stamps[i];
                    if (v != null) {
                        len += CodedOutputByteBufferNano.computeMessageSize(5, v);
                    }
                }
            }
            if (notes != null && notes.length > 0) {
                for (int i = 0; i < notes.length; i++) {
                    Tag v = notes[i];
                    if (v != null) {
                        len += CodedOutputByteBufferNano.computeMessageSize(6, v);
                    }
                }
            }
            if (ranges != null && ranges.length > 0) {
                for (int i = 0; i < ranges.length; i++) {
                    Index v = ranges[i];
                    if (v != null) {
                        len += CodedOutputByteBufferNano.computeMessageSize(7, v);
                    }
                }
            }
            if (!title.equals("")) {
                // computeStringSize counts the tag, the varint byte length and the UTF-8 bytes, so
                // a title of "ab" adds 1 plus 1 plus 2, which is 4.
                len += CodedOutputByteBufferNano.computeStringSize(9, title);
            }
            if (!subtitle.equals("")) {
                len += CodedOutputByteBufferNano.computeStringSize(10, subtitle);
            }
            if (!mode.equals("0")) {
                len += CodedOutputByteBufferNano.computeStringSize(12, mode);
            }
            if (!color.equals("")) {
                len += CodedOutputByteBufferNano.computeStringSize(13, color);
            }
            if (style != null) {
                // Sizing style here also refreshes its cachedSize, which writeTo then uses as the
                // length prefix for field 14.
                len += CodedOutputByteBufferNano.computeMessageSize(14, style);
            }
            if (Float.floatToIntBits(scale) != Float.floatToIntBits(0.0F)) {
                // A non-zero float always costs one tag byte plus four data bytes, 5 in all.
                len += CodedOutputByteBufferNano.computeFloatSize(15, scale);
            }
            if (keywords != null && keywords.length > 0) {
                int items = 0;
                int i2 = 0;
                for (int i3 = 0; i3 < keywords.length; i3++) {
                    String v = keywords[i3];
                    if (v != null) {
                        i2++;
                        items += CodedOutputByteBufferNano.computeStringSizeNoTag(v);
                    }
                }
                len += items;
                // keywords is field 16 with tag 130 (16 times 8 plus 2). Since 130 is at least
                // 128, its varint takes two bytes, so each non-null entry costs 2.
                len += 2 * i2;
            }
            if (level != 0) {
                len += CodedOutputByteBufferNano.computeInt32Size(17, level);
            }
            if (visible) {
                len += CodedOutputByteBufferNano.computeBoolSize(18, visible);
            }
            if (aliases != null && aliases.length > 0) {
                int items = 0;
                int i2 = 0;
                for (int i3 = 0; i3 < aliases.length; i3++) {
                    String v = aliases[i3];
                    if (v != null) {
                        i2++;
                        items += CodedOutputByteBufferNano.computeStringSizeNoTag(v);
                    }
                }
                len += items;
                // aliases is field 19, with tag 154 (19 * 8 + 2). That also takes two bytes, so
                // the count must be 2 per non-null entry to match what writeTo() writes.
                len += 2 * i2;
            }
            cachedSize = len;
            return len;
        }

        public Manifest reset() {
            labels = WireFormatNano.EMPTY_STRING_ARRAY;
            anchors = hQ.a.c();
            groups = Pair.emptyArray();
            marks = Tag.emptyArray();
            stamps = Tag.emptyArray();
            notes = Tag.emptyArray();
            ranges = Index.emptyArray();
            title = "";
            subtitle = "";
            // Must match the "0" in the skip checks of writeTo() and computeSerializedSize().
            mode = "0";
            color = "";
            style = null;
            scale = 0.0F;
            keywords = WireFormatNano.EMPTY_STRING_ARRAY;
            level = 0;
            visible = false;
            aliases = WireFormatNano.EMPTY_STRING_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Manifest)) return false;
            Manifest v = (Manifest) obj;
            // equals and hashCode cover the same seventeen fields plus unknownFieldData. The order
            // of comparison does not affect the result.
            if (!InternalNano.equals(aliases, v.aliases)) return false;
            if (!InternalNano.equals(labels, v.labels)) return false;
            if (!InternalNano.equals(anchors, v.anchors)) return false;
            if (!InternalNano.equals(groups, v.groups)) return false;
            if (!InternalNano.equals(marks, v.marks)) return false;
            if (!InternalNano.equals(stamps, v.stamps)) return false;
            if (!InternalNano.equals(notes, v.notes)) return false;
            if (!InternalNano.equals(ranges, v.ranges)) return false;
            if (title == null) {
                if (v.title != null) return false;
            } else if (!title.equals(v.title)) return false;
            if (subtitle == null) {
                if (v.subtitle != null) return false;
            } else if (!subtitle.equals(v.subtitle)) return false;
            if (mode == null) {
                if (v.mode != null) return false;
            } else if (!mode.equals(v.mode)) return false;
            if (color == null) {
                if (v.color != null) return false;
            } else if (!color.equals(v.color)) return false;
            if (style == null) {
                if (v.style != null) return false;
            } else if (!style.equals(v.style)) return false;
            // floatToIntBits makes NaN equal to NaN and makes 0.0 differ from -0.0. The float term
            // in hashCode uses the same raw bits, so the two methods agree.
            if (Float.floatToIntBits(scale) != Float.floatToIntBits(v.scale)) return false;
            if (visible != v.visible) return false;
            if (!InternalNano.equals(keywords, v.keywords)) return false;
            if (level != v.level) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return v.unknownFieldData == null || v.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(v.unknownFieldData);
        }

        public int hashCode() {
            // Built from the same seventeen fields, in the same order, as equals. style
            // contributes 0 when null, and scale enters as its raw bits.
            int i = 527 + InternalNano.hashCode(aliases);
            i = i * 31 + InternalNano.hashCode(labels);
            i = i * 31 + InternalNano.hashCode(anchors);
            i = i * 31 + InternalNano.hashCode(groups);
            i = i * 31 + InternalNano.hashCode(marks);
            i = i * 31 + InternalNano.hashCode(stamps);
            i = i * 31 + InternalNano.hashCode(notes);
            i = i * 31 + InternalNano.hashCode(ranges);
            i = i * 31 + ((title == null) ? 0 : title.hashCode());
            i = i * 31 + ((subtitle == null) ? 0 : subtitle.hashCode());
            i = i * 31 + ((mode == null) ? 0 : mode.hashCode());
            i = i * 31 + ((color == null) ? 0 : color.hashCode());
            i = i * 31 + ((style == null) ? 0 : style.hashCode());
            i = i * 31 + Float.floatToIntBits(scale);
            i = i * 31 + (visible ? 1231 : 1237);
            i = i * 31 + InternalNano.hashCode(keywords);
            i = i * 31 + level;
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Holds three int32 fields numbered 1 to 3. On read, kind is limited to 1, 2 or 3, and it
     * defaults to 1. Manifest holds one of these as style.
     */
    final class Status extends ExtendableMessageNano<Status> {

        public int kind;
        public int count;
        public int total;

        public Status() {
            reset();
        }

        public Status mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        // only the known kinds 1..3 are accepted
                        int v = input.readInt32();
                        // Any other value, such as 0 or 4, falls through the switch without
                        // effect. kind keeps its previous value, and because the number is not
                        // passed to storeUnknownField, it is not written back out.
                        switch (v) {
                            case 1:
                            case 2:
                            case 3:
                                kind = v;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        // count and total, fields 2 and 3, are plain overwrites with no range
                        // check.
                        count = input.readInt32();
                        break;
                    }
                    case 24: {
                        total = input.readInt32();
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // kind 1 is the default and is skipped. kind 3 costs tag 8 plus one value byte.
            if (kind != 1) {
                output.writeInt32(1, kind);
            }
            if (count != 0) {
                output.writeInt32(2, count);
            }
            if (total != 0) {
                output.writeInt32(3, total);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            if (kind != 1) {
                len += CodedOutputByteBufferNano.computeInt32Size(1, kind);
            }
            if (count != 0) {
                len += CodedOutputByteBufferNano.computeInt32Size(2, count);
            }
            if (total != 0) {
                len += CodedOutputByteBufferNano.computeInt32Size(3, total);
            }
            cachedSize = len;
            return len;
        }

        public Status reset() {
            // The default of 1 pairs with the kind != 1 checks in writeTo() and
            // computeSerializedSize().
            kind = 1;
            count = 0;
            total = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Status)) return false;
            Status v = (Status) obj;
            if (kind != v.kind) return false;
            if (count != v.count) return false;
            if (total != v.total) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return v.unknownFieldData == null || v.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(v.unknownFieldData);
        }

        public int hashCode() {
            // For a default Status with no unknown data: 527 plus kind 1 is 528, 528 times 31 is
            // 16368, adding count 0 and multiplying by 31 gives 507408, and adding total 0 then
            // multiplying by 31 gives 15729648.
            int i = 527 + kind;
            i = i * 31 + count;
            i = i * 31 + total;
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Holds two int32 fields, major and minor, at field numbers 1 and 2. Manifest keeps a list of
     * these as groups.
     */
    final class Pair extends ExtendableMessageNano<Pair> {

        private static volatile Pair[] cache;

        public int major;
        public int minor;

        public Pair() {
            reset();
        }

        /**
         * Manifest.reset uses this shared, lazily created empty array as the starting value of
         * groups.
         */
        public static Pair[] emptyArray() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Pair[0];
                    }
                }
            }
            return cache;
        }

        public Pair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        // major and minor each take the last value read. Neither is range-checked.
                        major = input.readInt32();
                        break;
                    }
                    case 16: {
                        minor = input.readInt32();
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both fields are written even when zero. computeSerializedSize() counts both
            // unconditionally to match.
            output.writeInt32(1, major);
            output.writeInt32(2, minor);
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            // Each call counts a tag byte plus the value's varint. major 0 and minor 200 give 2
            // plus 3, which is 5 bytes.
            len += CodedOutputByteBufferNano.computeInt32Size(1, major);
            len += CodedOutputByteBufferNano.computeInt32Size(2, minor);
            cachedSize = len;
            return len;
        }

        public Pair reset() {
            major = 0;
            minor = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Pair)) return false;
            Pair v = (Pair) obj;
            if (major != v.major) return false;
            if (minor != v.minor) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return v.unknownFieldData == null || v.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(v.unknownFieldData);
        }

        public int hashCode() {
            // With major 2, minor 3 and no unknown data: 527 plus 2 is 529, 529 times 31 plus 3 is
            // 16402, and 16402 times 31 is 508462.
            int i = 527 + major;
            i = i * 31 + minor;
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Holds a string key, one hQ.a message and one Group at field numbers 1 to 3. Bundle2 keeps a
     * list of these as items.
     */
    final class Item extends ExtendableMessageNano<Item> {

        private static volatile Item[] cache;

        public String key;
        public hQ.a value;
        public Group detail;

        public Item() {
            reset();
        }

        public static Item[] emptyArray() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Item[0];
                    }
                }
            }
            return cache;
        }

        public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        // key is field 1, with tag 10. The last string read replaces any earlier
                        // one.
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        // value is created the first time field 2 appears. Later tag-18 records
                        // merge into that same instance rather than replacing it.
                        if (value == null) {
                            value = new hQ.a();
                        }
                        input.readMessage(value);
                        break;
                    }
                    case 26: {
                        // detail follows the same rule for field 3. Its Group lists therefore
                        // accumulate across repeated tag-26 records.
                        if (detail == null) {
                            detail = new Group();
                        }
                        input.readMessage(detail);
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty key is skipped. Sizing uses the same test, so the two methods agree.
            if (!key.equals("")) {
                output.writeString(1, key);
            }
            // value and detail are written whenever they are non-null, even if the nested message
            // holds only defaults.
            if (value != null) {
                output.writeMessage(2, value);
            }
            if (detail != null) {
                output.writeMessage(3, detail);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            if (!key.equals("")) {
                len += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (value != null) {
                // computeMessageSize also refreshes value's cachedSize, which writeTo then uses as
                // the length prefix.
                len += CodedOutputByteBufferNano.computeMessageSize(2, value);
            }
            if (detail != null) {
                len += CodedOutputByteBufferNano.computeMessageSize(3, detail);
            }
            cachedSize = len;
            return len;
        }

        /**
         * value and detail go back to null, so after a reset they write nothing until mergeFrom or
         * a caller sets them.
         */
        public Item reset() {
            key = "";
            value = null;
            detail = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Item)) return false;
            Item v = (Item) obj;
            if (key == null) {
                if (v.key != null) return false;
            } else if (!key.equals(v.key)) return false;
            // The nested messages are compared by their own equals, and null matches only null.
            if (value == null) {
                if (v.value != null) return false;
            } else if (!value.equals(v.value)) return false;
            if (detail == null) {
                if (v.detail != null) return false;
            } else if (!detail.equals(v.detail)) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return v.unknownFieldData == null || v.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(v.unknownFieldData);
        }

        public int hashCode() {
            int i = 527 + ((key == null) ? 0 : key.hashCode());
            i = i * 31 + ((value == null) ? 0 : value.hashCode());
            i = i * 31 + ((detail == null) ? 0 : detail.hashCode());
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Holds two lists of hQ.a messages and one list of Span messages at field numbers 1 to 3. All
     * are appended on read, and each element is written as a separate length-prefixed record.
     */
    final class Group extends ExtendableMessageNano<Group> {

        public hQ.a[] headers;
        public hQ.a[] footers;
        public Span[] spans;

        public Group() {
            reset();
        }

        public Group mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        // headers is field 1. Each occurrence adds a new hQ.a that readMessage
                        // fills from its own length-limited bytes.
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int len = headers == null ? 0 : headers.length;
                        hQ.a[] lines = new hQ.a[len + page];
                        if (len != 0) System.arraycopy(headers, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = new hQ.a();
                            input.readMessage(lines[len]);
                            input.readTag();
                            len++;
                        }
                        lines[len] = new hQ.a();
                        input.readMessage(lines[len]);
                        headers = lines;
                        break;
                    }
                    case 18: {
                        // footers is field 2 and holds the same type as headers. Entries are kept
                        // apart only by their tag.
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int len = footers == null ? 0 : footers.length;
                        hQ.a[] lines = new hQ.a[len + page];
                        if (len != 0) System.arraycopy(footers, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = new hQ.a();
                            input.readMessage(lines[len]);
                            input.readTag();
                            len++;
                        }
                        lines[len] = new hQ.a();
                        input.readMessage(lines[len]);
                        footers = lines;
                        break;
                    }
                    case 26: {
                        // Each new Span starts from its reset defaults, so a Span whose bytes omit
                        // field 3 reads back with end 2147483647.
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int len = spans == null ? 0 : spans.length;
                        Span[] lines = new Span[len + page];
                        if (len != 0) System.arraycopy(spans, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = new Span();
                            input.readMessage(lines[len]);
                            input.readTag();
                            len++;
                        }
                        lines[len] = new Span();
                        input.readMessage(lines[len]);
                        spans = lines;
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (headers != null && headers.length > 0) {
                for (int i = 0; i < headers.length; i++) {
                    hQ.a v = headers[i];
                    // Null elements are skipped here and in computeSerializedSize, so the size and
                    // the written bytes agree.
                    if (v != null) {
                        output.writeMessage(1, v);
                    }
                }
            }
            if (footers != null && footers.length > 0) {
                for (int i = 0; i < footers.length; i++) {
                    hQ.a v = footers[i];
                    if (v != null) {
                        output.writeMessage(2, v);
                    }
                }
            }
            if (spans != null && spans.length > 0) {
                for (int i = 0; i < spans.length; i++) {
                    Span v = spans[i];
                    if (v != null) {
                        output.writeMessage(3, v);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            if (headers != null && headers.length > 0) {
                for (int i = 0; i < headers.length; i++) {
                    hQ.a v = headers[i];
                    if (v != null) {
                        // Adds the tag, the length prefix and each element's own size, refreshing
                        // every element's cachedSize before writeTo uses it.
                        len += CodedOutputByteBufferNano.computeMessageSize(1, v);
                    }
                }
            }
            if (footers != null && footers.length > 0) {
                for (int i = 0; i < footers.length; i++) {
                    hQ.a v = footers[i];
                    if (v != null) {
                        len += CodedOutputByteBufferNano.computeMessageSize(2, v);
                    }
                }
            }
            if (spans != null && spans.length > 0) {
                for (int i = 0; i < spans.length; i++) {
                    Span v = spans[i];
                    if (v != null) {
                        len += CodedOutputByteBufferNano.computeMessageSize(3, v);
                    }
                }
            }
            cachedSize = len;
            return len;
        }

        /**
         * spans starts as the shared array from Span.emptyArray. mergeFrom replaces it with a new
         * array rather than writing into it.
         */
        public Group reset() {
            headers = hQ.a.c();
            footers = hQ.a.c();
            spans = Span.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Group)) return false;
            Group v = (Group) obj;
            if (!InternalNano.equals(headers, v.headers)) return false;
            if (!InternalNano.equals(footers, v.footers)) return false;
            if (!InternalNano.equals(spans, v.spans)) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return v.unknownFieldData == null || v.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(v.unknownFieldData);
        }

        public int hashCode() {
            int i = 527 + InternalNano.hashCode(headers);
            i = i * 31 + InternalNano.hashCode(footers);
            i = i * 31 + InternalNano.hashCode(spans);
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }

    /**
     * Holds a list of Item messages, one Manifest and a string label at field numbers 1 to 3. No
     * class here contains it, and it offers a parseFrom entry point.
     */
    final class Bundle2 extends ExtendableMessageNano<Bundle2> {

        public Item[] items;
        public Manifest meta;
        public String label;

        public Bundle2() {
            reset();
        }

        /**
         * Builds a new Bundle2 and merges the whole byte array into it. Malformed input is
         * reported as InvalidProtocolBufferNanoException.
         */
        public static Bundle2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Bundle2(), data);
        }

        public Bundle2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        int page = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // items is field 1, and each occurrence appends a new Item. Merging into a
                        // Bundle2 that already holds items keeps them in front.
                        int len = items == null ? 0 : items.length;
                        Item[] lines = new Item[len + page];
                        if (len != 0) System.arraycopy(items, 0, lines, 0, len);
                        while (len < lines.length - 1) {
                            lines[len] = new Item();
                            input.readMessage(lines[len]);
                            input.readTag();
                            len++;
                        }
                        lines[len] = new Item();
                        input.readMessage(lines[len]);
                        items = lines;
                        break;
                    }
                    case 18: {
                        // meta is created the first time field 2 appears. Later tag-18 records
                        // merge into the same Manifest, so their repeated lists concatenate.
                        if (meta == null) {
                            meta = new Manifest();
                        }
                        input.readMessage(meta);
                        break;
                    }
                    case 26: {
                        // label is field 3, with tag 26. The last value read wins.
                        label = input.readString();
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, t)) return this;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    Item v = items[i];
                    if (v != null) {
                        // Each non-null Item is written as tag 10, its cachedSize as the length
                        // prefix, and then its fields.
                        output.writeMessage(1, v);
                    }
                }
            }
            // meta is written whenever it is non-null, even when every field in it holds its
            // default.
            if (meta != null) {
                output.writeMessage(2, meta);
            }
            // An empty label is skipped. Sizing uses the same test.
            if (!label.equals("")) {
                output.writeString(3, label);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int len = super.computeSerializedSize();
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    Item v = items[i];
                    if (v != null) {
                        len += CodedOutputByteBufferNano.computeMessageSize(1, v);
                    }
                }
            }
            if (meta != null) {
                // Sizing meta runs Manifest.computeSerializedSize, which in turn sizes every
                // nested Tag, Index, Pair and Status. One call on a Bundle2 therefore refreshes
                // cachedSize throughout the tree before writeTo relies on it.
                len += CodedOutputByteBufferNano.computeMessageSize(2, meta);
            }
            if (!label.equals("")) {
                len += CodedOutputByteBufferNano.computeStringSize(3, label);
            }
            cachedSize = len;
            return len;
        }

        public Bundle2 reset() {
            // items starts as the shared array from Item.emptyArray and meta starts as null, so a
            // reset Bundle2 writes nothing.
            items = Item.emptyArray();
            meta = null;
            label = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Bundle2)) return false;
            Bundle2 v = (Bundle2) obj;
            if (!InternalNano.equals(items, v.items)) return false;
            if (meta == null) {
                if (v.meta != null) return false;
            } else if (!meta.equals(v.meta)) return false;
            if (label == null) {
                if (v.label != null) return false;
            } else if (!label.equals(v.label)) return false;
            if (unknownFieldData == null || unknownFieldData.isEmpty()) {
                return v.unknownFieldData == null || v.unknownFieldData.isEmpty();
            }
            return unknownFieldData.equals(v.unknownFieldData);
        }

        public int hashCode() {
            int i = 527 + InternalNano.hashCode(items);
            i = i * 31 + ((meta == null) ? 0 : meta.hashCode());
            i = i * 31 + ((label == null) ? 0 : label.hashCode());
            i = i * 31;
            return i + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        }
    }
}
