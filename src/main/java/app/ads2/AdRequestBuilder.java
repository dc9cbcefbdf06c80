/*
 * Mutable holder for ad request options that callers fill field by field. Each collection and
 * Bundle starts empty, tagForChild and childFlag start at -1, and the single constructor fixes
 * timeout at 60000.
 */
package app.ads2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class AdRequestBuilder {

    public Date date;
    public boolean testMode;
    public final HashSet keywords = new HashSet();
    public final Bundle extras = new Bundle();
    public final HashMap customTargeting = new HashMap();
    public final HashSet testDeviceIds = new HashSet();
    public final Bundle networkExtras = new Bundle();
    public final HashSet categoryExclusions = new HashSet();
    public final ArrayList contentUrls = new ArrayList();
    public int tagForChild = -1;
    public int childFlag = -1;
    public final int timeout;

    public AdRequestBuilder() {
        timeout = 60000;
    }
}
