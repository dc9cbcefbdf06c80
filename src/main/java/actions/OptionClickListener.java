package actions;

/**
 * Kind 22: the owner of the page transition list of SettingsTransformers. A tap on a transition
 * (ActionClickListener type 15) reads the screen from target.
 */
public final class OptionClickListener {
    public final int kind;
    public final Object target;

    public OptionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
