/*
 * A two-argument check: f builds a fresh copy through c that holds the candidate, then that copy's
 * m compares the candidate with the store state captured at construction.
 */
package app.datastore;

import app.datastore.b_2;
import app.datastore.i_2;
import app.datastore.m0_2;

public final class ScopeChangeCheck extends kb.i_2 implements ob.p_2 {
    public Object candidate;
    public final m0_2 store;

    public ScopeChangeCheck(m0_2 state, ib.e_2 continuation) {
        super(2, continuation);
        this.store = state;
    }

    @Override
    public final ib.e_2 c(Object obj, ib.e_2 continuation) {
        ScopeChangeCheck scopeChangeCheck = new ScopeChangeCheck(this.store, continuation);
        scopeChangeCheck.candidate = obj;
        return scopeChangeCheck;
    }

    @Override // ob.p_2
    public final Object f(Object obj, Object obj2) {
        return ((ScopeChangeCheck) c((m0_2) obj, (ib.e_2) obj2)).m(eb.i_2.a);
    }

    @Override
    public final Object m(Object obj) {
        s7.k_2.D(obj);
        m0_2 candidate = (m0_2) this.candidate;
        m0_2 storeState = this.store;
        // This is true only when the captured state is neither b_2 nor i_2 and the candidate is
        // that very object. Equal but distinct objects give false.
        if (!(storeState instanceof b_2) && !(storeState instanceof i_2) && candidate == storeState) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
