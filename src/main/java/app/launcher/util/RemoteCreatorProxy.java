/*
 * Binder proxy with four calls. Each writes a wrapper and a name into the parcel from Y, then its
 * own extra values, and hands the parcel to Q with its own code; k_2.k then turns the reply into a
 * q6.a_2.
 */
package app.launcher.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ia_2;

import app.concurrent.k_2;

public final class RemoteCreatorProxy extends ia_2 {
    /**
     * Writes the same four fields as the lite proxy's call of this name but passes code 8 rather
     * than 3.
     */
    public final q6.a_2 createAdWithExtras(q6.b_2 wrapper, String name, int i, q6.b_2 extraWrapper) throws RemoteException {
        Parcel parcel = Y();
        v6.a_2.c(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(i);
        v6.a_2.c(parcel, extraWrapper);
        return k_2.k(Q(parcel, 8));
    }

    /**
     * Writes the same first three fields as createAdWithExtras but no second wrapper, and passes
     * code 4.
     */
    public final q6.a_2 createAdWithCount(q6.b_2 wrapper, String name, int i) throws RemoteException {
        Parcel parcel = Y();
        v6.a_2.c(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(i);
        return k_2.k(Q(parcel, 4));
    }

    public final q6.a_2 createAdWithFlag(q6.b_2 wrapper, String name, boolean flag, long value) throws RemoteException {
        Parcel parcel = Y();
        v6.a_2.c(parcel, wrapper);
        parcel.writeString(name);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the long, so the
        // field order is wrapper, string, int, then long.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        return k_2.k(Q(parcel, 7));
    }

    /**
     * Writes the same fields as createAdWithCount and differs only in its code, 2.
     */
    public final q6.a_2 createAdFromName(q6.b_2 wrapper, String name, int i) throws RemoteException {
        Parcel parcel = Y();
        v6.a_2.c(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(i);
        return k_2.k(Q(parcel, 2));
    }

    public RemoteCreatorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
