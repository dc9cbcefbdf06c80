package app.text;

/**
 * Text joining shortcut of the search page.
 */
public final class Texts {

    private Texts() {
    }

    /**
     * The two parts one after the other: "ps" and " - Open " give "ps - Open ".
     */
    public static String join(String first, String second) {
        return first + second;
    }
}
