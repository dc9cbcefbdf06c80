// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it.
// A remote service of the SDK, reached through a Binder.
package remote;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
