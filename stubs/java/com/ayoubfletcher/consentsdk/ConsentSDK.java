/*
 * Stand-in for the consent SDK (com.ayoubfletcher.consentsdk): the user is outside the EEA, so no
 * consent form is ever shown and getAdRequest gives a plain AdRequest.
 */
package com.ayoubfletcher.consentsdk;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return false;
    }

    /**
     * Outside the EEA there is no form to open, so the callback hears at once that none opened.
     */
    public void checkConsent(ConsentCallback callback) {
        callback.onResult(false);
    }

    public abstract static class ConsentCallback {
        public abstract void onResult(boolean isConsentOpen);
    }

    public static class Builder {
        /** The consent form; never shown outside the EEA, so it stays null. */
        public static Dialog dialog;

        public Builder(Context context) {
        }

        public Builder addCustomLogTag(String tag) {
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK();
        }
    }
}
