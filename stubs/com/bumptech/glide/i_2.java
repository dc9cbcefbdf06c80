// Stand-in for an internal class of Glide (not public in the Glide 4.11 on the class path), under
// the short name the project calls it. The project only receives one.
// A connectivity monitor: whether the device was last seen connected, and whom to tell of a change.
package com.bumptech.glide;

import com.bumptech.glide.manager.ConnectivityMonitor;

public abstract class i_2 {
    public boolean s;
    public ConnectivityMonitor.ConnectivityListener t;
}
