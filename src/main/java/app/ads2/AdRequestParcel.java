/*
 * Ad request value carried over binder calls, built from 25 constructor arguments into final
 * fields. The constructor swaps a null extras, networkExtras or publisherProvidedIds for an empty
 * container and leaves the other references as passed. equals and hashCode work over one shared
 * field list. writeToParcel writes each field under a fixed number from 1 to 25, between an
 * opening and a closing d_2 call, and AdLoaderStub reads incoming requests through CREATOR.
 */
package app.ads2;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.d_2;

import app.transformer.BasePageTransformer;

import parcel.BaseParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel extends BaseParcelable {

    /**
     * Creator constructed with 0. AdLoaderStub passes it when reading a request out of a
     * transaction.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdParcelCreator(0);

    public final long timestamp;
    public final Bundle extras, networkExtras, customTargeting;
    public final int networkType, adSizeFlags, tagForChild, requestFlags, contentMappingVersion, version;
    public final List keywords, categoryExclusions, publisherProvidedIds;
    public final boolean testMode, manualImpressions, isDesignedForFamilies;
    public final AppInfo appInfo;
    public final String requestAgent, contentUrl, requestUrl, userAgent, mediationTag, publisherMediationId;
    public final Location location;
    public final ContentMapping contentMapping;

    /**
     * Arguments map to fields by position: bundle to extras, i to networkType, z to testMode, i2
     * to tagForChild, z2 to manualImpressions, str to contentUrl, bundle3 to customTargeting, str2
     * and str3 to requestUrl and userAgent, z3 to isDesignedForFamilies, i3 to
     * contentMappingVersion, and str4 to mediationTag. Swapping two arguments of the same type at
     * a call site still compiles.
     */
    public AdRequestParcel(int version, long timestamp, Bundle bundle, int i, List keywords, boolean z, int i2, boolean z2, String str, AppInfo appInfo, Location location, String requestAgent, Bundle networkExtras, Bundle bundle3, List categoryExclusions, String str2, String str3, boolean z3, ContentMapping contentMapping, int i3, String str4, List publisherProvidedIds, int adSizeFlags, String publisherMediationId, int requestFlags) {
        this.version = version;
        this.timestamp = timestamp;
        // A null here becomes a fresh empty Bundle, so extras and networkExtras are never null
        // after construction. For example, passing null for both yields two distinct empty
        // Bundles.
        if (bundle == null) {
            this.extras = new Bundle();
        } else {
            this.extras = bundle;
        }
        this.networkType = i;
        this.keywords = keywords;
        this.testMode = z;
        this.tagForChild = i2;
        this.manualImpressions = z2;
        this.contentUrl = str;
        this.appInfo = appInfo;
        this.location = location;
        this.requestAgent = requestAgent;
        if (networkExtras == null) {
            this.networkExtras = new Bundle();
        } else {
            this.networkExtras = networkExtras;
        }
        // customTargeting, keywords and categoryExclusions get no default and stay null if passed
        // null.
        this.customTargeting = bundle3;
        this.categoryExclusions = categoryExclusions;
        this.requestUrl = str2;
        this.userAgent = str3;
        this.isDesignedForFamilies = z3;
        this.contentMapping = contentMapping;
        this.contentMappingVersion = i3;
        this.mediationTag = str4;
        // publisherProvidedIds gets the same kind of empty default, as a new ArrayList.
        if (publisherProvidedIds == null) {
            this.publisherProvidedIds = new ArrayList();
        } else {
            this.publisherProvidedIds = publisherProvidedIds;
        }
        this.adSizeFlags = adSizeFlags;
        this.publisherMediationId = publisherMediationId;
        this.requestFlags = requestFlags;
    }

    @Override
    public final boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(object instanceof AdRequestParcel)) {
            return false;
        }
        final AdRequestParcel adRequestParcel = (AdRequestParcel) object;
        // The three Bundles are compared through d_2.I, every other reference through
        // BasePageTransformer.equal, and primitives with ==. When adding a field, keep this list
        // matching the array in hashCode.
        return this.version == adRequestParcel.version && this.timestamp == adRequestParcel.timestamp && d_2.I(this.extras, adRequestParcel.extras) && this.networkType == adRequestParcel.networkType && BasePageTransformer.equal(this.keywords, adRequestParcel.keywords) && this.testMode == adRequestParcel.testMode && this.tagForChild == adRequestParcel.tagForChild && this.manualImpressions == adRequestParcel.manualImpressions && BasePageTransformer.equal(this.contentUrl, adRequestParcel.contentUrl) && BasePageTransformer.equal(this.appInfo, adRequestParcel.appInfo) && BasePageTransformer.equal(this.location, adRequestParcel.location) && BasePageTransformer.equal(this.requestAgent, adRequestParcel.requestAgent) && d_2.I(this.networkExtras, adRequestParcel.networkExtras) && d_2.I(this.customTargeting, adRequestParcel.customTargeting) && BasePageTransformer.equal(this.categoryExclusions, adRequestParcel.categoryExclusions) && BasePageTransformer.equal(this.requestUrl, adRequestParcel.requestUrl) && BasePageTransformer.equal(this.userAgent, adRequestParcel.userAgent) && this.isDesignedForFamilies == adRequestParcel.isDesignedForFamilies && this.contentMappingVersion == adRequestParcel.contentMappingVersion && BasePageTransformer.equal(this.mediationTag, adRequestParcel.mediationTag) && BasePageTransformer.equal(this.publisherProvidedIds, adRequestParcel.publisherProvidedIds) && this.adSizeFlags == adRequestParcel.adSizeFlags && BasePageTransformer.equal(this.publisherMediationId, adRequestParcel.publisherMediationId) && this.requestFlags == adRequestParcel.requestFlags;
    }

    @Override
    public final int hashCode() {
        // Primitives are boxed into the array. Arrays.hashCode combines the elements in order, so
        // reordering entries changes the hash but not equality.
        return Arrays.hashCode(new Object[] {this.version, this.timestamp, this.extras, this.networkType, this.keywords, Boolean.valueOf(this.testMode), this.tagForChild, Boolean.valueOf(this.manualImpressions), this.contentUrl, this.appInfo, this.location, this.requestAgent, this.networkExtras, this.customTargeting, this.categoryExclusions, this.requestUrl, this.userAgent, Boolean.valueOf(this.isDesignedForFamilies), this.contentMappingVersion, this.mediationTag, this.publisherProvidedIds, this.adSizeFlags, this.publisherMediationId, this.requestFlags});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is handed to d_2.L at the end, so every field write must stay
        // between the two calls.
        int header = d_2.G(parcel, 20293);
        // Each primitive write is preceded by d_2.M with its field number and a size: 4 for int or
        // boolean, 8 for the long timestamp. Changing a field's type means changing that size as
        // well.
        d_2.M(parcel, 1, 4);
        parcel.writeInt(this.version);
        d_2.M(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        // Bundles, lists, strings and nested objects go through d_2 calls that take only the field
        // number and the value.
        d_2.x(parcel, 3, this.extras);
        d_2.M(parcel, 4, 4);
        parcel.writeInt(this.networkType);
        d_2.D(parcel, 5, this.keywords);
        d_2.M(parcel, 6, 4);
        // Booleans are written as an int, 1 or 0.
        parcel.writeInt((this.testMode ? 1 : 0));
        d_2.M(parcel, 7, 4);
        parcel.writeInt(this.tagForChild);
        d_2.M(parcel, 8, 4);
        parcel.writeInt((this.manualImpressions ? 1 : 0));
        d_2.B(parcel, 9, this.contentUrl);
        // The flags argument i is forwarded to the nested appInfo, location and contentMapping
        // writes.
        d_2.A(parcel, 10, this.appInfo, i);
        d_2.A(parcel, 11, this.location, i);
        d_2.B(parcel, 12, this.requestAgent);
        d_2.x(parcel, 13, this.networkExtras);
        d_2.x(parcel, 14, this.customTargeting);
        d_2.D(parcel, 15, this.categoryExclusions);
        d_2.B(parcel, 16, this.requestUrl);
        d_2.B(parcel, 17, this.userAgent);
        d_2.M(parcel, 18, 4);
        parcel.writeInt((this.isDesignedForFamilies ? 1 : 0));
        d_2.A(parcel, 19, this.contentMapping, i);
        d_2.M(parcel, 20, 4);
        parcel.writeInt(this.contentMappingVersion);
        d_2.B(parcel, 21, this.mediationTag);
        d_2.D(parcel, 22, this.publisherProvidedIds);
        d_2.M(parcel, 23, 4);
        parcel.writeInt(this.adSizeFlags);
        d_2.B(parcel, 24, this.publisherMediationId);
        d_2.M(parcel, 25, 4);
        parcel.writeInt(this.requestFlags);
        d_2.L(parcel, header);
    }
}
