/*
 * Acts as a mutable set of Object fields that several unrelated methods read by casting, so what a
 * field must hold depends on which method it is prepared for. Kind 3 seeds the first twelve fields
 * with corner and edge shapes that buildShapeModel turns into a ShapeAppearanceModel. buildSession
 * instead expects strings, numbers and a flag in those fields, and the request methods expect
 * still other objects. A field filled for one path makes a cast on another path throw
 * ClassCastException.
 */
package app.ui.binding;

import android.os.Bundle;

import com.google.android.gms.internal.ads.bg1;
import com.google.android.gms.internal.ads.d11;
import com.google.android.gms.internal.ads.hk0;
import com.google.android.gms.internal.ads.ir0;
import com.google.android.gms.internal.ads.mr0;
import com.google.android.gms.internal.ads.or0;
import com.google.android.gms.internal.ads.pr0;
import com.google.android.gms.internal.ads.t9_2;
import com.google.android.gms.internal.ads.um0;
import com.google.android.gms.internal.ads.w40;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.Collections;

import y8.d0_2;
import y8.e1_2;
import y8.f1_2;
import y8.q1_2;
import y8.r1_2;
import y8.u1_2;

public final class SessionBuilder {
    public Object generator;
    public Object identifier;
    public Object secondaryId;
    public Object startedAt;
    public Object endedAt;
    public Object crashed;
    public Object app;
    public Object user;
    public Object os;
    public Object device;
    public Object events;
    public Object generatorType;
    // Views of activity_weather that WeatherActivity stores beside the fields above.
    public Object extraInfo;
    public Object navigationIcon;
    public Object footer;
    public Object navigationView;
    public Object session;
    public Object rootLayout;


    /**
     * For any other kind every field stays null, as with the no-argument constructor, and the
     * caller assigns them directly; kind 3 pairs each rounded corner treatment with an absolute
     * size of 0 and gives all four edges a plain EdgeTreatment.
     */
    public SessionBuilder(int kind) {
        // Only kind 3 starts out with default shape values.
        if (kind != 3) {
            return;
        }
        this.generator = new RoundedCornerTreatment();
        this.identifier = new RoundedCornerTreatment();
        this.secondaryId = new RoundedCornerTreatment();
        this.startedAt = new RoundedCornerTreatment();
        this.endedAt = new AbsoluteCornerSize(0.0f);
        this.crashed = new AbsoluteCornerSize(0.0f);
        this.app = new AbsoluteCornerSize(0.0f);
        this.user = new AbsoluteCornerSize(0.0f);
        this.os = new EdgeTreatment();
        this.device = new EdgeTreatment();
        this.events = new EdgeTreatment();
        this.generatorType = new EdgeTreatment();
    }

    /**
     * Neither branch changes state or returns anything; a null delegate matches neither instanceof
     * test, so it raises no exception.
     */
    public static void checkCornerTreatment(CornerTreatment delegate) {
        if (delegate instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) delegate).getClass();
        } else if (delegate instanceof CutCornerTreatment) {
            ((CutCornerTreatment) delegate).getClass();
        }
    }

    /**
     * Fields map clockwise from the top left: generator, identifier, secondaryId and startedAt are
     * the corner treatments, endedAt, crashed, app and user the matching sizes, and os, device,
     * events and generatorType the top, right, bottom and left edges; a field holding another
     * type, such as a String set for buildSession, makes its cast throw.
     */
    public final ShapeAppearanceModel buildShapeModel() {
        final ShapeAppearanceModel.Builder model = new ShapeAppearanceModel.Builder();
        model.setTopLeftCorner((CornerTreatment) generator);
        model.setTopRightCorner((CornerTreatment) identifier);
        model.setBottomRightCorner((CornerTreatment) secondaryId);
        model.setBottomLeftCorner((CornerTreatment) startedAt);
        model.setTopLeftCornerSize((CornerSize) endedAt);
        model.setTopRightCornerSize((CornerSize) crashed);
        model.setBottomRightCornerSize((CornerSize) app);
        model.setBottomLeftCornerSize((CornerSize) user);
        model.setTopEdge((EdgeTreatment) os);
        model.setRightEdge((EdgeTreatment) device);
        model.setBottomEdge((EdgeTreatment) events);
        model.setLeftEdge((EdgeTreatment) generatorType);
        return model.build();
    }

    /**
     * Only generator, identifier, startedAt, crashed, app and generatorType are required, while
     * the other six may be null and pass straight through. Each missing name is appended with a
     * leading space, so with generator and app null the message reads "Missing required
     * properties: generator app".
     */
    public final d0_2 buildSession() {
        String string = "";
        if (generator == null) {
            string = " generator";
        }
        if (identifier == null) {
            string += " identifier";
        }
        if (startedAt == null) {
            string += " startedAt";
        }
        if (crashed == null) {
            string += " crashed";
        }
        if (app == null) {
            string += " app";
        }
        if (generatorType == null) {
            string += " generatorType";
        }
        if (string.isEmpty()) {
            return new d0_2(
                    (String) generator, (String) identifier, (String) secondaryId, (Long) startedAt, (Long) endedAt,
                    (Boolean) crashed, (e1_2) app, (r1_2) user, (q1_2) os, (f1_2) device,
                    (u1_2) events, (Integer) generatorType
            );
        }
        throw new IllegalStateException("Missing required properties:".concat(string));
    }

    /**
     * Reads generatorType, os and generator by cast, so all three must already hold objects of
     * those types; os receives a new empty Bundle on every call.
     */
    public final ir0 requestSignals() {
        ((w40) generatorType).a();
        or0 taskType = or0.SIGNALS;
        Bundle bundle = new Bundle();
        um0 signalSource = (um0) os;
        d11 signals = signalSource.a(bundle);
        pr0 taskFactory = (pr0) generator;
        return new hk0(taskFactory, taskType, null, mr0.d, Collections.emptyList(), signals).h();
    }

    /**
     * Calls requestSignals first so the same signal is both the first input, beside the value
     * taken from app, and the value handed to t9_2 together with this builder; app and generator
     * must therefore be set too.
     */
    public final ir0 requestParcel() {
        final ir0 signal = requestSignals();
        or0 taskType = or0.REQUEST_PARCEL;
        i8.a_2[] inputs = {signal, (i8.a_2) ((bg1) app).b()};
        return ((pr0) generator).a(taskType, inputs).n(new t9_2(this, 3, signal)).h();
    }

    public SessionBuilder() {}

}
