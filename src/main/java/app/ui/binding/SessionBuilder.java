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
import com.google.android.gms.internal.measurement.m3_2;

import java.util.Collections;

import y8.d0_2;
import y8.e1_2;
import y8.f1_2;
import y8.q1_2;
import y8.r1_2;
import y8.u1_2;

/**
 * Fields are untyped so one builder can feed different build methods. Each method casts them to
 * its own types, so a field set for one method throws ClassCastException in another.
 */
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


    /**
     * Any kind other than 3 leaves every field null, the same as the no-argument constructor.
     */
    public SessionBuilder(int kind) {
        // Only kind 3 starts out with default shape values.
        if (kind != 3) {
            return;
        }
        this.generator = new y7.i_2();
        this.identifier = new y7.i_2();
        this.secondaryId = new y7.i_2();
        this.startedAt = new y7.i_2();
        this.endedAt = new y7.a_2(0.0f);
        this.crashed = new y7.a_2(0.0f);
        this.app = new y7.a_2(0.0f);
        this.user = new y7.a_2(0.0f);
        this.os = m3_2.h();
        this.device = m3_2.h();
        this.events = m3_2.h();
        this.generatorType = m3_2.h();
    }

    public static void checkCornerTreatment(wc.m_2 delegate) {
        if (delegate instanceof y7.i_2) {
            ((y7.i_2) delegate).getClass();
        } else if (delegate instanceof y7.d_2) {
            ((y7.d_2) delegate).getClass();
        }
    }

    /**
     * Copies the fields as they stand, with no null check. Only a builder made with kind 3 has all
     * twelve set.
     */
    public final y7.j_2 buildShapeModel() {
        final y7.j_2 model = new y7.j_2(0);
        model.a = (wc.m_2) generator;
        model.b = (wc.m_2) identifier;
        model.c = (wc.m_2) secondaryId;
        model.d = (wc.m_2) startedAt;
        model.e = (y7.c_2) endedAt;
        model.f = (y7.c_2) crashed;
        model.g = (y7.c_2) app;
        model.h = (y7.c_2) user;
        model.i = (y7.e_2) os;
        model.j = (y7.e_2) device;
        model.k = (y7.e_2) events;
        model.l = (y7.e_2) generatorType;
        return model;
    }

    /**
     * Missing required names are collected so one exception lists them all. For example, a null
     * generator and app give "Missing required properties: generator app". secondaryId, endedAt,
     * user, os, device and events may stay null.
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
     * generatorType's a() runs before the signals are read from os with a new, empty Bundle.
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
     * requestSignals runs first. Its result is one input of the task and is also handed to the
     * continuation along with this builder.
     */
    public final ir0 requestParcel() {
        final ir0 signal = requestSignals();
        or0 taskType = or0.REQUEST_PARCEL;
        i8.a_2[] inputs = {signal, (i8.a_2) ((bg1) app).b()};
        return ((pr0) generator).a(taskType, inputs).n(new t9_2(this, 3, signal)).h();
    }

    public SessionBuilder() {}

}
