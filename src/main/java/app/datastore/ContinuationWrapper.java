/*
 * Resumes a w_2.a call: m stores the incoming result, sets the sign bit of label and calls owner.a
 * again, passing itself.
 */
package app.datastore;

import app.datastore.w_2;

public final class ContinuationWrapper extends kb.c_2 {
    public int label;
    public final w_2 owner;
    public Object result;

    public ContinuationWrapper(w_2 target, ib.e_2 continuation) {
        super(continuation);
        this.owner = target;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
