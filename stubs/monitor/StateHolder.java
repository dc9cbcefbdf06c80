// Stand-in for an internal part of Glide (not public in the Glide 4.11 on the class path), under
// the name the project calls it. The project only receives one.
// Holds the connectivity monitor it reports for.
package monitor;

public abstract class StateHolder {
    public Object target;
}
