/*
 * Parcelable holding a single width int, written as field 2 with size 4 between d_2 header and
 * closing calls. The flags parameter i is reused to hold the header value.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.d_2;

import parcel.BaseParcelable;

public final class AdSize extends BaseParcelable {

    public static final Parcelable.Creator<AdSize> CREATOR = new androidx.activity.result.a_2(24);
    public final int width;

    public AdSize(int i) {
        width = i;
    }

    @Override
    public final void writeToParcel(Parcel r, int i) {
        i = d_2.G(r, 20293);
        d_2.M(r, 2, 4);
        r.writeInt(width);
        d_2.L(r, i);
    }
}
