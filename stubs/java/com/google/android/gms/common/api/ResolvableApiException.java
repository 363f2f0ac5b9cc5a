/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.ResolvableApiException: a
 * failure the user can resolve through a system dialog (never raised by the stand-ins).
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends Exception {
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
