/*
 * Reacts to a message and its cause: an o_2 message has its job handed a yb.p_2 wrapping the
 * cause, other messages are ignored, and the call always returns eb.i_2.a.
 */
package app.datastore;

import java.util.concurrent.CancellationException;

import app.datastore.o_2;
import app.datastore.p_2;

import yb.c1_2;

public final class CancelledUpdateHandler extends pb.i_2 implements ob.p_2 {
    public static final CancelledUpdateHandler INSTANCE = new CancelledUpdateHandler(2);

    @Override // ob.p_2
    public final Object f(Object obj, Object obj2) {
        p_2 message = (p_2) obj;
        Throwable th = (Throwable) obj2;
        s7.k_2.g("msg", message);
        if (message instanceof o_2) {
            o_2 update = (o_2) message;
            if (th == null) {
                // A null cause still reaches the job, replaced by a CancellationException.
                th = new CancellationException("DataStore scope was cancelled before updateData could complete");
            }
            c1_2 job = (yb.n_2) update.b;
            job.getClass();
            yb.p_2 completed = new yb.p_2(th, false);
            Object state;
            // The loop repeats only while R returns yb.y_2.i; any other state ends it.
            do {
                state = job.R(job.C(), completed);
            } while (state != yb.y_2.g && state != yb.y_2.h && state == yb.y_2.i);
        }
        return eb.i_2.a;
    }

    public CancelledUpdateHandler(int i) {
        super(i);
    }
}
