/*
 * Holds two mutable flags, enabled and visible, both false by default.
 */
package app.ui.callbacks;

public final class ToggleState {
    public boolean enabled;
    public boolean visible;
}
