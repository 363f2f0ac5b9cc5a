/*
 * Stand-in for AdMob's LoadAdError. Every load in the AdMob stand-in ends with NO_FILL, so no ad
 * ever shows; noFill() hands it to a callback on the main thread, as the real SDK calls back.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public static void noFill(Receiver receiver) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.onAdFailedToLoad(new LoadAdError()));
    }

    /** Whatever callback takes the failure. */
    public interface Receiver {
        void onAdFailedToLoad(LoadAdError error);
    }
}
