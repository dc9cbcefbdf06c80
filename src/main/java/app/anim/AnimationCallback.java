package app.anim;

/**
 * Told when a ListenableAnimation starts and ends.
 */
public interface AnimationCallback {

    void onAnimationStart(ListenableAnimation animation);

    void onAnimationEnd(ListenableAnimation animation);
}
