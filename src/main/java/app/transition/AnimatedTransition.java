package app.transition;

/**
 * A transition that finishes its work when the animator driving it ends.
 */
public interface AnimatedTransition {

    void onAnimatorFinished();
}
