/* Stand-in for AdMob's AdListener (banner and native ad events). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
