// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// The state of a video ad player and its queue of events. The project only receives one.
package com.google.android.gms.internal.ads;

public abstract class bi1 {
    /** Whether the player is muted. */
    public boolean M;
    public Events k;

    public interface Events {
        void enqueue(int type, Object event);

        void flush();
    }
}
