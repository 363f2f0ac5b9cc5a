package com.torveren.screenrecorder.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.torveren.screenrecorder.model.Hotspot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers and state: connectivity, share and rate, the default browser shortcuts, and the
 * hotspot list of the current city.
 */
public class Common {

    /**
     * The shortcuts the splash seeds once. Read at the same index, so both have the same length;
     * links have no trailing slash because the favicon URL appends "/&size=50".
     */
    public static String[] webName = {"Google", "YouTube", "Facebook", "Wikipedia", "Amazon", "Twitter"};
    public static String[] webLink = {"https://www.google.com", "https://www.youtube.com", "https://www.facebook.com", "https://www.wikipedia.org", "https://www.amazon.com", "https://twitter.com"};

    /**
     * The hotspots of the current city, shared by the Wi-Fi list, the map and the details screen.
     */
    public static ArrayList<Hotspot> arrayListHotspot = new ArrayList<>();
    public static double cityLatitude, cityLongitude;

    /**
     * How many hotspots show before the daily "show more" unlock.
     */
    static final int FREE_HOTSPOTS = 5;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the store page of this app: the market app first, the web page when none takes it.
     */
    public static void rate_app(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void share_app(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Route URL from the device position (saddr) to a hotspot (daddr), e.g.
     * saddr=12.5,77.6&daddr=12.9,77.5. Before the first fix (both still 0.0) saddr is left out, so
     * the maps app starts from where the device is.
     */
    public static String routeUri(double fromLat, double fromLng, double toLat, double toLng) {
        return "http://maps.google.com/maps?f=d&hl=en" + (fromLat == 0 && fromLng == 0 ? "" : "&saddr=" + fromLat + "," + fromLng) + "&daddr=" + toLat + "," + toLng;
    }

    /**
     * Today in the form of the stored fallback "1-11-2022" (d-M-yyyy).
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
    }

    /**
     * The callers index arrayListHotspot up to this without a check, so it never exceeds its size.
     */
    public static int returnSize() {
        return Math.min(FREE_HOTSPOTS, arrayListHotspot.size());
    }
}
