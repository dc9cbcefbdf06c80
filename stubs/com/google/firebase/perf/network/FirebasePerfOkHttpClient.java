// Stand-in for Firebase Performance's com.google.firebase.perf.network.FirebasePerfOkHttpClient.
// This machine has no Firebase service, so nothing is measured: the call is handed on to OkHttp.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
