/*
 * Binder proxy with two calls that build identical parcels: a wrapper, a name string, an int and a
 * second wrapper, written in that order into the parcel returned by Y. Each call passes the parcel
 * to Q with its own code, and k_2.k turns the reply into a q6.a_2.
 */
package app.launcher.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ia_2;

import app.concurrent.k_2;

public final class RemoteCreatorLiteProxy extends ia_2 {
    public RemoteCreatorLiteProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * Differs from createAdFromName only in the code passed to Q, 3 here and 2 there.
     */
    public final q6.a_2 createAdWithExtras(q6.b_2 wrapper, String name, int i, q6.b_2 extraWrapper) throws RemoteException {
        Parcel parcel = Y();
        v6.a_2.c(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(i);
        v6.a_2.c(parcel, extraWrapper);
        return k_2.k(Q(parcel, 3));
    }

    public final q6.a_2 createAdFromName(q6.b_2 wrapper, String name, int i, q6.b_2 extraWrapper) throws RemoteException {
        Parcel parcel = Y();
        v6.a_2.c(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(i);
        v6.a_2.c(parcel, extraWrapper);
        return k_2.k(Q(parcel, 2));
    }
}
