package enums;

/**
 * Codes of an enum stored as int codes numbered from 1, as the assistive-touch actions are.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    /**
     * The codes 1 to count, in order.
     */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
