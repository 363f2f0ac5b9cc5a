/* Stand-in for AdMob's MediaContent of a native ad. */
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
