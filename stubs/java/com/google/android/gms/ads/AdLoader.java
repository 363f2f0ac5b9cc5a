/* Stand-in for AdMob's native AdLoader: every load ends in the listener's onAdFailedToLoad. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private AdListener adListener;
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    /**
     * Never contacts AdMob: each load ends in a NO_FILL failure posted to the main looper, whereas
     * AdMob's loadAd requests an ad and may succeed.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        LoadAdError.noFill(error -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(error);
        });
    }

    public static class Builder {
        private final AdLoader adLoader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder withAdListener(AdListener adListener) {
            adLoader.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }
}
