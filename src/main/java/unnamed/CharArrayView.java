package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A fixed-size List view of a char array; writes go through to the array. */
public final class CharArrayView extends AbstractList<Character> implements RandomAccess {
    private final char[] chars;

    public CharArrayView(char[] chars) {
        this.chars = chars;
    }

    @Override
    public Character get(int index) {
        return chars[index];
    }

    @Override
    public Character set(int index, Character element) {
        char old = chars[index];
        chars[index] = element;
        return old;
    }

    @Override
    public int size() {
        return chars.length;
    }
}
