/*
 * Binder interface for ad settings, covering initialization, audio volume and mute, debug and
 * inspector controls, wrapper registration, and several queries. MobileAdsSettingsStub routes
 * numbered transactions onto these methods, so changing a signature changes how the stub must read
 * its arguments.
 */
package app.ads2;

import android.os.IInterface;

import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.sj;

import remote.RemoteServiceInterface;

import java.util.List;

public interface MobileAdsSettingsManager extends IInterface {

    void openAdInspector();

    void initialize();

    void setAppVolume(float f);

    void setAdUnitId(String str);

    void setDebugMode(boolean z);

    void setEventListener(kl listener);

    void setPluginName(String str);

    void setAppSettings(AppSettings appSettings);

    void setMuted(boolean z);

    void registerWrapper(RemoteServiceInterface rpc, String str);

    void applyWrapper(RemoteServiceInterface rpc, String str);

    void setInspectorClosedListener(InspectorListener listener);

    boolean isMuted();

    float getVolume();

    void setInitializationCallback(sj callback);

    String getVersionString();

    List getTestDevices();

    void applySetting(String str);
}
