/* Stand-in for AdMob's MobileAds (com.google.android.gms.ads): ad services are not rebuilt here. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
