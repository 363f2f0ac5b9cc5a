/*
 * Scales view sizes, margins and padding from a 1080 by 1920 design grid to the device screen, and
 * also holds unrelated helpers: window full-screen flags, a country lookup through the telephony
 * service, string chunking, dp conversion and a static interstitial ad slot. The Context overloads
 * read display metrics on every call. The int-only overloads, and setSize and setMargins without a
 * Context, use the static height and width, so getheightandwidth must run first or they return 0.
 * Each scaled value is screen pixels times the design value divided by the design dimension, using
 * integer division.
 */
package com.torveren.screenrecorder.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torveren.screenrecorder.activity.SplashScreenActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HelperResizer {

    /**
     * Screen height and width in pixels, cached by getHeight and getwidth; both are 0 until those
     * run.
     */
    public static int height;
    public static int width;
    /**
     * Design reference size: a design value d maps to screenSize * d / SCALE_*, so d equal to
     * SCALE_WIDTH fills the full screen width.
     */
    public static int SCALE_WIDTH = 1080;
    public static int SCALE_HEIGHT = 1920;
    public static final int NEXT_CLICK_TIME = 1500;


    /**
     * Static ad slot that loadInterstitial fills on a successful load; a new load starts only
     * while it is null.
     */
    public static InterstitialAd interstitialAd;


    /**
     * Refreshes both cached fields; call it before the int-only scaling methods.
     */
    public static void getheightandwidth(Context context) {
        getHeight(context);
        getwidth(context);
    }


    /**
     * Returns the width and, as a side effect, stores it in the static field.
     */
    public static int getwidth(Context context) {
        return width = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return height = context.getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Reads the height fresh from the Context, so it works without the cache; on a 2340-pixel-tall
     * screen a design height of 960 gives 2340*960/1920 = 1170.
     */
    public static void setHeight(Context context, View view, int designHeight) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        view.getLayoutParams().height = height * designHeight / SCALE_HEIGHT;
    }

    public static void setWidth(Context context, View view, int scale) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        view.getLayoutParams().width = width * scale / SCALE_WIDTH;
    }

    /**
     * Uses the cached height, so it returns 0 until getheightandwidth or getHeight has run;
     * integer division truncates, so 1280*100/1920 gives 66.
     */
    public static int setHeight(int designHeight) {
        return height * designHeight / 1920;
    }

    /**
     * Same as setHeight(int), but against the cached width: 720*540/1080 = 360.
     */
    public static int setWidth(int scale) {
        return width * scale / 1080;
    }


    /**
     * Writes into the view's existing layout params, so it needs a view that already has them; the
     * two sides scale independently, so the aspect ratio changes on screens not shaped 9:16.
     */
    public static void setSize(View view, int designWidth, int designHeight) {
        view.getLayoutParams().height = setHeight(designHeight);
        view.getLayoutParams().width = setWidth(designWidth);
    }


    /**
     * Scales the height by screen width: a 720-pixel-wide screen with design height 300 gives
     * 720*300/1080 = 200.
     */
    public static void setHeightByWidth(Context context, View view, int designHeight) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        view.getLayoutParams().height = width * designHeight / SCALE_WIDTH;
    }

    /**
     * When byWidth is true, both sides scale by the cached width; otherwise both scale by the
     * cached height. Either way the design aspect ratio is kept.
     */
    public static void setSize(View view, int designWidth, int designHeight, boolean byWidth) {
        if (byWidth) {
            view.getLayoutParams().height = setWidth(designHeight);
            view.getLayoutParams().width = setWidth(designWidth);
        } else {
            view.getLayoutParams().height = setHeight(designHeight);
            view.getLayoutParams().width = setHeight(designWidth);
        }
    }

    /**
     * Horizontal margins scale by the cached width and vertical ones by the cached height; the
     * cast throws ClassCastException when the params are not MarginLayoutParams, whereas the
     * Context overload checks the type first.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(setWidth(left), setHeight(top), setWidth(right), setHeight(bottom));
    }

    /**
     * Applies the values as raw pixels without scaling; the Context overload below scales them.
     */
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /**
     * The width scales against screen width and the height against screen height.
     */
    public static void setHeightWidth(Context context, View view, int designWidth, int designHeight) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        view.getLayoutParams().width = width * designWidth / SCALE_WIDTH;
        view.getLayoutParams().height = height * designHeight / SCALE_HEIGHT;
    }

    /**
     * Both sides scale by screen width, which keeps the design aspect ratio: on a 720-pixel-wide
     * screen, 540x270 becomes 360x180.
     */
    public static void setHeightWidthAsWidth(Context context, View view, int designWidth, int designHeight) {
        int width = context.getResources().getDisplayMetrics().widthPixels;

        view.getLayoutParams().width = width * designWidth / SCALE_WIDTH;
        view.getLayoutParams().height = width * designHeight / SCALE_WIDTH;
    }


    /**
     * Does nothing when the params carry no margins; requestLayout makes the new margins take
     * effect on the next layout pass.
     */
    public static void setMargins(Context context, View view, int left, int top, int right, int bottom) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(width * left / SCALE_WIDTH, height * top / SCALE_HEIGHT, width * right / SCALE_WIDTH, height * bottom / SCALE_HEIGHT);
            view.requestLayout();
        }
    }


    /**
     * Unlike getwidth, returns the width without updating the cached field.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Sets only the left margin and sets the top, right and bottom margins to 0.
     */
    public static void setMarginLeft(Context context, View view, int left) {
        int width = context.getResources().getDisplayMetrics().widthPixels;

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(width * left / SCALE_WIDTH, 0, 0, 0);
            view.requestLayout();
        }
    }


    /**
     * Scales each padding side like the margins: left and right by width, top and bottom by
     * height.
     */
    public static void setPadding(Context context, View view, int left, int top, int right, int bottom) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        view.setPadding(width * left / SCALE_WIDTH, height * top / SCALE_HEIGHT, width * right / SCALE_WIDTH, height * bottom / SCALE_HEIGHT);
    }

    /**
     * Uses the same width-only scaling as setHeightWidthAsWidth.
     */
    public static void setHeightWidth2(Context context, View view, int designWidth, int designHeight) {
        int width = context.getResources().getDisplayMetrics().widthPixels;

        view.getLayoutParams().width = width * designWidth / SCALE_WIDTH;
        view.getLayoutParams().height = width * designHeight / SCALE_WIDTH;
    }

    /**
     * Passing FLAG_FULLSCREEN as both value and mask changes only that flag on the window.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setImmersiveFullScreen(Activity activity) {
        // This snippet hides the system bars in sticky immersive mode.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Prefers the SIM country, then the network country on non-CDMA phones, and lower-cases
     * either; returns null when neither gives a two-letter code or when any call throws, including
     * a missing telephony service.
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is only used on non-CDMA phones
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Cuts text into chunks of size characters with a shorter last chunk: "abcdefg" with size 3
     * gives "abc", "def", "g", with initial capacity (7+2)/3 = 3. Empty text gives an empty list,
     * and size 0 throws ArithmeticException at the capacity division.
     */
    public static List<String> splitEqually(String text, int size) {
        // Give the list the right capacity to start with.
        List<String> ret = new ArrayList<>((text.length() + size - 1) / size);

        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }


    /**
     * 160 dpi is Android's baseline density, so at 480 dpi 10 dp becomes 10 * 3 = 30 pixels.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }


    /**
     * Loads with the ad unit id from SplashScreenActivity.fullscreen_preload. The result arrives
     * asynchronously, so the field stays null until onAdLoaded runs, and a failed load leaves it
     * null so that the next call tries again.
     */
    public static void loadInterstitial(Context context) {
        if (interstitialAd == null) {
            InterstitialAd.load(context, SplashScreenActivity.fullscreen_preload, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    interstitialAd = null;
                }
            });
        }
    }


    /**
     * Same as the overload above, but uses the caller's ad unit id.
     */
    public static void loadInterstitial(Context context, String adUnitId) {
        if (interstitialAd == null) {
            InterstitialAd.load(context, adUnitId, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    interstitialAd = null;
                }
            });
        }
    }

}
