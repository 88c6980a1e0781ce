/*
 * Static facade over array utilities: each public method forwards its arguments unchanged to a
 * static method of ArrayHelpersBase or ArrayHelpersSupport and returns that result. It keeps no
 * state of its own, so order of calls does not matter here. Handling of null arrays, empty arrays
 * or out-of-range indices is whatever the called method does.
 */
package unnamed;

import java.util.List;

public final class ArrayHelpers extends ArrayHelpersBase {

    public static <T> List<T> toList(final T[] array) {
        return ArrayHelpersBase.asListView(array);
    }

    public static <T> void replaceRange(T[] array, T element, int start, int end, int flags, T value) {
        ArrayHelpersSupport.replaceElements(array, element, start, end, flags, value);
    }

    public static <T> List<T> listOf(T[] array) {
        return ArrayHelpersBase.createList(array);
    }

    public static CharArrayView wrapChars(char[] chars) {
        return ArrayHelpersBase.createCharView(chars);
    }

    public static <T> List<T> toArrayList(T[] array) {
        return ArrayHelpersBase.copyToArrayList(array);
    }

    /**
     * The cast to T is erased at runtime, so it cannot fail here; a wrong type would only surface
     * as a ClassCastException where the caller uses the result.
     */
    public static <T> T firstElement(T[] array) {
        return (T) ArrayHelpersBase.getFirst(array);
    }

    public static char firstChar(char[] chars) {
        return ArrayHelpersBase.getFirstChar(chars);
    }

    public static <T> boolean containsElement(final T[] array, final T element) {
        return ArrayHelpersBase.contains(array, element);
    }

    /**
     * The returned array comes straight from copyElements, which receives the target, offset,
     * range, flags and value unchanged.
     */
    public static <T> T[] copyRange(T[] source, T[] target, int offset, int start, int end, int flags, T value) {
        return ArrayHelpersSupport.copyElements(source, target, offset, start, end, flags, value);
    }

    public static <T> void fillRange(T[] array, T element, int start, int end) {
        ArrayHelpersSupport.fillElements(array, element, start, end);
    }

    public static <T> List<T> toImmutableList(T[] array) {
        return ArrayHelpersSupport.createImmutableList(array);
    }
}
