package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/** Array-to-list and element helpers; open so ArrayHelpers inherits its static members. */
public class ArrayHelpersBase {

    /** A fixed-size list backed by the array (writes go through). */
    public static <T> List<T> asListView(T[] array) {
        return Arrays.asList(array);
    }

    /** A list of the elements: empty, single or a new ArrayList copy. */
    public static <T> List<T> createList(T[] array) {
        if (array.length == 0) return Collections.emptyList();
        if (array.length == 1) return Collections.singletonList(array[0]);
        return copyToArrayList(array);
    }

    public static CharArrayView createCharView(char[] chars) {
        return new CharArrayView(chars);
    }

    /** A new, modifiable ArrayList copy. */
    public static <T> List<T> copyToArrayList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    /** The first element; NoSuchElementException when empty. */
    public static <T> Object getFirst(T[] array) {
        if (array.length == 0) throw new NoSuchElementException("Array is empty.");
        return array[0];
    }

    public static char getFirstChar(char[] chars) {
        if (chars.length == 0) throw new NoSuchElementException("Array is empty.");
        return chars[0];
    }

    /** Membership by equals (null matches null). */
    public static <T> boolean contains(T[] array, T element) {
        for (T item : array) {
            if (item == null ? element == null : item.equals(element)) return true;
        }
        return false;
    }
}
