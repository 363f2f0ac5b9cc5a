package com.ralmerio.potato_lib.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales view sizes from a 1080x1920 design to the screen, as the app's HelperResizer does, and
 * holds the interstitial frequency cap that both packages share.
 */
public class Resizer {
    public static int width, height;
    /**
     * At most ads_CountGap interstitials in each window of oneMinAds_TimeGap ms, counted in
     * ads_CountLeft since oneMinAds_TimeLeft.
     */
    public static long ads_CountGap = 3, oneMinAds_TimeGap = 60000, oneMinAds_TimeLeft;
    public static int ads_CountLeft;

    public static void getheightandwidth(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * byWidth scales both sides by the screen width (the design shape is kept), else by the
     * height.
     */
    public static void setSize(View view, int designWidth, int designHeight, boolean byWidth) {
        int screen = byWidth ? width : height, design = byWidth ? 1080 : 1920;
        view.getLayoutParams().width = screen * designWidth / design;
        view.getLayoutParams().height = screen * designHeight / design;
    }

    /**
     * Left and right scale by the screen width, top and bottom by the height.
     */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(width * left / 1080, height * top / 1920, width * right / 1080, height * bottom / 1920);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
}
