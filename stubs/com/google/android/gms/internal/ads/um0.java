// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A source of ad signals. The project only receives one.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public interface um0 {
    d11 a(Bundle extras);
}
