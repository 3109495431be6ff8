package i.a0;

import g.w.d.i_2;

import i.v;

public final class c_2 {
    // Index of the segment that holds the byte at pos.
    public static final int a(v segmentedBytes, int pos) {
        i_2.b(segmentedBytes, "$this$segment");
        // The search looks for pos+1, not pos. With r() = [3, 7], pos 2 searches 3 and finds index
        // 0; pos 3 searches 4, misses, and gets insertion point 1.
        int index = a(segmentedBytes.r(), pos + 1, 0, segmentedBytes.s().length);
        if (index < 0) {
            // A miss comes back as -(insertion point) - 1, and ~ turns it back into the insertion
            // point.
            index = ~index;
        }
        return index;
    }

    /**
     * Only [fromIndex, toIndex) is searched, and that range must be sorted ascending. The unsigned
     * shift keeps the midpoint right even if low + high overflows.
     */
    public static final int a(int[] array, int element, int fromIndex, int toIndex) {
        i_2.b(array, "$this$binarySearch");
        int high = toIndex - 1;
        int low = fromIndex;
        while (low <= high) {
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
        return -low - 1;
    }
}
