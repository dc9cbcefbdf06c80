package s;

/**
 * R8's helper for enums it turned into ints: such an enum's constants are the numbers 1 to n in
 * declaration order (its ordinal plus one), and c(n) gives all of them, as values() did.
 */
public final class h_2 {

    public static int[] c(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
