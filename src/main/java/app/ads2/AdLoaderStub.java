/*
 * Receiving side of the AdLoader binder interface. R3 decodes each transaction's arguments, calls
 * the subclass's AdLoader method, and writes the no-exception header plus any result to the reply.
 */
package app.ads2;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ja_2;
import com.google.android.gms.internal.ads.ka_2;

public abstract class AdLoaderStub extends ja_2 implements AdLoader {

    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    // Dispatches an incoming binder transaction by its code.
    @Override
    public final boolean R3(int i, Parcel parcel, Parcel reply) {
        String id;
        AdRequestParcel request;

        // Codes 1 and 5 load a request and reply with no data, and codes 2 to 4 reply with one
        // value. Any other code returns false and leaves the reply untouched.
        switch (i) {
            default:
                return false;
            case 1:
                request = (AdRequestParcel) ka_2.a(parcel, AdRequestParcel.CREATOR);
                ka_2.b(parcel);
                loadAd(request);
                reply.writeNoException();
                break;
            case 2:
                id = getAdUnitId();
                reply.writeNoException();
                reply.writeString(id);
                break;
            case 3:
                final boolean isReady = isReady();
                reply.writeNoException();
                // The boolean goes back as an int: 1 for ready, 0 otherwise.
                reply.writeInt((isReady ? 1 : 0));
                break;
            case 4:
                id = getMediationId();
                reply.writeNoException();
                reply.writeString(id);
                break;
            case 5:
                request = (AdRequestParcel) ka_2.a(parcel, AdRequestParcel.CREATOR);
                // The delay follows the request in the parcel, so senders must write it second.
                int delay = parcel.readInt();
                ka_2.b(parcel);
                loadAdWithDelay(request, delay);
                reply.writeNoException();
                break;
        }

        return true;
    }
}
