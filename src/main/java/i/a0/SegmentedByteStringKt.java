/*
 * segment finds which segment of a SegmentedByteString holds a given byte, using a binary search
 * over its directory. Only the first segments-length entries of the directory are searched, and
 * the worked example shows them acting as running end offsets. binarySearch reports a miss as a
 * negative encoded insertion point, which segment turns back into an index.
 */
package i.a0;

import kotlin.jvm.internal.Intrinsics;

import okio.SegmentedByteString;

public final class SegmentedByteStringKt {
    // Index of the segment that holds the byte at pos.
    public static final int segment(SegmentedByteString segmentedBytes, int pos) {
        Intrinsics.checkParameterIsNotNull(segmentedBytes, "$this$segment");
        // The search looks for pos+1, not pos. With directory [3, 7], pos 2 searches 3 and finds index
        // 0; pos 3 searches 4, misses, and gets insertion point 1.
        int index = binarySearch(segmentedBytes.getDirectory$okio(), pos + 1, 0, segmentedBytes.getSegments$okio().length);
        if (index < 0) {
            // A miss comes back as -(insertion point) - 1, and ~ turns it back into the insertion
            // point.
            index = ~index;
        }
        // For example, with directory [3, 7] pos 6 searches for 7 and finds index 1, so byte 6
        // lies in the second segment.
        return index;
    }

    /**
     * Only [fromIndex, toIndex) is searched, and that range must be sorted ascending. The unsigned
     * shift keeps the midpoint right even if low + high overflows.
     */
    public static final int binarySearch(int[] array, int element, int fromIndex, int toIndex) {
        Intrinsics.checkParameterIsNotNull(array, "$this$binarySearch");
        int high = toIndex - 1;
        int low = fromIndex;
        while (low <= high) {
            // The unsigned shift of low + high halves it as a non-negative number.
            int mid = (high + low) >>> 1;
            int midValue = array[mid];
            if (midValue < element) {
                low = mid + 1;
            } else if (midValue <= element) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // -low - 1 is negative even when the insertion point low is 0, so a miss can never be read
        // as a hit.
        return -low - 1;
    }
}
