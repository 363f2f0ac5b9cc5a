/* Stand-in for AdMob's old formats.UnifiedNativeAd, only named as a list's element type. */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
