package app.anim;

import java.util.ArrayList;

/**
 * An animation that reports its start and end to the callbacks in listeners.
 */
public class ListenableAnimation {
    public final ArrayList<AnimationCallback> listeners = new ArrayList<>();
}
