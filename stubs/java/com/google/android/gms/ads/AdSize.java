/* Stand-in for AdMob's AdSize: an adaptive banner is the standard 50 dp high. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }

    public int getHeight() {
        return height;
    }
}
