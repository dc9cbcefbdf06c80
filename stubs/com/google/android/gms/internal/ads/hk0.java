// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Builds a task of the request graph: its kind, its input and the steps that follow.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class hk0 {
    public final pr0 graph;
    public final or0 type;
    public final Object tag;
    public final Object input;
    public final List steps;
    public final d11 source;

    public hk0(pr0 graph, or0 type, Object tag, Object input, List steps, d11 source) {
        this.graph = graph;
        this.type = type;
        this.tag = tag;
        this.input = input;
        this.steps = steps;
        this.source = source;
    }

    /** The same task with one more step. */
    public hk0 n(t9_2 step) {
        List more = new ArrayList(steps);
        more.add(step);
        return new hk0(graph, type, tag, input, more, source);
    }

    public ir0 h() {
        return new ir0(type, steps);
    }
}
