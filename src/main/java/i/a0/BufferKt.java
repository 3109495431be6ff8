/*
 * Buffer helpers in the form of static methods. selectPrefix matches the buffer's leading bytes
 * against an Options trie without consuming them. It returns the index of the matched option, -1
 * for no match, or -2 when selectTruncated is set and the buffer runs out before the trie gives a
 * final answer. readUtf8Line consumes one line, given the index of its newline. The hex digit
 * table is exposed through a getter.
 */
package i.a0;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.Options;
import okio.Segment;

/**
 * All members are static; selectPrefix$default is the entry point for calls that leave out
 * selectTruncated.
 */
public final class BufferKt {
    /**
     * The sixteen lowercase hex digit characters in value order, so a value from 0 to 15 indexes
     * its digit. getHEX_DIGIT_BYTES() hands out this same array.
     */
    private static final byte[] HEX_DIGIT_BYTES = "0123456789abcdef".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    // Walks the options trie over the buffer's bytes, moving across segments as needed.
    public static final int selectPrefix(Buffer buffer, Options options, boolean selectTruncated) {
        // Both null checks throw before the buffer is touched.
        Intrinsics.checkParameterIsNotNull(buffer, "$this$selectPrefix");
        Intrinsics.checkParameterIsNotNull(options, "options");
        // An empty buffer (null head) skips the walk: the result is -2 if selectTruncated is set,
        // else -1.
        Segment head = buffer.head;
        if (head != null) {
            // data, pos and limit always describe the segment being read: its bytes run from pos
            // up to, but not including, limit.
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            // The trie array is read in place; the walk only keeps offsets into it.
            int[] trie = options.getTrie$okio();
            Segment segment = head;
            // The walk starts at the root node, at offset 0. prefixIndex stays -1 until the walk
            // passes a node that has a result.
            int triePos = 0;
            int prefixIndex = -1;
            outer:
            while (true) {
                // Each node is laid out as [scanOrSelect, result, children...]. A result of -1
                // means no option ends at this node; any other value is kept as the longest match
                // so far.
                int resultPos = triePos + 1;
                int scanOrSelect = trie[triePos];
                int childPos = resultPos + 1;
                int possibleResult = trie[resultPos];
                if (possibleResult != -1) {
                    // A deeper node later overwrites this value, so the longest matching option
                    // wins over its shorter prefixes.
                    prefixIndex = possibleResult;
                }
                // A null segment means the previous byte was the buffer's last. This node's result
                // has already been recorded above.
                if (segment == null) {
                    break;
                }
                int nextStep;
                int nextPos;
                if (scanOrSelect < 0) {
                    // Scan node: the following bytes must match a run of trie entries.
                    int scanEnd = childPos + scanOrSelect * -1;
                    while (true) {
                        nextPos = pos + 1;
                        // & 0xff turns the signed byte into a value from 0 to 255, the form in
                        // which the trie stores bytes.
                        int byteFromBuffer = data[pos] & 0xff;
                        int nextChildPos = childPos + 1;
                        if (byteFromBuffer != trie[childPos]) {
                            // A mismatch ends the walk with the longest option matched so far, or
                            // -1 if there is none.
                            return prefixIndex;
                        }
                        boolean scanComplete = nextChildPos == scanEnd;
                        // Segments form a ring, so arriving back at head means the buffer is used
                        // up. Running out mid-scan counts as truncated. Running out on the last
                        // scan byte sets segment to null, so the next node's result is still read.
                        if (nextPos == limit) {
                            if (segment == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            segment = segment.next;
                            if (segment == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                if (!scanComplete) {
                                    break outer;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextChildPos];
                            break;
                        }
                        pos = nextPos;
                        childPos = nextChildPos;
                    }
                } else {
                    // Select node: look the byte up among the node's choices.
                    nextPos = pos + 1;
                    int byteFromBuffer = data[pos] & 0xff;
                    // The steps follow the bytes, scanOrSelect entries further on. With 2 choices,
                    // the bytes are at childPos and childPos+1 and the steps at childPos+2 and
                    // childPos+3.
                    int selectEnd = childPos + scanOrSelect;
                    while (true) {
                        // Every choice has been tried and none equals the byte, so no longer
                        // option can match.
                        if (childPos == selectEnd) {
                            return prefixIndex;
                        }
                        if (byteFromBuffer == trie[childPos]) {
                            // The step for a choice sits scanOrSelect places after that choice's
                            // byte.
                            nextStep = trie[childPos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                if (segment == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        childPos++;
                    }
                }
                // A non-negative step is the matched option's index. A negative step is the
                // negated trie offset of the next node.
                if (nextStep >= 0) {
                    // A final step returns the option's index, even if the buffer still holds more
                    // bytes.
                    return nextStep;
                }
                // For example, a step of -12 continues at the node at offset 12, starting from the
                // byte after the one just matched.
                triePos = -nextStep;
                pos = nextPos;
            }
            // Reached only when the buffer ran out before the trie gave a final step, either in
            // the middle of a scan or at an inner node after the last byte. With selectTruncated
            // the answer is -2, even if a shorter option matched; otherwise it is that shorter
            // match, or -1.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
        return selectTruncated ? -2 : -1;
    }

    /**
     * Bit 2 of mask means selectTruncated was omitted, and it then defaults to false. The last
     * argument is ignored.
     */
    public static int selectPrefix$default(Buffer buffer, Options options, boolean selectTruncated, int mask, Object unused) {
        int truncatedDefault = mask & 2;
        return selectPrefix(buffer, options, truncatedDefault != 0 ? false : selectTruncated);
    }

    /**
     * newline is the index of the '\n' byte. The bytes before it are returned as the line, and the
     * terminator is consumed too.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) throws java.io.EOFException {
        String line;
        // newline must be the index of a '\n' that the buffer holds; if fewer bytes are present,
        // readUtf8 or skip throws EOFException.
        Intrinsics.checkParameterIsNotNull(buffer, "$this$readUtf8Line");
        // 1 for a plain "\n" ending; it becomes 2 when a '\r' comes before the '\n'.
        long newlineLength = 1;
        // At index 0 there is no earlier byte that could be a '\r'.
        if (newline > 0) {
            // For example, with "ab\r\n" newline is 3 and crIndex is 2, so "ab" is read and then
            // two bytes are skipped.
            long crIndex = newline - newlineLength;
            if (buffer.getByte(crIndex) == ((byte) 13)) {
                // A "\r\n" ending: leave the '\r' out of the line and skip both bytes.
                line = buffer.readUtf8(crIndex);
                newlineLength = 2;
                buffer.skip(newlineLength);
                return line;
            }
        }
        // For example, with "ab\n" newline is 2: "ab" is read and the '\n' skipped, so the buffer
        // then starts at the next line.
        line = buffer.readUtf8(newline);
        buffer.skip(newlineLength);
        return line;
    }

    /**
     * The shared array itself is returned, not a copy.
     */
    public static final byte[] getHEX_DIGIT_BYTES() {
        return HEX_DIGIT_BYTES;
    }
}
