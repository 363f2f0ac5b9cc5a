package com.torveren.screenrecorder.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: initialises the ads SDK and holds the splash's app-open ad.
 */
public class MyApplication extends Application {

    /**
     * True while an interstitial is on screen.
     */
    public static boolean needToShow = false;

    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    /**
     * Shows the loaded app-open ad; the listener is called in every case, after the ad or at once.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Loads the app-open unit SplashScreenActivity.appopenSplash. isFaildLoadingAd is set as soon as
     * the unit is off ("11") or the load fails, and the splash clears it once read.
     */
    public class AppOpenAdManager {
        private AppOpenAd appOpenAd;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        public boolean isFaildLoadingAd = false;

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        /**
         * Forgets a load that an earlier splash started and that never answered, so loadAd starts
         * a new one.
         */
        public void removeAppOpenContext() {
            appOpenAd = null;
            isLoadingAd = false;
        }

        public void loadAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            if (SplashScreenActivity.appopenSplash.equalsIgnoreCase("11")) {
                isFaildLoadingAd = true;
                return;
            }
            isLoadingAd = true;
            isFaildLoadingAd = false;
            AppOpenAd.load(context, SplashScreenActivity.appopenSplash, ConsentSDK.getAdRequest(context), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoadingAd = false;
                    isFaildLoadingAd = true;
                }
            });
        }

        public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            if (isShowingAd || !isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                return;
            }
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowingAd = false;
                    onShowAdCompleteListener.onShowAdComplete();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;
                    onShowAdCompleteListener.onShowAdComplete();
                }
            });
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
