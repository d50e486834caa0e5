// Stand-in for the AdMob SDK's AdRequest: a request no ad is ever served for (every load fails with "no fill").
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Hands "no fill" to onFailed later on the main looper, as a failed network load would (every ad stand-in's load). */
    public static void postNoFill(Consumer<LoadAdError> onFailed) {
        LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(error));
    }

    static void postNoFill(AdListener listener) {
        if (listener != null) postNoFill(listener::onAdFailedToLoad);
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
