package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Range helpers. flags is a default-argument mask as Kotlin passes it (the array counts as bit 1):
 * a set bit replaces that argument with its default; value is the unused marker argument.
 */
public final class ArrayHelpersSupport {
    private ArrayHelpersSupport() {
    }

    /** Sets array[start until end] to element; flags 4: start = 0, 8: end = length. */
    public static <T> void replaceElements(T[] array, T element, int start, int end, int flags, T value) {
        if ((flags & 4) != 0) start = 0;
        if ((flags & 8) != 0) end = array.length;
        Arrays.fill(array, start, end, element);
    }

    /** Copies source[start until end] into target at offset and returns target; flags 4: offset = 0, 8: start = 0, 16: end = length. */
    public static <T> T[] copyElements(T[] source, T[] target, int offset, int start, int end, int flags, T value) {
        if ((flags & 4) != 0) offset = 0;
        if ((flags & 8) != 0) start = 0;
        if ((flags & 16) != 0) end = source.length;
        System.arraycopy(source, start, target, offset, end - start);
        return target;
    }

    public static <T> void fillElements(T[] array, T element, int start, int end) {
        Arrays.fill(array, start, end, element);
    }

    /** An unmodifiable copy, unaffected by later writes to the array. */
    public static <T> List<T> createImmutableList(T[] array) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(array)));
    }
}
