// Stand-in for an internal class of Glide (not public in the Glide 4.11 on the class path), under
// the short name the project calls it. The project only receives one.
// The receiver of connectivity broadcasts, with the listener it tells.
package com.bumptech.glide.manager;

public abstract class r_2 {
    public ConnectivityMonitor.ConnectivityListener t;
}
