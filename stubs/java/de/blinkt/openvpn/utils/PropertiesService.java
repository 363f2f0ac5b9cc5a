/*
 * Stand-in for the OpenVPN engine's de.blinkt.openvpn.utils.PropertiesService: a day's data use in
 * bytes, as text, kept in the "daily_usage" preferences under the date; "" for a day without use.
 */
package de.blinkt.openvpn.utils;

import android.content.Context;

public class PropertiesService {

    public static String getDailyQuota(Context context, String date) {
        return context.getSharedPreferences("daily_usage", Context.MODE_PRIVATE).getString(date, "");
    }
}
