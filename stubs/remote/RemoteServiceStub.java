// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it.
// Turns a Binder into the RemoteServiceInterface it carries, as generated Binder stubs do.
package remote;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceStub implements RemoteServiceInterface {
    public static final String DESCRIPTOR = "remote.RemoteServiceInterface";

    private final IBinder remote;

    private RemoteServiceStub(IBinder remote) {
        this.remote = remote;
    }

    /** null for a null binder; the local object for a binder of this process; else a proxy. */
    public static RemoteServiceInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof RemoteServiceInterface) {
            return (RemoteServiceInterface) local;
        }
        return new RemoteServiceStub(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
