/*
 * Holds a kind code and a target, and its one-argument h call switches on that kind to run one
 * small job against the target. The jobs are failure cleanup, writing a string into a host window,
 * formatting a collection element, index lookup, range slicing and exception recovery. Kinds 0 and
 * 6, and any kind outside 0 to 6, go through handleFailure, and for them h returns eb.i_2.a.
 */
package app.datastore;

import android.view.View;

import app.datastore.i_2;
import app.datastore.l0_2;

public final class CallbackDispatcher extends pb.i_2 implements ob.l_2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    /**
     * For kind 0, a non-null failure is first wrapped in i_2 and passed to the target's g field.
     * The store's absolute path is then removed from the static l0_2.j under the shared l0_2.k
     * lock even when th is null, so a normal completion also clears the entry.
     */
    public final void handleFailure(Throwable th) {
        switch (this.kind) {
            case 0:
                if (th != null) {
                    ((l0_2) this.target).g.g(new i_2(th));
                }
                Object obj = l0_2.k;
                l0_2 store = (l0_2) this.target;
                synchronized (obj) {
                    l0_2.j.remove(store.d().getAbsolutePath());
                }
                return;
            case 6:
                ((fc.h_2) this.target).b();
                return;
            // From h, this branch serves each kind other than 0 through 6.
            default:
                ((d7.q_2) ((d7.a_2) this.target).a.t).n(null);
                return;
        }
    }

    @Override // ob.l_2
    public final Object h(Object obj) {
        eb.i_2 unit = eb.i_2.a;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                handleFailure((Throwable) obj);
                return unit;
            case 1:
                String str = (String) obj;
                s7.k_2.g("value", str);
                y4.v_2 host = (y4.v_2) obj2;
                View decorView = host.getWindow().getDecorView();
                s7.k_2.f("getDecorView(...)", decorView);
                int i2 = y4.v_2.d0;
                host.y(decorView, str);
                return unit;
            case 2:
                // An element that is the target itself prints as a placeholder, because
                // String.valueOf on it would call the target's own toString again.
                return obj == ((fb.a_2) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 3:
                // The Number is narrowed with intValue, so a long index beyond int range wraps
                // before reaching g.
                return ((wb.f_2) obj2).g(((Number) obj).intValue());
            case 4:
                tb.c_2 range = (tb.c_2) obj;
                s7.k_2.g("it", range);
                return wb.o_2.A0((CharSequence) obj2, range);
            case 5:
                Throwable th = (Throwable) obj;
                ob.l_2 recovery = (ob.l_2) obj2;
                Object result;
                // Keep the recovered exception only if it carries the original message
                try {
                    Throwable th2 = (Throwable) recovery.h(th);
                    if (!s7.k_2.a(th.getMessage(), th2.getMessage()) && !s7.k_2.a(th2.getMessage(), th.toString())) {
                        result = null;
                    } else {
                        result = th2;
                    }
                } catch (Throwable th3) {
                    result = s7.k_2.m(th3);
                }
                // A throw from the recovery function goes through s7.k_2.m, and any result that
                // ends up an eb.e_2 makes this case return null rather than be cast.
                if (!(result instanceof eb.e_2)) {
                    return (Throwable) result;
                }
                return null;
            case 6:
                handleFailure((Throwable) obj);
                return unit;
            default:
                handleFailure((Throwable) obj);
                return unit;
        }
    }
}
