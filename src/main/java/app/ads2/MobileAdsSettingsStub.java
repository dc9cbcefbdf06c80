/*
 * Receiving side of MobileAdsSettingsManager. R3 switches on transaction codes 1 to 18, reads each
 * call's arguments from the request parcel in a fixed order, and calls the matching abstract
 * method. It then writes the no-exception header and any result to the reply. Codes 12 and 16 turn
 * an incoming binder into a callback object: they prefer the in-process implementation and
 * otherwise wrap the binder in a proxy. An unknown code returns false without touching the reply.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ja_2;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.qj;
import com.google.android.gms.internal.ads.sj;

import remote.RemoteServiceInterface;
import remote.RemoteServiceStub;

import java.util.List;

public abstract class MobileAdsSettingsStub extends ja_2 implements MobileAdsSettingsManager {

    public MobileAdsSettingsStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    // Dispatches an incoming binder transaction by its code.
    @Override
    public final boolean R3(int i, Parcel parcel, Parcel reply) {
        // z stays false unless case 17 reads a nonzero int.
        boolean z = false;
        String value;
        RemoteServiceInterface wrapper;

        // Unknown codes return false and write nothing to the reply.
        switch (i) {
            default:
                return false;
            case 1:
                initialize();
                reply.writeNoException();
                break;
            case 2:
                float appVolume = parcel.readFloat();
                ka_2.b(parcel);
                setAppVolume(appVolume);
                reply.writeNoException();
                break;
            case 3:
                value = parcel.readString();
                ka_2.b(parcel);
                applySetting(value);
                reply.writeNoException();
                break;
            case 4:
                // Any nonzero int counts as true, so 2 or -1 also pass true to setMuted.
                boolean mute = parcel.readInt() != 0;
                ka_2.b(parcel);
                setMuted(mute);
                reply.writeNoException();
                break;
            case 5:
                // Code 5 reads the binder before the string, while code 6 reads the string first.
                // Senders must match each order exactly, or the fields are read from the wrong
                // positions.
                wrapper = RemoteServiceStub.asInterface(parcel.readStrongBinder());
                value = parcel.readString();
                ka_2.b(parcel);
                registerWrapper(wrapper, value);
                reply.writeNoException();
                break;
            case 6:
                value = parcel.readString();
                wrapper = RemoteServiceStub.asInterface(parcel.readStrongBinder());
                ka_2.b(parcel);
                applyWrapper(wrapper, value);
                reply.writeNoException();
                break;
            case 7:
                float volume = getVolume();
                reply.writeNoException();
                // The volume goes back as a raw float after the header.
                reply.writeFloat(volume);
                break;
            case 8:
                final boolean muted = isMuted();
                reply.writeNoException();
                // The boolean returns as an int, 1 or 0.
                reply.writeInt((muted ? 1 : 0));
                break;
            case 9:
                String versionString = getVersionString();
                reply.writeNoException();
                reply.writeString(versionString);
                break;
            case 10:
                value = parcel.readString();
                ka_2.b(parcel);
                setPluginName(value);
                reply.writeNoException();
                break;
            case 11:
                kl eventListener = jl.S3(parcel.readStrongBinder());
                ka_2.b(parcel);
                setEventListener(eventListener);
                reply.writeNoException();
                break;
            case 12:
                sj setInitializationCallback = null;
                // A null binder leaves the callback null, and that null is passed on to
                // setInitializationCallback.
                IBinder strongBinder = parcel.readStrongBinder();

                if (strongBinder != null) {
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process and matches the descriptor. Otherwise the binder is wrapped in a new
                    // qj.
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (queryLocalInterface instanceof sj) {
                        setInitializationCallback = (sj) queryLocalInterface;
                    } else {
                        setInitializationCallback = new qj(strongBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                    }
                }

                ka_2.b(parcel);
                setInitializationCallback(setInitializationCallback);
                reply.writeNoException();
                break;
            case 13:
                final List testDevices = getTestDevices();
                reply.writeNoException();
                // writeTypedList writes the element count followed by each element, or -1 for a
                // null list. Every element must be Parcelable.
                reply.writeTypedList(testDevices);
                break;
            case 14:
                AppSettings appSettings = (AppSettings) ka_2.a(parcel, AppSettings.CREATOR);
                ka_2.b(parcel);
                setAppSettings(appSettings);
                reply.writeNoException();
                break;
            case 15:
                openAdInspector();
                reply.writeNoException();
                break;
            case 16:
                InspectorListener listener = null;
                final IBinder strongBinder2 = parcel.readStrongBinder();

                // Same resolution as code 12: a local InspectorListener if present, otherwise an
                // InspectorListenerProxy around the binder. A null binder stays null.
                if (strongBinder2 != null) {
                    final IInterface queryLocalInterface2 = strongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (queryLocalInterface2 instanceof InspectorListener) {
                        listener = (InspectorListener) queryLocalInterface2;
                    } else {
                        listener = new InspectorListenerProxy(strongBinder2, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", 0);
                    }
                }

                ka_2.b(parcel);
                setInspectorClosedListener(listener);
                reply.writeNoException();
                break;
            case 17:
                // Nonzero means true, matching the decoding in case 4.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                ka_2.b(parcel);
                setDebugMode(z);
                reply.writeNoException();
                break;
            case 18:
                value = parcel.readString();
                ka_2.b(parcel);
                setAdUnitId(value);
                reply.writeNoException();
                break;
        }

        return true;
    }
}
